/*
 * Declares four parameterless calls as RxJava Observables: two that both yield a PaiMingBean, one
 * that yields a WXNewBean and one that yields the share settings.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.PaiMingBean;
import com.ralbeto.tbk.bean.WXNewBean;
import com.ralbeto.tbk.bean.WXShareBean;

import io.reactivex.Observable;

public interface PaiMingModelPresenter {

    Observable<PaiMingBean> getOrderPaiMing();

    Observable<PaiMingBean> getOperatorPaiMing();

    Observable<WXNewBean> getMyShouyi();

    Observable<WXShareBean> getShareSetting();

}
