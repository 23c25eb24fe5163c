/*
 * Loads one goods item by the view's uid and its recommended items, and builds share images for an
 * item. The detail callbacks check that mView is still set before using it, while the share and
 * recommendation chains call the view directly. userChanged simply reloads the detail.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.ui.activity.contract.GoodsDetailContract;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.ShareUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {
    DiscountCouponModels models = DiscountCouponModels.getInstance();

    @Override
    public void userChanged() {
        questDetail();
    }

    @Override
    public void questDetail() {
        mView.showLoading();
        // Besides hiding loading, error and success both call hideShareDialog, and the two failure
        // paths switch the view to an empty or a no-network state.
        models.loadGoodsDetail(mView.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<GoodsItemBean.ResultsBean>() {

                    @Override
                    public void error(String e) {
                        // The reply arrives later on the main thread, so each callback checks
                        // mView before calling it.
                        if (mView!=null) {
                            mView.showFailed(e);
                            mView.hideLoading();
                            mView.hideShareDialog();
                            mView.setNotData();
                        }
                    }

                    @Override
                    public void noNet() {
                        if (mView!=null) {
                            mView.showNoNet();
                            mView.hideLoading();
                            mView.setNotNet();
                        }
                    }

                    @Override
                    public void onNext(GoodsItemBean.ResultsBean resultsBean) {
                        if (mView!=null) {
                            mView.setResultBean(resultsBean);
                            mView.hideLoading();
                            mView.hideShareDialog();
                        }
                    }
                });
    }

    @Override
    public void createShareImage(GoodsItemBean.ResultsBean bean) {
        // The dialog is shown before drawLayout starts and is hidden in doOnNext or doOnError,
        // whichever one ends the chain.
        mView.showShareDialog();
        ShareUtils.drawLayout(bean, mView.getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> {
                    mView.share(list);
                    mView.hideShareDialog();
                })
                .doOnError(e -> {
                    mView.showFailed(e.getMessage());
                    mView.hideShareDialog();
                })
                .subscribe();
    }

    @Override
    public void questRecommendItems() {
        // Recommendations load without a loading indicator; on error the section is hidden and the
        // message is passed to Loge.log.
        models.getRecommendItems(mView.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e->{
                    mView.hideRecommend();
                    Loge.log(e.getMessage());
                })
                .doOnNext(list ->
                        mView.showRecommend(list))
                .subscribe();
    }
}
