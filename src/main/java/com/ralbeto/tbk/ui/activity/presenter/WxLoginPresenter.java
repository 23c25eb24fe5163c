/*
 * Runs the WeChat sign-in flow, from ShareSDK authorization through to a logged-in user for the
 * app. wechatLogin starts authorization with this presenter as the listener. On success,
 * onComplete passes the platform's stored user data to request, which asks the server whether that
 * WeChat id is known. A known id goes on to loginWX, which stores the returned UserBean app-wide;
 * an unknown id sends its id, icon and name to the view for phone binding. The logining flag is
 * set when an attempt starts and cleared in the cancel, error and final login callbacks, so
 * overlapping attempts are blocked.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.contract.WxLoginContract;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.NetUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WxLoginPresenter extends BasePresenter<WxLoginContract.View> implements WxLoginContract.Presenter, PlatformActionListener {
    UserModels models = UserModels.getInstance();
    /**
     * Guards against starting a second authorization while one is still in progress.
     */
    boolean logining;

    @Override
    public void wechatLogin() {
        // A repeated tap is ignored until one of the callbacks below resets the flag.
        if (logining) return;
        logining = true;
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Drops any stored WeChat account, so each attempt authorizes again instead of reusing old
        // credentials.
        wechat.removeAccount(true);
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(this);
        // The outcome arrives asynchronously in onComplete, onError or onCancel of this listener.
        wechat.showUser(null);
    }

    private void request(final PlatformDb db) {
        models.checkWeixin(db.getUserId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<String>() {
            // This hook and onNext(String) below both continue to loginWX, so either success
            // signal from the observer leads to the same server login.
            @Override
            public void onNext() {
                Loge.log("请求服务器成功，wx登录服务器");
                loginWX(db.getUserId());
            }

            @Override
            public void noNet() {
                logining = false;
                mView.showNoNet();
                mView.hideLoading();
            }

            // A failed check means the WeChat id is not yet bound, so the view receives the id,
            // icon and username to start binding a phone.
            @Override
            public void error(String errorMsg) {
                logining = false;
                Loge.log("请求服务器失败，绑定手机");
                mView.hideLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("id", db.getUserId());
                map.put("icon", db.getUserIcon());
                map.put("username", db.getUserName());
                mView.jumpSettingPhone(map);
            }

            @Override
            public void onNext(String s) {
                Loge.log("请求服务器成功，wx登录服务器");
                loginWX(db.getUserId());
            }
        });
    }

    private void loginWX(final String userId) {
        // Server login needs the device token from NetUtils together with the WeChat id.
        models.loginWX(NetUtils.getToken(mView.getContext()), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void noNet() {
                        mView.showNoNet();
                        logining = false;
                        mView.hideLoading();
                    }

                    @Override
                    public void error(String errorMsg) {
                        mView.hideLoading();
                        mView.showFailed(errorMsg);
                        mView.showToast(errorMsg);
                        Loge.log("微信登录失败");
                        logining = false;
                    }


                    @Override
                    public void onNext(UserBean userBean) {
                        // The WeChat id is written onto the returned user before it is stored
                        // app-wide.
                        userBean.setWxopenid(userId);
                        MyApp.getInstance().setUserBean(userBean);
                        Loge.log("微信登录成功");
                        logining = false;
                        mView.loginFinish();
                    }


                });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Success is shown once the WeChat side finishes, before the server has accepted the id.
        mView.showSuccess("登陆成功");
        Loge.log("wx登录成功，请求服务器");

        request(platform.getDb());
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        mView.showFailed("登陆失败");
        // Clears the failed account so the next attempt starts from scratch.
        platform.removeAccount(true);
        logining = false;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        mView.hideLoading();
        logining = false;
    }

}
