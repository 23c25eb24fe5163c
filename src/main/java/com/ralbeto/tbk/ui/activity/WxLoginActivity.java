/*
 * Runs the WeChat login. A tap shows a loading dialog and asks the presenter to log in, and the
 * presenter answers through jumpSettingPhone, loginFinish or showFailed, each of which closes the
 * dialog first. tab, read in preInit, decides where a finished login goes.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPActivity;
import com.ralbeto.tbk.ui.activity.contract.WxLoginContract;
import com.ralbeto.tbk.ui.activity.presenter.WxLoginPresenter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;

import java.util.HashMap;

/**
 * WeChat-only login screen. An unbound WeChat account goes on to BindPhoneActivity with the
 * WeChat profile ("info") and the tab; a finished login opens MainActivity on the tab, or, with no
 * tab (-1), returns RESULT_OK to the caller.
 */
public class WxLoginActivity extends BaseMVPActivity<WxLoginPresenter> implements WxLoginContract.View {
    /**
     * -1 when the intent has no tab.
     */
    int tab;
    LoadingDialog dialog;

    @Override
    public int getViewId() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected WxLoginPresenter initPresenter() {
        return new WxLoginPresenter();
    }

    @Override
    public void preInit() {
        tab = getIntent().getIntExtra("tab", -1);
    }

    @OnClick({R.id.iv_back, R.id.ll_login_wx})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_login_wx:
                // The dialog stays up until one of the presenter's answers hides it.
                showLoading();
                mPresenter.wechatLogin();
                break;
        }
    }

    @Override
    public void jumpSettingPhone(HashMap<String, String> info) {
        hideLoading();
        // No finish() here: this screen stays in the stack below BindPhoneActivity.
        startActivity(new Intent(this, BindPhoneActivity.class).putExtra("info", info).putExtra("tab", tab));
    }

    @Override
    public void loginFinish() {
        hideLoading();
        if (tab != -1) {
            startActivity(new Intent(this, MainActivity.class).putExtra("tab", tab));
        } else {
            // With no tab, the caller gets RESULT_OK and decides what to show next.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void showFailed(String msg) {
        // The presenter reports an SDK error only here, so the loading dialog is closed too.
        hideLoading();
    }

    @Override
    public void showLoading() {
        // Any older dialog is closed first, so at most one is held in dialog.
        hideLoading();
        dialog = new LoadingDialog(this, false);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that a second hideLoading does nothing.
            dialog = null;
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // BindPhoneActivity comes back here after registering without a tab: the login is done.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog left open when the screen goes away is dismissed.
        hideLoading();
    }
}
