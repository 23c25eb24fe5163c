/*
 * Retrofit interface of five bodyless calls, each emitting a BaseHttpBean: two PaiMingBean
 * fetches, a server time read, and two reads typed WXNewBean and WXShareBean.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.PaiMingBean;
import com.ralbeto.tbk.bean.WXNewBean;
import com.ralbeto.tbk.bean.WXShareBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PaiMingServices {
    @POST("/getOrderUserPaiMing")
    Observable<BaseHttpBean<PaiMingBean>> getOrderPaiMing();

    @POST("/getOperatorUserPaiMing")
    Observable<BaseHttpBean<PaiMingBean>> getOperatorPaiMing();

    /**
     * The only GET here, and its payload is a boxed Long.
     */
    @GET("/getservertime")
    Observable<BaseHttpBean<Long>> getSystemTime();

    @POST("/getMyShouyi")
    Observable<BaseHttpBean<WXNewBean>> getWxNewEvent();

    @POST("/getShareSetting")
    Observable<BaseHttpBean<WXShareBean>> getShareSetting();
}
