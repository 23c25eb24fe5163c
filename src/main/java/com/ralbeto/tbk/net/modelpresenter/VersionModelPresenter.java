/*
 * Declares one call that emits the app version info as an RxJava Observable.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.VersionBean;

import io.reactivex.Observable;

public interface VersionModelPresenter {

    Observable<VersionBean> getVersionInfo();

}
