/*
 * Registers a user from an invite code, a phone number and an SMS code. register validates the
 * three fields in that order and stops at the first failure with a toast. It then sends them,
 * together with the device IP address and the NetUtils.getToken value, and on success stores the
 * user on MyApp before calling registerFinish. getInvite runs on its own to show who owns a typed
 * invite code.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.InviteUserBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.contract.RegisterContract;
import com.ralbeto.tbk.utils.NetUtils;
import com.ralbeto.tbk.utils.PhoneUtils;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter{
    UserModels models = UserModels.getInstance();
    @Override
    public void register() {
        String code = mView.getCode();
        String yqm = mView.getYQM();

        // An empty invite code is caught first. If the phone is also wrong, only the invite
        // message appears.
        if (StringUtils.isEmpty(yqm)){
            mView.showToast("请输入邀请码！");
            return;
        }

        if (!PhoneUtils.isMatch(mView.getPhone())){
            mView.showToast("请输入正确的手机号!");
            return;
        }
        if (StringUtils.isEmpty(code)){
            mView.showToast("请输入验证码!");
            return;
        }

        // The IP is read through the application context, while the token uses the view's context.
        String ipAddress = NetUtils.getIPAddress(MyApp.getInstance());
        // Loading starts only after every check has passed.
        mView.showLoading();
        models.register(yqm,ipAddress,mView.getPhone(),code, NetUtils.getToken(mView.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void error(String message) {
                        mView.showFailed(message);
                        mView.showToast(message);
                        mView.hideLoading();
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
                        // showSuccess runs before the user is stored, and registerFinish runs
                        // last.
                        MyApp.getInstance().setUserBean(bean);
                        mView.registerFinish();
                    }
                });
    }

    @Override
    public void getInvite() {
        // The typed code is captured before the request. If the user types "AB" and then "ABC",
        // two lookups go out, and a late reply for "AB" is dropped because the field now reads
        // "ABC".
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

                    // Lookup failures and missing network are both ignored without any message.
                    @Override
                    public void error(String message) {

                    }

                    @Override
                    public void noNet() {

                    }
                });
    }
}
