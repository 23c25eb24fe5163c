/*
 * Loads the home screen's category data through a shared model instance and caches the first
 * successful result in a field. getTopBeans serves that cache when present and otherwise falls
 * through to refreshTopBeans. refreshTopBeans always goes to the network, subscribing on an IO
 * thread and delivering on the Android main thread. clearBean empties the cache so the next
 * getTopBeans reloads.
 */
package com.ralbeto.tbk.ui.fragment.main.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.ItemCateBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.ui.fragment.main.contract.HomeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    DiscountCouponModels models = DiscountCouponModels.getInstance();
    /**
     * Result of the last successful load; null means nothing has been loaded yet or clearBean has
     * run since.
     */
    ItemCateBean bean ;
    @Override
    public void getTopBeans() {
        // A null cache forces a network load, so the first call after clearBean always refreshes.
        if (bean==null){
            refreshTopBeans();
        }else{
            mView.setTopBeans(bean);
        }
    }

    @Override
    public void refreshTopBeans() {
        mView.showLoading();
        models.loadItemCates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<ItemCateBean>() {
                    @Override
                    public void error(String s) {
                        // On failure the view gets both the no-network state and the error text
                        // before loading ends.
                        mView.showNoNet();
                        mView.showFailed(s);
                        mView.hideLoading();
                    }

                    @Override
                    public void noNet() {
                        mView.showNoNet();
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(ItemCateBean itemCateBeans) {
                        // Caches before showing, so a later getTopBeans call skips the request and
                        // reuses this object.
                        bean=itemCateBeans;
                        mView.setTopBeans(itemCateBeans);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void clearBean() {
        // Only drops the cache; the view keeps showing its data until the next load.
        bean = null;
    }

}
