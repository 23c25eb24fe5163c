/*
 * Implements the start-up ad and home ad calls on Retrofit through one lazily made instance; both
 * methods pass the service Observable through filterStatus.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.AppStartBean;
import com.ralbeto.tbk.bean.HomeAdBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.GuideModelPresenter;
import com.ralbeto.tbk.net.services.GuideServices;

import io.reactivex.Observable;

public class GuideModels extends BaseRetrofit implements GuideModelPresenter {

    private static GuideModels models;

    private GuideModels() {

    }

    /**
     * The first call constructs the instance; every later call returns it.
     */
    public static GuideModels getInstance() {
        if (models == null) {
            models = new GuideModels();
        }
        return models;
    }

    @Override
    public Observable<AppStartBean> getAppStartAD() {
        // Each call creates a fresh GuideServices proxy from getRetrofit rather than keeping one
        // in a field.
        GuideServices services = getRetrofit().create(GuideServices.class);
        return filterStatus(services.getAppStartAD());
    }

    @Override
    public Observable<HomeAdBean> getHomeAd() {
        GuideServices services = getRetrofit().create(GuideServices.class);
        return filterStatus(services.getHomeAd());
    }

}
