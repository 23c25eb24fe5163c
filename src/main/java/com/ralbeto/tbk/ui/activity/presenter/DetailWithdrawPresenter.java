/*
 * Pages through the order-income detail list. reFrishRequest resets to page 1 and replaces the
 * view's data; loadMore advances the page and appends. The page counter is state shared across
 * calls: each request reads it when it is built, and a failed append steps it back.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.DetailWithdrawBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.OrderIncomeModels;
import com.ralbeto.tbk.ui.activity.contract.DetailWithdrawContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DetailWithdrawPresenter extends BasePresenter<DetailWithdrawContract.View> implements DetailWithdrawContract.Presenter {
    OrderIncomeModels models = OrderIncomeModels.getInstance();
    /**
     * Current page, starting at 1; request sends whatever value it holds, so callers set it before
     * calling request.
     */
    int page = 1;

    @Override
    public void request(boolean isAdd) {
        models.getOrderIncomeDetail(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<DetailWithdrawBean>>() {
                    @Override
                    public void error(String e) {
                        if (isAdd) page--;
                        mView.hideLoading();
                        mView.showFailed(e);
                        mView.showToast(e);
                    }

                    @Override
                    public void noNet() {
                        if (isAdd) page--;
                        mView.hideLoading();
                        mView.showNoNet();
                    }

                    @Override
                    public void onNext(List<DetailWithdrawBean> detailWithdrawBeans) {
                        super.onNext(detailWithdrawBeans);
                        mView.hideLoading();
                        if (isAdd) {
                            mView.addData(detailWithdrawBeans);
                        } else {
                            mView.setData(detailWithdrawBeans);
                        }
                    }
                });
    }

    @Override
    public void reFrishRequest() {
        // Example: after pages 1, 2 and 3 have loaded, a refresh sets page to 1 and setData
        // replaces all three pages with the first.
        page = 1;
        request(false);
    }

    @Override
    public void loadMore() {
        // The page is incremented before the request and rolled back on error, so a failed
        // load-more asks for that page again on the next attempt.
        page++;
        request(true);
    }
}
