/*
 * Declares the start-up ad and home ad fetches, each returned as an RxJava Observable.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.AppStartBean;
import com.ralbeto.tbk.bean.HomeAdBean;

import io.reactivex.Observable;

public interface GuideModelPresenter {

    Observable<AppStartBean> getAppStartAD();

    Observable<HomeAdBean> getHomeAd();

}
