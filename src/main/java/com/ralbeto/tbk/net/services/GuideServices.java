/*
 * Retrofit interface with two bodyless POST calls, one for the app start-up ad and one for the
 * home-page layer picture, each wrapped in BaseHttpBean.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.AppStartBean;
import com.ralbeto.tbk.bean.HomeAdBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * description：首页广告 启动图
 * <p>
 */

public interface GuideServices {

    @POST("/getAppStartUpAd")
    Observable<BaseHttpBean<AppStartBean>> getAppStartAD();

    @POST("/getAppLayerPic")
    Observable<BaseHttpBean<HomeAdBean>> getHomeAd();

}
