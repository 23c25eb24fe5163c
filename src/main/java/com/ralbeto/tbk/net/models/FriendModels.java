/*
 * Implements the poster list call on Retrofit through one lazily made instance.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.FriendBannerBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.FriendModelPresenter;
import com.ralbeto.tbk.net.services.FriendServices;

import io.reactivex.Observable;

import java.util.ArrayList;

public class FriendModels extends BaseRetrofit implements FriendModelPresenter {

    private static FriendModels models;

    private FriendModels() {

    }

    public static FriendModels getInstance() {
        if (models == null) {
            models = new FriendModels();
        }
        return models;
    }

    @Override
    public Observable<ArrayList<FriendBannerBean>> getPosterList() {
        // Unlike the models that keep a proxy field, this creates a FriendServices proxy from
        // getRetrofit on every call before passing its Observable through filterStatus.
        FriendServices services = getRetrofit().create(FriendServices.class);
        return filterStatus(services.getPosterList());
    }

}
