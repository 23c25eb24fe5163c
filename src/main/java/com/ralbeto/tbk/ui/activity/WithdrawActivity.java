/*
 * Picks one of two forms at start and swaps between them: showBind fills the Alipay binding form
 * from the cached user, and showDraw shows the balance and the bound account. Clicks arrive at
 * onViewClicked, which sends a code, calls bind() or draw(), or switches forms. Each network
 * request subscribes on the io scheduler and reports on the main thread. bindFinish and drawFinish
 * then update MyApp's cached user, the state these methods share, and redraw.
 */
package com.ralbeto.tbk.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.net.services.UserServices;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.PhoneUtils;
import com.ralbeto.tbk.utils.SmsCodeUtils;
import com.ralbeto.tbk.utils.StringConstant;
import com.ralbeto.tbk.utils.StringUtils;
import com.ralbeto.tbk.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Withdraws the balance to the user's Alipay account. Without a bound account, or when opened with
 * "data"="changed" (settings), it first shows the form that binds or changes the account (SMS
 * code of type 4).
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * showBind and showDraw each hide one of llBind and llDraw and show the other, so after
     * initView only one form is visible.
     */
    @BindView(R.id.ll_bind)
    LinearLayout llBind;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Handed to SmsCodeUtils.sendCode together with the phone text; stopTimer is called after a
     * bind and on destroy.
     */
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.ll_draw)
    LinearLayout llDraw;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.et_money)
    EditText etMoney;

    /**
     * Opened from settings only to bind or change the account; the screen closes after binding.
     */
    boolean isChanged;

    @Override
    public int getViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        UserBean user = MyApp.getInstance().getUserBean();
        // With no logged-in user, the screen sends the user to login and closes. The return keeps
        // showBind and showDraw, which dereference the user, from running.
        if (user == null) {
            showToast(StringConstant.GOODS_LOGIN);
            jumpActivity(LoginHomeActivity.class);
            finish();
            return;
        }
        // equals is called on the literal, so a missing extra gives false rather than an
        // exception.
        isChanged = "changed".equals(getIntent().getStringExtra("data"));
        // Example: opened from settings with an account already bound, isChanged is true and the
        // bind form shows prefilled. Opened plainly with that same account, the withdraw form
        // shows.
        if (isChanged || StringUtils.isEmpty(user.getAlipay_account())) {
            showBind();
        } else {
            showDraw();
        }
    }

    private void showBind() {
        UserBean user = MyApp.getInstance().getUserBean();
        tvTitle.setText("绑定支付宝");
        llDraw.setVisibility(View.GONE);
        llBind.setVisibility(View.VISIBLE);
        // Prefilling from the cached user means a change of account starts from the current name,
        // account and phone; the code field is left as it is.
        etName.setText(user.getRealname());
        etAccount.setText(user.getAlipay_account());
        etPhone.setText(user.getMobile());
    }

    private void showDraw() {
        UserBean user = MyApp.getInstance().getUserBean();
        tvTitle.setText("提现");
        llBind.setVisibility(View.GONE);
        llDraw.setVisibility(View.VISIBLE);
        tvMoney.setText(GoodsUtils.getMoney(user.getMoney()));
        // Full-width parentheses wrap the real name; an empty name gives the account followed by
        // empty brackets.
        tvAlipay.setText(String.format("%s（%s）", user.getAlipay_account(), StringUtils.isEmpty(user.getRealname()) ? "" : user.getRealname()));
    }

    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.tv_btn_bind, R.id.tv_btn_draw, R.id.tv_change, R.id.tv_detail})
    public void onViewClicked(View view) {
        // Every bound click, back included, returns here without effect when
        // ClickUtils.clickValid() is false.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                // A -1 result is treated as an invalid phone and reported as TOAST_PHONE.
                if (SmsCodeUtils.sendCode(etPhone.getText().toString(), tvSendCode, UserServices.SendQuestBean.TYPE_BIND_ALIPAY) == -1) {
                    showToast(StringConstant.TOAST_PHONE);
                }
                break;
            case R.id.tv_btn_bind:
                bind();
                break;
            case R.id.tv_btn_draw:
                draw();
                break;
            case R.id.tv_change:
                // Only swaps forms. isChanged is untouched, and it is false whenever the withdraw
                // form is showing, so a successful bind started here returns to the withdraw form
                // instead of closing.
                showBind();
                break;
            case R.id.tv_detail:
                jumpActivity(DrawDetailActivity.class);
                break;
        }
    }

    private void bind() {
        // The checks run in the order name, account, phone, code; the first failure shows its
        // toast and nothing is sent.
        String name = etName.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
        } else if (StringUtils.isEmpty(account)) {
            showToast("请输入支付宝账号");
        } else if (!PhoneUtils.isMatch(phone)) {
            showToast(StringConstant.TOAST_PHONE);
        } else if (StringUtils.isEmpty(code)) {
            showToast(StringConstant.TOAST_CODE);
        } else {
            // Each of the four callbacks below dismisses this dialog first.
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();
            // name and account are captured locals, so bindFinish stores the values that were
            // submitted even if the fields are edited while the request runs.
            UserModels.getInstance().bindAlipay(name, account, code, phone)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<String>() {
                        @Override
                        public void error(String msg) {
                            dialog.dismiss();
                            showToast(msg);
                        }

                        @Override
                        public void noNet() {
                            dialog.dismiss();
                            showToast(StringConstant.ERROR_NONET);
                        }

                        @Override
                        public void onNext() {
                            dialog.dismiss();
                            bindFinish(name, account);
                        }

                        @Override
                        public void onNext(String s) {
                            dialog.dismiss();
                            bindFinish(name, account);
                        }
                    });
        }
    }

    private void bindFinish(String name, String account) {
        // The user is dereferenced without a check; initView closed the screen if there was no
        // user at start.
        UserBean user = MyApp.getInstance().getUserBean();
        user.setRealname(name);
        user.setAlipay_account(account);
        // The same bean was changed in place, so it is saved without the equality check.
        MyApp.getInstance().saveUserBean(user);
        // Stops the SMS countdown and clears the code so a finished binding leaves no old code in
        // the form.
        SmsCodeUtils.stopTimer();
        etCode.setText("");
        showToast("绑定成功");
        // Opened from settings, the screen's job is done; otherwise the user goes on to withdraw
        // with the new account.
        if (isChanged) {
            finish();
        } else {
            showDraw();
        }
    }

    private void draw() {
        int money;
        try {
            // Only whole numbers parse: empty text, "12.5" or a value beyond int range all land in
            // the catch and ask for an amount.
            money = Integer.parseInt(etMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return;
        }
        // Example: entering 50 with a balance of 30 passes this check only if DRAW_MONEY is at
        // most 50, then stops at DRAW_EXCEED below.
        if (money < UserUtils.DRAW_MONEY) {
            showToast(StringConstant.DRAW_ERROR);
            return;
        }
        if (money > MyApp.getInstance().getUserBean().getMoney()) {
            showToast(StringConstant.DRAW_EXCEED);
            return;
        }
        // Reached only when DRAW_MONEY <= money <= balance.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        UserModels.getInstance().userDraw(money)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<String>() {
                    @Override
                    public void error(String msg) {
                        dialog.dismiss();
                        showToast(msg);
                    }

                    @Override
                    public void noNet() {
                        dialog.dismiss();
                        showToast(StringConstant.ERROR_NONET);
                    }

                    @Override
                    public void onNext() {
                        dialog.dismiss();
                        drawFinish();
                    }

                    @Override
                    public void onNext(String s) {
                        dialog.dismiss();
                        drawFinish();
                    }
                });
    }

    /**
     * The server has taken the amount off the balance; the user is fetched again to show it.
     */
    private void drawFinish() {
        showToast("提现申请已提交");
        etMoney.setText("");
        // error and noNet are empty, so a failed refresh leaves the old balance on screen.
        UserModels.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UserBean>() {
                    @Override
                    public void error(String msg) {
                    }

                    @Override
                    public void noNet() {
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        MyApp.getInstance().setUserBean(userBean);
                        // unbind nulls tvMoney, so once the views are cleared the cached user is
                        // still updated but showDraw is skipped.
                        if (tvMoney != null) {
                            showDraw();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the SMS code timer before the activity goes away.
        SmsCodeUtils.stopTimer();
        super.onDestroy();
    }
}
