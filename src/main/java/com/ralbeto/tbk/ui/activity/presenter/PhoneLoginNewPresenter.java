/*
 * Drives a screen where one phone check decides between login and registration. isRegister
 * validates the typed number and asks UserModels.checkPhone about it. An error reply takes the
 * login path: a login-type SMS code is sent and the registration fields are hidden. A normal reply
 * takes the registration path: a register-type code is sent and those fields are shown. The
 * isLogin flag records which path was last taken and is read back through isLogin(). login and
 * register then submit the phone and code, getInvite looks up an invite code, and every request
 * runs on the io scheduler and reports back on the main thread.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.InviteUserBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.net.services.UserServices;
import com.ralbeto.tbk.ui.activity.contract.PhoneLoginNewContract;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.NetUtils;
import com.ralbeto.tbk.utils.PhoneUtils;
import com.ralbeto.tbk.utils.SmsCodeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhoneLoginNewPresenter extends BasePresenter<PhoneLoginNewContract.View> implements PhoneLoginNewContract.Presenter{
    /**
     * False until a phone check finishes. It then becomes true when checkPhone ends in error and
     * false when it succeeds. A bad number or a noNet reply leaves it at its last value.
     */
    private boolean isLogin = false;
    UserModels models = UserModels.getInstance();
    @Override
    public void isRegister() {
        final String phone = mView.getPhone();
        // Only a number accepted by PhoneUtils.isMatch reaches the server. Otherwise a toast is
        // the only effect, and no SMS code is sent.
        if (PhoneUtils.isMatch(phone)){
            UserModels.getInstance().checkPhone(phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<String>() {
                        // Here an error from the check means the number is already known, so it is
                        // handled as a login rather than as a failure.
                        @Override
                        public void error(String message) {
                            Loge.log(message);
                            // The phone is read from the view again rather than taken from the
                            // captured value. A sendCode result of -1 only adds a toast: isLogin
                            // and hideRegister still run below.
                            if (SmsCodeUtils.sendCode(mView.getPhone(),mView.getSendCode(),UserServices.SendQuestBean.TYPE_LOGIN)==-1){
                                mView.showToast("请输入正确的手机号!");
                            }
                            isLogin = true;
                            mView.hideRegister();
                        }

                        @Override
                        public void onNext() {
                            // A successful check means the number was not found, so a
                            // register-type code is sent and the registration fields are shown.
                            super.onNext();
                            isLogin = false;
                            if (SmsCodeUtils.sendCode(mView.getPhone(),mView.getSendCode(),UserServices.SendQuestBean.TYPE_REGISTER)==-1){
                                mView.showToast("请输入正确的手机号!");
                            }
                            Loge.log("手机号不存在");
                            mView.showRegister();
                        }

                        // Without a network the check does nothing, and the screen and isLogin
                        // stay as they were.
                        @Override
                        public void noNet() {

                        }
                    });
        }else {
            mView.showToast("请输入正确的手机号");
        }
    }

    @Override
    public void login() {
        // The loading indicator shown here is hidden in each of the three callbacks below.
        mView.showLoading();
        models.login(mView.getPhone(),mView.getCode(), NetUtils.getToken(mView.getContext()))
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
                        // The returned user is stored on the application singleton before
                        // loginFinish is called.
                        MyApp.getInstance().setUserBean(bean);
                        mView.showToast("登陆成功");
                        mView.hideLoading();
                        mView.loginFinish();
                    }

                    @Override
                    public void noNet() {
                        mView.hideLoading();
                        mView.showNoNet();
                    }
                });
    }

    @Override
    public void register() {
        mView.showLoading();
        // The IP address comes from the application context and is sent with the invite code,
        // phone, code and NetUtils.getToken value.
        String ipAddress = NetUtils.getIPAddress(MyApp.getInstance());
        models.register(mView.getYQM(),ipAddress,mView.getPhone(),mView.getCode(), NetUtils.getToken(mView.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void error(String message) {
                        mView.showFailed(message);
                        mView.hideLoading();
                        mView.showToast(message);
                    }

                    @Override
                    public void noNet() {
                        mView.showNoNet();
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        mView.hideLoading();
                        mView.showSuccess("注册成功");
                        MyApp.getInstance().setUserBean(bean);
                        mView.loginFinish();
                    }
                });
    }

    @Override
    public void getInvite() {
        // The code is captured before the request so the reply can be matched against whatever the
        // field holds when it arrives.
        final String code = mView.getYQM();
        models.getUserByInvite(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<InviteUserBean>() {
                    @Override
                    public void onNext(InviteUserBean bean) {
                        super.onNext(bean);
                        // A reply for an older code than the one now typed is ignored.
                        if (code.equals(mView.getYQM())) {
                            mView.showInviteUser(bean);
                        }
                    }

                    // Failed or offline invite lookups are ignored, so the view keeps whatever
                    // inviter it last showed.
                    @Override
                    public void error(String message) {

                    }

                    @Override
                    public void noNet() {

                    }
                });
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }
}
