/*
 * Fills an upgrade screen through a chain of three requests, each started from the previous one's
 * onNext. getUpLevelCondition fetches the current user's upgrade info and sets the title image.
 * getLevelGoods then loads goods for that info's level, and getLevelSetMeal loads the set-meal
 * buttons and hides the loading indicator. An error or missing network at any step shows a toast
 * and finishes the view.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.UpLevelBean;
import com.ralbeto.tbk.bean.UpLevelGoodsBean;
import com.ralbeto.tbk.bean.UpLevelSwitchBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.LevelModels;
import com.ralbeto.tbk.ui.activity.contract.UpLevelContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UpLevelPresenter extends BasePresenter<UpLevelContract.View> implements UpLevelContract.Presenter{

    LevelModels models = LevelModels.getInstance();

    @Override
    public void getUpLevelCondition() {
        // Loading is hidden only at the end of the chain in getLevelSetMeal. The failure paths
        // call finish instead of hideLoading.
        mView.showLoading();
        models.getCurrentUserUpgradeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UpLevelSwitchBean>() {
                    @Override
                    public void error(String message) {
                        mView.showToast(message);
                        mView.finish();
                    }

                    @Override
                    public void onNext(UpLevelSwitchBean bean) {
                        mView.setLevelTitleImage(bean);
                        // The level in the upgrade info decides which goods list is fetched next.
                        getLevelGoods(bean.getUpLevel());
                    }

                    @Override
                    public void noNet() {
                        // The same timeout message is used by the noNet handler of every step.
                        mView.showToast("访问超时，请检查网络!");
                        mView.finish();
                    }
                });
    }


    @Override
    public void getLevelSetMeal() {
        models.getUpgradeSelectionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<UpLevelBean>>() {
                    @Override
                    public void error(String message) {
                        mView.showToast(message);
                        mView.finish();
                    }

                    @Override
                    public void onNext(List<UpLevelBean> list) {
                        mView.setSetMealBtn(list);
                        mView.hideLoading();
                    }

                    @Override
                    public void noNet() {
                        mView.showToast("访问超时，请检查网络!");
                        mView.finish();
                    }
                });
    }

    @Override
    public void getLevelGoods(int level) {
        models.getScoreItemList(level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UpLevelGoodsBean>() {
                    @Override
                    public void error(String message) {
                        mView.showToast(message);
                        mView.finish();
                    }

                    @Override
                    public void onNext(UpLevelGoodsBean bean) {
                        mView.setUpGoods(bean);
                        // The set-meal request starts only after goods are set, so the buttons
                        // arrive after the goods.
                        getLevelSetMeal();
                    }

                    @Override
                    public void noNet() {
                        mView.showToast("访问超时，请检查网络!");
                        mView.finish();
                    }
                });
    }
}
