/*
 * Pages through the order list. reFrishRequest resets page to 1 and replaces the list; loadMore
 * increments it and appends. The shared page field is read when each request is built and stepped
 * back when an append fails.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.OrderGoodsBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.OrderModels;
import com.ralbeto.tbk.ui.activity.contract.OrderContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {
    /**
     * Starts at 0, so reFrishRequest must run first for the first load to ask for page 1.
     */
    int page;
    OrderModels models = OrderModels.getInstance();

    @Override
    public void reFrishRequest() {
        page = 1;
        request(false);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // The page is rolled back when a load fails, so the next loadMore asks for it again.
        page++;
        request(true);
    }

    @Override
    public void request(boolean isAdd) {
        models.loadOrderBeanList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<OrderGoodsBean>>() {
                    @Override
                    public void error(String e) {
                        if (isAdd) page--;
                        mView.hideLoading();
                        // On error only showFailed receives e; no toast is shown.
                        mView.showFailed(e);
                    }

                    @Override
                    public void noNet() {
                        if (isAdd) page--;
                        mView.hideLoading();
                        mView.showNoNet();
                    }

                    @Override
                    public void onNext(List<OrderGoodsBean> list) {
                        super.onNext(list);
                        // isAdd chooses addData or setData; a refresh, with isAdd false, replaces
                        // every page that was shown before.
                        if (isAdd) {
                            mView.addData(list);
                        } else {
                            mView.setData(list);
                        }
                        mView.hideLoading();
                    }

                });
    }
}
