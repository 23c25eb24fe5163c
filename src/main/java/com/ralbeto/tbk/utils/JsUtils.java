/*
 * Bridge object whose annotated methods a web page's scripts can call once it is added to a
 * WebView. Each call turns its string arguments into a screen change through the held context,
 * either directly or via ModuleUtils and BaiChuan. Where an account is needed, login is checked
 * first. isTHD lets a page detect that it is running inside this app.
 */
package com.ralbeto.tbk.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.TaoBaoViewActivity;
import com.ralbeto.tbk.ui.activity.WebkitActivity;
import com.ralbeto.tbk.ui.activity.YaoQingActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;

public class JsUtils {

    /**
     * Used to start every activity, so it must be able to launch activities. startWeChat adds
     * FLAG_ACTIVITY_NEW_TASK for its external launch.
     */
    private final Context context;

    public JsUtils(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void showYaoQing() {
        // With no user, the login screen opens instead and the invite screen is not shown.
        if (MyApp.getInstance().getUserBean() == null) {
            context.startActivity(new Intent(context, LoginHomeActivity.class));
            return;
        }
        Intent intent = new Intent(context, YaoQingActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void startWeChat() {
        // Copies a fixed contact string to the clipboard before trying to open the external app.
        ShareUtils.copyToClip("example-mentor-01");
        Toast.makeText(context, "导师微信号已复制", Toast.LENGTH_SHORT).show();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            // If that app is not installed, startActivity throws ActivityNotFoundException, which
            // the catch turns into a toast.
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "手机上未能找到微信", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * @param value 跳转的模块
     */
    @JavascriptInterface
    public void startModule(String value) {
        ModuleUtils.jumpModule(context, value);
    }

    @JavascriptInterface
    public void openGoods(String value) {
        // The raw string is passed to the detail screen as the "str" extra.
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("str", value));
    }

    @JavascriptInterface
    public void startWeb(String title, String value) {
        // An empty URL is ignored, so no screen opens.
        if (!StringUtils.isEmpty(value)) {
            ModuleUtils.jumpActivity(context, WebkitActivity.class, value, title);
        }
    }

    @JavascriptInterface
    public void starTaoBaoView(String title, String value) {
        if (!StringUtils.isEmpty(value)) {
            ModuleUtils.jumpActivity(context, TaoBaoViewActivity.class, value, title);
        }
    }

    @JavascriptInterface
    public void BaiChuanWeb(Activity activity, String value) {
        if (!StringUtils.isEmpty(value)) {
            // The held context is used when it is an Activity; the parameter is used only
            // otherwise.
            Activity target = context instanceof Activity ? (Activity) context : activity;
            BaiChuan.showGoodsDetailPage(target, value, null);
        }
    }

    @JavascriptInterface
    public void Loge(String value) {
        Loge.log(value);
    }

    /**
     * js判断当前环境
     *
     * @return 始终为 true
     */
    @JavascriptInterface
    public boolean isTHD() {
        return true;
    }
}
