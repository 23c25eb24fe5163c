/*
 * Fetches two ranking beans, a WeChat-related bean, share settings and the server time, each as an
 * Observable passed through filterStatus and sent with no request body. A single PaiMingServices
 * proxy is built when the lazily created instance is constructed.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.PaiMingBean;
import com.ralbeto.tbk.bean.WXNewBean;
import com.ralbeto.tbk.bean.WXShareBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.PaiMingModelPresenter;
import com.ralbeto.tbk.net.services.PaiMingServices;

import io.reactivex.Observable;

public class PaiMingModels extends BaseRetrofit implements PaiMingModelPresenter {



    private static PaiMingModels instance;
    private PaiMingModels() {

    }

    public static PaiMingModels getInstance() {
        if (instance == null) {
            instance = new PaiMingModels();
        }
        return instance;
    }

    /**
     * Created once per instance by the field initializer and shared by all five methods.
     */
    private PaiMingServices services = getRetrofit().create(PaiMingServices.class);

    @Override
    public Observable<PaiMingBean> getOrderPaiMing() {
        return filterStatus(services.getOrderPaiMing());
    }

    @Override
    public Observable<PaiMingBean> getOperatorPaiMing() {
        return filterStatus(services.getOperatorPaiMing());
    }

    @Override
    public Observable<WXNewBean> getMyShouyi() {
        // Backed by the getWxNewEvent endpoint.
        return filterStatus(services.getWxNewEvent());
    }

    @Override
    public Observable<WXShareBean> getShareSetting() {
        return filterStatus(services.getShareSetting());
    }

    public Observable<Long> getSystemTime() {
        return filterStatus(services.getSystemTime());
    }
}
