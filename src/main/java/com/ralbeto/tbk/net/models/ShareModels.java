/*
 * Loads one page of share entries of a given type. The type and page are wrapped in a
 * ShareServices.TypeBody, sent as JSON through a proxy created per call, and filtered with
 * filterStatus.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.ShareModelPresenter;
import com.ralbeto.tbk.net.services.ShareServices;

import io.reactivex.Observable;

import java.util.List;

public class ShareModels extends BaseRetrofit implements ShareModelPresenter {


    /**
     * Public and static; getInstance fills it on first use.
     */
    public static ShareModels instance;

    private ShareModels() {

    }

    public static ShareModels getInstance() {
        if (instance == null) {
            instance = new ShareModels();
        }
        return instance;
    }

    @Override
    public Observable<List<ShareDataBean>> getCircleList(int type, int page) {
        String json = new ShareServices.TypeBody(type, page).toJsonBean();
        return filterStatus(getRetrofit().create(ShareServices.class).getCircleList(getRequestBody(json)));
    }
}
