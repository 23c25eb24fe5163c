/*
 * Drives a phone-binding screen with two paths. When the view reports login mode, login() signs in
 * with phone and code and then links the id, icon and username from the view's info map to that
 * user. Otherwise bindPhone checks the phone, the code and the invite code, then registers a new
 * account carrying the same info-map details. Both paths store the returned UserBean in
 * MyApp.getInstance() and call registerFinish on success. getInvite looks up the user behind the
 * typed invite code and shows them only if the code has not changed meanwhile.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.InviteUserBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.contract.BindPhoneContract;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.NetUtils;
import com.ralbeto.tbk.utils.PhoneUtils;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {
    UserModels models=UserModels.getInstance();

    @Override
    public void bindPhone() {
        // In login mode the registration checks below are skipped; login() runs its own phone and
        // code checks and never asks for an invite code.
        if (mView.isLogin()) {
            login();
            return;
        }
        String code = mView.getCode();
        String yqm = mView.getYqm();
        // Checks run in the order phone, code, invite code, and the first failure shows a toast
        // and returns before any network call, so one tap gives at most one message.
        if (!PhoneUtils.isMatch(mView.getPhone())) {
            mView.showToast("请输入正确的手机号!");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            mView.showToast("请输入验证码!");
            return;
        }
        if (StringUtils.isEmpty(yqm)) {
            mView.showToast("请输入邀请码！");
            return;
        }
        // The device IP and the NetUtils token go along with the info map's id, icon and username
        // entries; a key missing from the map yields null for that argument.
        String myIP = NetUtils.getIPAddress(MyApp.getInstance());
        mView.showLoading();
        Map<String, String> info = mView.getInfo();
        // The request runs on the io scheduler and its callbacks on the Android main thread, so
        // the view methods below are called on the UI thread.
        models.registerWX(yqm, myIP, mView.getPhone(), code, NetUtils.getToken(mView.getContext()),info.get("id"),info.get("icon"),info.get("username"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void error(String e) {
                        mView.showToast(e);
                        mView.showFailed(e);
                        mView.hideLoading();
                    }

                    @Override
                    public void noNet() {
                        mView.showNoNet();
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        mView.showToast("注册成功");
                        // The user is stored in MyApp before registerFinish is called, so it is
                        // already in place when the view finishes.
                        MyApp.getInstance().setUserBean(userBean);
                        mView.hideLoading();
                        mView.registerFinish();
                    }
                });
    }

    /**
     * Signs in with phone and code, then chains a second request that links the info-map account
     * to the signed-in user; registerFinish runs only after both requests succeed.
     */
    private void login()  {
        String code = mView.getCode();
        if (!PhoneUtils.isMatch(mView.getPhone())) {
            mView.showToast("请输入正确的手机号!");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            mView.showToast("请输入验证码!");
            return;
        }
        models.login(mView.getPhone(), code, NetUtils.getToken(mView.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void error(String e) {
                        mView.hideLoading();
                        mView.showFailed(e);
                        mView.showToast(e);
                    }

                    @Override
                    public void noNet() {
                        mView.hideLoading();
                        mView.showNoNet();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        // The info map is read when the login reply arrives, so it reflects the
                        // view's state at that moment rather than at the tap.
                        Map<String, String> info = mView.getInfo();
                        Loge.log(info.get("id"),info.get("icon"),info.get("username"));
                        // The user is stored right after login, so if the bind request below fails
                        // MyApp still holds the signed-in user, just without the linked id, icon
                        // and username.
                        MyApp.getInstance().setUserBean(userBean);
                        models.bindWX(info.get("id"),info.get("icon"),info.get("username"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseErrorObserver<String>() {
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
                                    public void onNext() {
                                        super.onNext();
                                        mView.hideLoading();
                                        // The linked id, icon and username are copied onto the
                                        // same userBean, and it is stored again so MyApp holds the
                                        // updated fields.
                                        userBean.setWxopenid(info.get("id"));
                                        userBean.setUserImg(info.get("icon"));
                                        userBean.setUsername(info.get("username"));
                                        MyApp.getInstance().setUserBean(userBean);
                                        mView.registerFinish();
                                        mView.showToast("登陆成功");
                                    }
                                });
                    }
                });
    }

    @Override
    public void getInvite() {
        // The code is captured as final so the reply can be compared with whatever the view holds
        // when it arrives.
        final String code = mView.getYqm();
        models.getUserByInvite(code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<InviteUserBean>() {
                    @Override
                    public void error(String e) {

                    }

                    @Override
                    public void noNet() {

                    }

                    @Override
                    public void onNext(InviteUserBean inviteUserBean) {
                        super.onNext(inviteUserBean);
                        // A reply for an older code than the one now typed is ignored.
                        if (code.equals(mView.getYqm())) {
                            mView.showInviteUser(inviteUserBean);
                        }
                    }
                });
    }
}
