/*
 * Declares order income calls as RxJava Observables: a paged income list, a single summary bean,
 * and a paged list of withdrawal detail beans.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.DetailWithdrawBean;
import com.ralbeto.tbk.bean.IncomeBean;
import com.ralbeto.tbk.bean.IncomeSumBean;

import io.reactivex.Observable;

import java.util.List;

public interface OrderIncomeModelPresenter {

    Observable<List<IncomeBean>> getOrderIncomeList(int page);

    Observable<IncomeSumBean> getOrderIncomeSum();

    Observable<List<DetailWithdrawBean>> getOrderIncomeDetail(int page);

}
