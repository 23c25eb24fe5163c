/*
 * Runs a phone number and SMS code screen that registers, logs in, or attaches the phone to a
 * WeChat profile it already holds, with the mode chosen from intent extras read in initView. The
 * send-code step picks the SMS type. In bind mode it first asks the server, through checkPhone,
 * whether the number exists and stores the answer in bindLogin. submit later uses that flag to
 * choose between login followed by bindWX, or a single registerWX call. Each successful path ends
 * in finisSubmit, which stores the user and starts the next screen. Network calls run on the io
 * scheduler, report back on the main thread and share one LoadingDialog field.
 */
package com.ralbeto.tbk.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.bean.WxBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.net.services.UserServices;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.dialog.BindWXDialog;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.NetUtils;
import com.ralbeto.tbk.utils.PhoneUtils;
import com.ralbeto.tbk.utils.SmsCodeUtils;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PhoneCodeActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_btn_login)
    TextView tvBtnLogin;


    /**
     * Is -1 when the intent has no "tab" extra; finisSubmit treats -1 as the signal to open
     * LoginHomeActivity instead of MainActivity.
     */
    int tab;
    UserModels models;
    /**
     * A non-null profile puts submit into bind mode; its id, icon and username are sent as openid,
     * image and nickname.
     */
    WxBean bean;
    /**
     * isRegister is checked before isLogin in the label, in submit and in sendCode; when neither
     * is set the screen is in bind mode.
     */
    boolean isRegister;
    boolean isLogin;
    boolean bindLogin;//手机号已注册时为true
    /**
     * Only the latest dialog is kept, because showLoading replaces it on each call, so
     * dismissLoading closes just the most recent one.
     */
    LoadingDialog dialog;
    String yqm;
    boolean logining;//微信授权进行中

    @Override
    protected void initView() {
        setAndroidNativeLightStatusBar(false);
        models = UserModels.getInstance();
        tab = getIntent().getIntExtra("tab", -1);
        bean = getIntent().getParcelableExtra("info");
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        yqm = getIntent().getStringExtra("yqm");
        if (isRegister)
            tvBtnLogin.setText("注册");
        else if (isLogin)
            tvBtnLogin.setText("登录");
        else
            tvBtnLogin.setText("立即绑定");

        // Any editor action on the phone field sends a code, and any on the code field submits;
        // returning true consumes the action.
        etPhone.setOnEditorActionListener((v, actionId, event) -> {
            sendCode();
            return true;
        });
        etCode.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });

    }

    /**
     * The code is checked for emptiness before the phone number, so an empty code is reported
     * first even when the number is also invalid. In bind mode the branch depends on bindLogin,
     * which only a checkPhone answer changes. For example, when the server rejects the number as
     * already registered, bindLogin becomes true and submit goes to hasPhoneBind.
     */
    private void submit() {
        String s = etCode.getText().toString();
        if (StringUtils.isEmpty(s)) {
            showToast("请输入验证码");
            return;
        }
        if (!PhoneUtils.isMatch(etPhone.getText().toString())) {
            showToast("请输入正确的手机号");
            return;
        }
        showLoading();
        // A register intent that also carries a WeChat profile still takes the plain register
        // path, because isRegister is tested first.
        if (isRegister)
            register();
        else if (bean != null)
            bindPhone();
        else
            login();
    }

    private void showLoading() {
        dialog = new LoadingDialog(getContext());
        dialog.show();
    }

    final void dismissLoading() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Sends phone, code and the NetUtils token; on success finisSubmit closes the loading dialog,
     * while failures close it here and show the message.
     */
    private void login() {
        models.login(etPhone.getText().toString(), etCode.getText().toString(), NetUtils.getToken(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        showToast("登陆成功");
                        finisSubmit(bean);
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void noNet() {
                        dismissLoading();
                        showToast("访问超时，请检查网络!");
                    }
                });
    }

    final void finisSubmit(UserBean bean) {
        // saveUserBean: the bind paths hand back the current user edited in place, which
        // setUserBean would take as unchanged and not save.
        MyApp.getInstance().saveUserBean(bean);
        dismissLoading();
        //完成登录
        if (tab == -1) {//未指定tab时进入登录首页
            Loge.log("启动LoginHome");
            startActivity(new Intent(getContext(), LoginHomeActivity.class));
        } else
            startActivity(new Intent(getContext(), MainActivity.class).putExtra("tab", tab));
    }

    /**
     * Works like login but also sends the yqm extra and the local IP address from NetUtils.
     */
    private void register() {
        String ip = NetUtils.getIPAddress(MyApp.getInstance());
        models.register(yqm, ip, etPhone.getText().toString(), etCode.getText().toString(), NetUtils.getToken(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        // The loading dialog is closed before the WeChat prompt appears, because
                        // what follows waits on the user, not the network.
                        dismissLoading();
                        showToast("注册成功");
                        //询问是否绑定微信，关闭弹窗后完成登录
                        BindWXDialog dialog = new BindWXDialog(getContext());
                        // Confirming starts WeChat authorization, and dismissing the prompt calls
                        // finisSubmit.
                        dialog.setOnDialogClickListener(() -> bindWX(bean));
                        dialog.setOnDismissListener(dialog1 -> finisSubmit(bean));
                        dialog.show();
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void noNet() {
                        dismissLoading();
                        showToast("访问超时，请检查网络!");
                    }
                });
    }

    /**
     * The logining flag rejects a second authorization while one is running. removeAccount(true)
     * drops any stored WeChat authorization before showUser starts a new one, and its result
     * arrives in the listener below. On error or cancel the flag is reset and login completes
     * without binding.
     */
    final void bindWX(UserBean userBean) {
        if (logining) {
            showToast("正在登录微信");
            return;
        }
        logining = true;
        Platform nsp = ShareSDK.getPlatform(Wechat.NAME);
        nsp.removeAccount(true);
        nsp.SSOSetting(false);
        nsp.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                // The profile read from the platform's local store becomes the openid, icon and
                // nickname; logining stays true until bindQuest's callbacks reset it.
                bindQuest(userBean, arg0.getDb().getUserId(), arg0.getDb().getUserIcon(), arg0.getDb().getUserName());
                Loge.log("---onComplete");
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Loge.log("---onError");
                logining = false;
                showToast("请确定手机上安装了微信客户端！");
                finisSubmit(userBean);

            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Loge.log("---onCancel");
                logining = false;
                finisSubmit(userBean);
            }
        });
        nsp.showUser(null);
    }

    /**
     * The user is stored in MyApp before the bindWX call, which takes no user argument. On success
     * the nickname, picture and openid are copied into the same object before finisSubmit. Every
     * outcome calls finisSubmit, so a failed bind still completes the login.
     */
    private void bindQuest(UserBean userBean, String openId, String pic, String nick) {
        MyApp.getInstance().setUserBean(userBean);
        UserModels.getInstance().bindWX(openId, pic, nick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<String>() {
                    @Override
                    public void onNext() {
                        Loge.log("onNext");
                        logining = false;
                        showToast("绑定成功");
                        userBean.setUsername(nick);
                        userBean.setUserImg(pic);
                        userBean.setWxopenid(openId);
                        Loge.log(tab);
                        finisSubmit(userBean);
                    }

                    @Override
                    public void error(String msg) {
                        finisSubmit(userBean);
                        logining = false;
                        Loge.log("error" + msg);
                        showToast(msg);
                    }

                    @Override
                    public void noNet() {
                        logining = false;
                        showToast("网络连接失败！");
                        finisSubmit(userBean);
                    }
                });

    }

    @OnClick({R.id.iv_back,  R.id.tv_btn_login, R.id.tv_send_code})
    public void onViewClicked(View view) {
        // Clicks are dropped whenever ClickUtils.clickValid returns false.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_btn_login:
                submit();
                break;
            case R.id.iv_back:
                exit();
                break;
        }
    }

    /**
     * A -1 result from SmsCodeUtils.sendCode is shown as an invalid-number message. Focus moves to
     * the code field either way.
     */
    private void sendCode() {
        if (isRegister) {
            if (SmsCodeUtils.sendCode(etPhone.getText().toString(), tvSendCode, UserServices.SendQuestBean.TYPE_REGISTER) == -1)
                showToast("请输入正确的手机号!");
            etCode.requestFocus();
        } else if (isLogin) {
            if (SmsCodeUtils.sendCode(etPhone.getText().toString(), tvSendCode, UserServices.SendQuestBean.TYPE_LOGIN) == -1)
                showToast("请输入正确的手机号!");
            etCode.requestFocus();
        } else
            isLogin();
    }

    /**
     * An invalid number returns silently, with no request and no toast. A successful checkPhone
     * means the number is new, so a register code is sent and bindLogin is cleared. Any error is
     * taken to mean the number exists, so a login code is sent and bindLogin is set. noNet leaves
     * bindLogin unchanged and sends no code.
     */
    private void isLogin() {
        String s = etPhone.getText().toString();
        if (!PhoneUtils.isMatch(s)) return;
        UserModels.getInstance().checkPhone(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<String>() {
                    @Override
                    public void onNext() {
                        super.onNext();
                        Loge.log("手机号不存在");
                        bindLogin = false;
                        if (SmsCodeUtils.sendCode(etPhone.getText().toString(), tvSendCode, UserServices.SendQuestBean.TYPE_REGISTER) == -1)
                            showToast("请输入正确的手机号!");
                        etCode.requestFocus();
                    }

                    @Override
                    public void error(String msg) {
                        Loge.log("手机号已存在");
                        if (SmsCodeUtils.sendCode(etPhone.getText().toString(), tvSendCode, UserServices.SendQuestBean.TYPE_LOGIN) == -1)
                            showToast("请输入正确的手机号!");
                        bindLogin = true;
                        etCode.requestFocus();

                    }

                    @Override
                    public void noNet() {

                    }
                });
    }

    /**
     * Closes with no enter animation and slide_out_bottom as the exit animation; onBackPressed
     * routes here too.
     */
    private void exit() {
        this.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void onDestroy() {
        // The SMS countdown is stopped and the dialog dismissed before destruction, since a dialog
        // still showing on a destroyed activity leaks its window.
        SmsCodeUtils.stopTimer();
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void bindPhone() {
        if (bindLogin) hasPhoneBind();
        else noPhoneBind();
    }

    /**
     * Logs in with phone and code, stores the returned user, then binds the held WeChat profile.
     * The loading dialog stays open across both requests. If login succeeds but binding fails, the
     * user remains stored through setUserBean, while the screen stays open with the error toast.
     */
    private void hasPhoneBind() {
        //登录
        models.login(etPhone.getText().toString(), etCode.getText().toString(), NetUtils.getToken(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void onNext(UserBean userBean) {
                        MyApp.getInstance().setUserBean(userBean);
                        models.bindWX(bean.getId(), bean.getIcon(), bean.getUsername())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseErrorObserver<String>() {
                                    @Override
                                    public void onNext() {
                                        super.onNext();
                                        userBean.setWxopenid(bean.getId());
                                        userBean.setUserImg(bean.getIcon());
                                        userBean.setUsername(bean.getUsername());
                                        showToast("登陆成功");
                                        finisSubmit(userBean);
                                    }

                                    @Override
                                    public void error(String msg) {
                                        dismissLoading();
                                        showToast(msg);
                                    }

                                    @Override
                                    public void noNet() {
                                        dismissLoading();
                                        showToast("访问超时，请检查网络!");
                                    }
                                });

                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void noNet() {
                        dismissLoading();
                        showToast("访问超时，请检查网络!");
                    }
                });
    }

    /**
     * One registerWX request creates the account with the WeChat id, icon and nickname already
     * attached.
     */
    private void noPhoneBind() {
        String ip = NetUtils.getIPAddress(MyApp.getInstance());
        models.registerWX(yqm, ip, etPhone.getText().toString(), etCode.getText().toString(), NetUtils.getToken(getContext()), bean.getId(), bean.getIcon(), bean.getUsername())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        showToast("注册成功");
                        finisSubmit(bean);
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void noNet() {
                        dismissLoading();
                        showToast("访问超时，请检查网络!");
                    }
                });
    }
}
