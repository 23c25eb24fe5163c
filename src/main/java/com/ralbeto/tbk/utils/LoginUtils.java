/*
 * Gates actions that need both an app account and a linked shopping account. isLoginThree sends a
 * logged-out user to the login screen. A logged-in user without a relation id gets a dialog whose
 * confirm button leads to AuthActivity, started for REQUEST_AUTH, going through the SDK login
 * first when needed.
 */
package com.ralbeto.tbk.utils;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.AuthActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.dialog.AuthDialog;

public class LoginUtils {

    /**
     * 是否登录并绑定淘宝，已登录且已绑定返回true，否则返回false。
     */
    public static boolean isLoginThree(final Activity context, final int type) {
        // Callers must pass a BaseActivity; any other Activity throws ClassCastException here.
        BaseActivity baseActivity = (BaseActivity) context;
        //未登录
        if (MyApp.getInstance().getUserBean() == null) {
            login(baseActivity, type);
            return false;
        }

        //已登录有关联id
        if (MyApp.getInstance().getUserBean().getLongRelationId() > 0) {
            //执行下去
            return true;
        } else {
            AuthDialog authDialog = new AuthDialog(baseActivity);
            // The binding flow starts only when the dialog's confirm listener fires; this method
            // has already returned false by then.
            authDialog.setOnAuthDialogClickListener(() -> bindTaoBao(baseActivity));
            authDialog.show();
            return false;
        }
    }

    private static void auth(Activity context) {
        // The caller's onActivityResult receives the outcome under REQUEST_AUTH.
        context.startActivityForResult(new Intent(context, AuthActivity.class), REQUEST_AUTH);
    }

    public static final int REQUEST_AUTH = 1000;

    private static void bindTaoBao(final BaseActivity context) {
        // An existing SDK session skips the login prompt and goes straight to authorization.
        if (!AlibcLogin.getInstance().isLogin()) {
            AlibcLogin login = AlibcLogin.getInstance();
            login.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    login.getSession();
                    auth(context);
                }

                @Override
                public void onFailure(int i, String s) {
                    // On failure, no authorization is started; the user sees only a toast.
                    context.showToast("绑定失败");
                }
            });
        } else {
            auth(context);
        }
    }

    private static void login(final BaseActivity context, final int type) {
        // type selects the tab the login screen opens on, passed as the "tab" extra.
        context.startActivity(new Intent(context, LoginHomeActivity.class).putExtra("tab", type));
    }
}
