/*
 * Login entry screen offering phone login, WeChat login through WxLoginPresenter, and registration
 * through the invite-code screen. The tab extra, read in preInit, is passed to each screen opened
 * from here and decides how loginFinish ends. With a tab, loginFinish opens MainActivity with it;
 * without one (-1), the screen returns RESULT_OK and closes. A WeChat login that still needs a
 * phone number comes back through jumpSettingPhone, which opens InputYQMActivity with the account
 * info.
 */
package com.ralbeto.tbk.ui.activity.login;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPActivity;
import com.ralbeto.tbk.bean.WxBean;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.contract.WxLoginContract;
import com.ralbeto.tbk.ui.activity.presenter.WxLoginPresenter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;

import java.util.HashMap;

public class LoginHomeActivity extends BaseMVPActivity<WxLoginPresenter> implements WxLoginContract.View {
    /**
     * Target tab for MainActivity after login; -1 means the caller expects a result instead.
     */
    int tab;

    @Override
    public int getViewId() {
        return R.layout.activity_login_home;
    }

    @Override
    protected void initView() {
        setAndroidNativeLightStatusBar(false);
    }

    @OnClick({R.id.iv_back, R.id.ll_login_phone, R.id.ll_login_wx, R.id.tv_btn_register})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                exit();
                break;
            case R.id.ll_login_phone:
                startActivity(new Intent(this, PhoneCodeActivity.class).putExtra("tab", tab)
                        .putExtra("isLogin", true));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                break;
            case R.id.ll_login_wx:
                mPresenter.wechatLogin();
                break;
            case R.id.tv_btn_register:
                startActivity(new Intent(this, InputYQMActivity.class).putExtra("tab", tab));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                break;

        }
    }

    @Override
    public void preInit() {
        tab = getIntent().getIntExtra("tab", -1);
    }

    @Override
    protected WxLoginPresenter initPresenter() {
        return new WxLoginPresenter();
    }

    @Override
    public void showLoading() {
        // Every call builds a new dialog and stores it in the inherited field that hideLoading
        // dismisses.
        dialog = new LoadingDialog(getContext(), false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a loading dialog from outliving the activity's window.
        hideLoading();
    }

    @Override
    public void hideLoading() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void jumpSettingPhone(HashMap<String, String> stringStringHashMap) {
        // The id, icon and username entries are passed by position to the WxBean constructor, and
        // a missing key gives null.
        WxBean wxBean = new WxBean(stringStringHashMap.get("id"), stringStringHashMap.get("icon"), stringStringHashMap.get("username"));
        startActivity(new Intent(this, InputYQMActivity.class).putExtra("info", wxBean).putExtra("tab", tab));
        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    @Override
    public void loginFinish() {
        if (tab != -1) {
            hideLoading();
            // This branch leaves the screen open, so it is closed later only by onNewIntent or the
            // back key.
            startActivity(new Intent(this, MainActivity.class).putExtra("tab", tab));
        } else {
            hideLoading();
            setResult(RESULT_OK);
            exit();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    public void exit() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Loge.log("关闭页面到主界面");
        finish();
    }

}
