/*
 * Logs in with a phone number and SMS code. login checks both fields locally, stops at the first
 * bad one with a toast, and otherwise sends them with the NetUtils.getToken value through
 * UserModels.login off the main thread. On success the returned user is stored on MyApp and the
 * view is finished. On error or no network the loading indicator is hidden and the problem is
 * reported.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.contract.PhoneLoginContract;
import com.ralbeto.tbk.utils.NetUtils;
import com.ralbeto.tbk.utils.PhoneUtils;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginContract.View> implements PhoneLoginContract.Presenter{
    UserModels  models = UserModels.getInstance();

    @Override
    public void login() {
        String code = mView.getCode();
        // The phone is checked before the code. A bad number with an empty code therefore shows
        // only the phone message.
        if (!PhoneUtils.isMatch(mView.getPhone())){
            mView.showToast("请输入正确的手机号!");
            return;
        }
        if (StringUtils.isEmpty(code)){
            mView.showToast("请输入验证码!");
            return;
        }

        // Loading is shown only after both checks pass, so the early returns never leave it
        // visible.
        mView.showLoading();
        models.login(mView.getPhone(),code, NetUtils.getToken(mView.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void error(String message) {
                        mView.hideLoading();
                        mView.showFailed(message);
                        mView.showToast(message);
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        // The user is stored before loginFinish is called.
                        MyApp.getInstance().setUserBean(bean);
                        mView.showToast("登陆成功");
                        mView.hideLoading();
                        mView.loginFinish();
                    }

                    @Override
                    public void noNet() {
                        // Unlike error, this path does not call showFailed or show a toast with a
                        // message.
                        mView.hideLoading();
                        mView.showNoNet();
                    }
                });



    }
}
