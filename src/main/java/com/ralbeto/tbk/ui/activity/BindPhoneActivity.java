/*
 * Screen where the user enters a phone number, an SMS code and an optional invite code, with
 * BindPhonePresenter doing the binding. Sending a code first checks whether the number is
 * registered. An error from that check is treated as an existing number and sends a login-type
 * code; an empty success sends a register-type code and shows the invite-code rows. The presenter
 * calls back into showInviteUser and registerFinish, and the shared SmsCodeUtils countdown is
 * stopped both on entry and on destroy.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPActivity;
import com.ralbeto.tbk.bean.InviteUserBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.net.services.UserServices;
import com.ralbeto.tbk.ui.activity.contract.BindPhoneContract;
import com.ralbeto.tbk.ui.activity.presenter.BindPhonePresenter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.PhoneUtils;
import com.ralbeto.tbk.utils.SmsCodeUtils;
import com.ralbeto.tbk.utils.StringUtils;
import com.ralbeto.tbk.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BindPhoneActivity extends BaseMVPActivity<BindPhoneContract.Presenter> implements BindPhoneContract.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_yqm)
    EditText etYqm;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;

    @BindView(R.id.rl_invite)
    RelativeLayout rl_invite;
    @BindView(R.id.view_code)
    View view_code;
    @BindView(R.id.iv_userImg)
    ImageView ivUserImage;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    /**
     * True when the last phone check treated the number as already registered; reported through
     * isLogin().
     */
    boolean isLogin = false;

    @Override
    protected void initView() {
        etYqm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An invite code longer than four characters, for example five, asks the presenter
                // for the inviter; shorter text hides the inviter panel.
                if (s.toString().length() > 4) {
                    mPresenter.getInvite();
                } else {
                    showInviteUser(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A countdown still running from an earlier screen is stopped, because SmsCodeUtils keeps
        // its timer state in static members.
        if (SmsCodeUtils.time != 0) {
            SmsCodeUtils.stopTimer();
        }
    }

    @Override
    public void showLoading() {
        // A new dialog is made on every call, and hideLoading dismisses only the latest one.
        dialog = new LoadingDialog(this);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaving through back reports RESULT_CANCELED to the caller.
                setResult(RESULT_CANCELED);
                exit();
                break;
            case R.id.tv_send_code:
                String phone = etPhone.getText().toString();
                // A number that fails PhoneUtils.isMatch is ignored without a message, and no code
                // is sent.
                if (PhoneUtils.isMatch(phone)) {
                    UserModels.getInstance().checkPhone(phone)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseErrorObserver<String>() {
                                @Override
                                public void error(String error) {
                                    //手机号已存在
                                    Loge.log("手机号已存在");
                                    // sendCode returning -1 means it rejected the number. For an
                                    // existing number, the invite-code row and view_code are
                                    // hidden.
                                    if (SmsCodeUtils.sendCode(etPhone.getText().toString(), tvSendCode, UserServices.SendQuestBean.TYPE_LOGIN) == -1) {
                                        showToast("请输入正确的手机号!");
                                    }
                                    isLogin = true;
                                    etCode.requestFocus();
                                    llCode.setVisibility(View.GONE);
                                    view_code.setVisibility(View.GONE);
                                }

                                // A network failure leaves the screen unchanged and sends no code.
                                @Override
                                public void noNet() {
                                }

                                @Override
                                public void onNext() {
                                    super.onNext();
                                    //手机号不存在
                                    Loge.log("手机号不存在");
                                    if (SmsCodeUtils.sendCode(etPhone.getText().toString(), tvSendCode, UserServices.SendQuestBean.TYPE_REGISTER) == -1) {
                                        showToast("请输入正确的手机号!");
                                    }
                                    isLogin = false;
                                    etCode.requestFocus();
                                    llCode.setVisibility(View.VISIBLE);
                                    view_code.setVisibility(View.VISIBLE);
                                }
                            });
                }
                break;
            case R.id.tv_btn_submit:
                // Submission is handed entirely to the presenter; no input is checked here.
                mPresenter.bindPhone();
                break;
        }
    }

    @Override
    public String getYqm() {
        return etYqm.getText().toString();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString();
    }

    @Override
    public void showInviteUser(InviteUserBean bean) {
        if (bean != null) {
            // The panel shows when at least one of mobile, head picture or user name is non-empty,
            // and the number is displayed through PhoneUtils.phoneHide.
            if (!StringUtils.isEmpty(bean.getMobile()) || !StringUtils.isEmpty(bean.getHeadpic()) || !StringUtils.isEmpty(bean.getUsername())) {
                rl_invite.setVisibility(View.VISIBLE);
                tvPhone.setText(PhoneUtils.phoneHide(bean.getMobile()));
                UserUtils.setUserDefault(this, bean.getHeadpic(), ivUserImage);
                UserUtils.setUserName(bean.getUsername(), tvUserName);
            } else {
                rl_invite.setVisibility(View.GONE);
            }
        } else {
            rl_invite.setVisibility(View.GONE);
        }
    }

    @Override
    public Map<String, String> getInfo() {
        // Unchecked cast of the serializable "info" extra; it is null when the caller passed none.
        return (Map<String, String>) getIntent().getSerializableExtra("info");
    }

    @Override
    public void registerFinish() {
        showToast("注册成功");
        // tab is -1 when no "tab" extra was passed, which leads to WxLoginActivity; otherwise
        // MainActivity opens on that tab.
        if (tab == -1) {
            startActivity(new Intent(this, WxLoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class).putExtra("tab", tab));
        }
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    private void exit() {
        finish();
        // Closes with a slide-out-to-bottom exit animation and no enter animation.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    int tab;

    @Override
    public void preInit() {
        // -1 marks a missing extra; registerFinish branches on it.
        tab = getIntent().getIntExtra("tab", -1);
    }

    @Override
    public void onDestroy() {
        // Stops the shared countdown so it stops updating this screen's send-code view once the
        // screen is gone.
        SmsCodeUtils.stopTimer();
        super.onDestroy();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void onRetry() {

    }
}
