/*
 * Implements the brand calls on Retrofit: each call with parameters builds a request bean, turns
 * its toJsonBean result into a body with getRequestBody, calls the BrandServices proxy and passes
 * the returned Observable through filterStatus. One lazily made instance holds that proxy, created
 * from getRetrofit when the instance is constructed.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.BrandGoodsBean;
import com.ralbeto.tbk.bean.BrandHotBean;
import com.ralbeto.tbk.bean.BrandTopBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.BrandModelPresenter;
import com.ralbeto.tbk.net.services.BrandServices;

import io.reactivex.Observable;

import java.util.List;

public class BrandModels extends BaseRetrofit implements BrandModelPresenter {

    private static BrandModels models;

    BrandServices services = getRetrofit().create(BrandServices.class);

    private BrandModels() {

    }

    /**
     * The first call constructs the instance; every later call returns that same one.
     */
    public static BrandModels getInstance() {
        if (models == null) {
            models = new BrandModels();
        }
        return models;
    }

    @Override
    public Observable<List<BrandTopBean>> getTopBrandList() {
        // Needs no request body, so the service call is wrapped directly.
        return filterStatus(services.getTopBrandList());
    }

    @Override
    public Observable<List<BrandHotBean>> getHotBrandList(int num) {
        BrandServices.HotBrandQuestBean bean = new BrandServices.HotBrandQuestBean(num);
        return filterStatus(services.getHotBrandList(getRequestBody(bean.toJsonBean())));
    }


    @Override
    public Observable<BrandGoodsBean> getBrandInfoById(int id, int pageNo, String sorts) {
        BrandServices.BrandGoodsQuestBean bean = new BrandServices.BrandGoodsQuestBean(id, pageNo, sorts);
        return filterStatus(services.getBrandInfoById(getRequestBody(bean.toJsonBean())));
    }

}
