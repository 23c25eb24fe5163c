/*
 * Loads the tab categories for the menu id the view supplies and hands them to the view, falling
 * back to an empty-tab state when nothing comes back. Loading is shown before the request and
 * hidden on each of its three outcomes: error, no network and data.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.AppMenuCateBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.ChoiceModels;
import com.ralbeto.tbk.ui.activity.contract.CategoryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryPresenter extends BasePresenter<CategoryContract.View> implements CategoryContract.Presenter {
    ChoiceModels models =ChoiceModels.getInstance();
    @Override
    public void questMenu() {
        mView.showLoading();
        // The request runs on the io scheduler and its callbacks on the main thread, where the
        // view is updated.
        models.getAppMenuCateList(mView.getMenuId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<AppMenuCateBean>>() {
                    @Override
                    public void error(String e) {
                        mView.hideLoading();
                        mView.showToast(e);
                    }

                    @Override
                    public void noNet() {
                        mView.hideLoading();
                        mView.showNoNet();
                    }

                    @Override
                    public void onNext(List<AppMenuCateBean> appMenuCateBeanList) {
                        super.onNext(appMenuCateBeanList);
                        mView.hideLoading();
                        // A null reply and a zero-size reply both go to setNullTabLayout, so
                        // setTabLayoutData always gets at least one category.
                        if (appMenuCateBeanList!=null&&appMenuCateBeanList.size()!=0) {
                            mView.setTabLayoutData(appMenuCateBeanList);
                        }else {
                            mView.setNullTabLayout();
                        }
                    }
                });
    }
}
