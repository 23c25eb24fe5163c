/*
 * Drives the user-centre screen by combining several model requests and pushing each result into
 * the view. quest pairs the user's money info with the app-menu entries for argument 2 into one
 * FansAndSYBean, then also starts the income-sum request. questAd fetches two advert lists by
 * name, one for the centre area and one for the bottom area, as independent requests. Every
 * request subscribes on an IO thread and delivers on the Android main thread, and userChanged
 * reruns quest and requestIncomeSumBean after the base handling.
 */
package com.ralbeto.tbk.ui.fragment.main.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.FansAndSYBean;
import com.ralbeto.tbk.bean.SYBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.ChoiceModels;
import com.ralbeto.tbk.net.models.OrderIncomeModels;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.fragment.main.contract.MeContract;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter{
    UserModels models = UserModels.getInstance();

    /**
     * Runs the base handling first, then reloads the account and income data for the new user.
     */
    @Override
    public void userChanged() {
        super.userChanged();
        quest();
        requestIncomeSumBean();
    }

    @Override
    public void requestIncomeSumBean() {
        // Errors are only logged here, so on failure the view keeps its previous total and no
        // loading or error state is shown.
        OrderIncomeModels.getInstance().getOrderIncomeSum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e->{
                    Loge.log(e.getMessage());
                })
                .doOnNext(bean->{
                    // Each emitted bean passes its sum_money value to the view as the total.
                    mView.setAllMoney(bean.getSum_money());
                })
                .subscribe();
    }

    @Override
    public void quest() {
        // zip takes one item from each source and joins them pairwise through createMenuAndSYBean,
        // so if either source fails the combined stream fails and no FansAndSYBean is built.
        Observable.zip(models.getUserMoneyInfo(), ChoiceModels.getInstance().getAppMenu(2), (bean, list) -> createMenuAndSYBean(bean,list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<FansAndSYBean>() {

                    @Override
                    public void error(String s) {
                        mView.hideLoading();
                        mView.showFailed(s);
                    }

                    @Override
                    public void noNet() {
                        mView.showNoNet();
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(FansAndSYBean bean) {
                        mView.setFansAndSYBeanBean(bean);
                        mView.hideLoading();
                    }

                    // BaseErrorObserver's value-less onNext: the view is given null so it clears
                    // the fans data, loading ends, and the log records that the fans bean had no
                    // data.
                    @Override
                    public void onNext() {
                        super.onNext();
                        mView.setFansAndSYBeanBean(null);
                        mView.hideLoading();
                        Loge.log("粉丝bean没有数据");
                    }
                });
    // Runs regardless of the zip outcome, since it is started right after subscribing rather than
    // from a callback.
    requestIncomeSumBean();
    }

    @Override
    public void questAd() {
        // Centre advert, requested by its name: an error, no network or a value-less result hides
        // the centre area and ends loading, while a list is passed to setCenterAD alone.
        ChoiceModels.getInstance().getAdList("用户中心拉新广告")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<AppMenuBean>>() {

                    @Override
                    public void error(String s) {
                        mView.hideCenter();
                        mView.hideLoading();
                    }

                    @Override
                    public void noNet() {
                        mView.hideCenter();
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(List<AppMenuBean> adBeans) {
                        mView.setCenterAD(adBeans);
                    }

                    @Override
                    public void onNext() {
                        super.onNext();
                        mView.hideCenter();
                        mView.hideLoading();
                    }
                });
        // Bottom advert, requested by a second name: an error shows a toast and hides the area, no
        // network hides it without a message, and a list goes to setBottomAD.
        ChoiceModels.getInstance().getAdList("用户中心底部广告")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<AppMenuBean>>() {
            @Override
            public void error(String s) {
                mView.showToast(s);
                mView.hideBottomAd();
            }

            @Override
            public void noNet() {
                mView.hideBottomAd();
            }

            @Override
            public void onNext(List<AppMenuBean> adBeans) {
                super.onNext(adBeans);
                mView.setBottomAD(adBeans);
            }
        });
    }


    /**
     * Zip combiner for quest; wraps the money bean and the menu list in one object without
     * changing either.
     */
    private FansAndSYBean createMenuAndSYBean(SYBean bean,ArrayList<AppMenuBean> list){
       return new FansAndSYBean(bean,list);
    }
}
