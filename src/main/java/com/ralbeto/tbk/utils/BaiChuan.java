/*
 * Opens Taobao pages through the Alibaba Baichuan trade SDK: a link, the shopping cart, the order
 * list or an item detail page. Each opener builds an AlibcShowParams that sets how the page opens
 * and what happens when the native Taobao client can't open it. It also builds an AlibcTaokeParams
 * and an extra-params map carrying the pid and taoke app key, then passes them with the caller's
 * AlibcTradeCallback to AlibcTrade.openByUrl or AlibcTrade.openByPage. forAlibcTrade is the link
 * entry point: it turns on taoke syncing for the SDK and then delegates to openByUrl. isLogin only
 * reports the SDK's login state.
 */
package com.ralbeto.tbk.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;

import java.util.HashMap;
import java.util.Map;

/**
 * 百川操作
 */

public class BaiChuan {

    /**
     * 通过链接打开淘宝页面
     */
    public static void forAlibcTrade(String url, final Context activity, AlibcTradeCallback callback) {

        Map<String, String> exParams = new HashMap<>();
        exParams.put("pid", "YOUR_TAOKE_PID");
        //前置参数配置
        final AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");

        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setPageClose(true);
        alibcShowParams.setClientType("taobao_scheme");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        //同步淘客参数
        AlibcTradeSDK.setSyncForTaoke(true);

        // The caller's Context must really be an Activity, because openByUrl casts it before
        // handing it to the SDK.
        openByUrl(url, activity, callback);
    }

    /**
     * Opens url with OpenType.Auto and falls back to the download page when the native client
     * can't open it; this app's package name is set as the back URL.
     */
    private static void openByUrl(String url, final Context activity, AlibcTradeCallback callback) {

        // 打开一个链接页面
        final AlibcShowParams showParams = new AlibcShowParams();
        // Auto lets the SDK choose how to open the page, while the page openers below force
        // OpenType.Native with an H5 fallback.
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("taobao");//设置客户端类型
        showParams.setBackUrl("com.ralbeto.tbk");//设置返回URL
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        //前置参数配置
        final AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("YOUR_TAOKE_PID");

        final Map<String, String> exParams = new HashMap<>();

        // The cast throws ClassCastException for any Context that isn't an Activity. No WebView is
        // given, only freshly created default clients. The pid travels in taokeParams through
        // setPid, and the extra-params map is passed empty.
        AlibcTrade.openByUrl((Activity) activity, "", url, null, new WebViewClient(), new WebChromeClient(), showParams, taokeParams, exParams, callback);

    }

    public static void showMyCartsPage(Activity activity, AlibcTradeCallback callback) {
        //1、初始化AlibcTrade
        AlibcTrade alibcTrade = new AlibcTrade();
        //2、初始化AlibcMyCartsPage，打开购物车
        AlibcMyCartsPage alibcMyCartsPage = new AlibcMyCartsPage();
        //3、初始化AlibcShowParams, 设置页面的跳转方式，是否用native的方式打开Taobao客户端
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setPageClose(true);
        showParams.setClientType("taobao_scheme");
        //当taobao无法打开时，用h5的方式来打开页面
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        //4、设置淘客信息taokeParams
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        //5、设置淘客pid
        Map<String, String> exParams = new HashMap<>();
        exParams.put("pid", "YOUR_TAOKE_PID");
    }

    /**
     * Opens the cart page in the given WebView with the caller's clients.
     */
    public static void showMyCartsPage(Activity activity, WebView webView, final WebViewClient webViewClient, final WebChromeClient webChromeClient, AlibcTradeCallback callback) {
        //1、初始化AlibcTrade
        AlibcTrade alibcTrade = new AlibcTrade();

        //2、初始化AlibcMyCartsPage，打开购物车
        AlibcMyCartsPage alibcMyCartsPage = new AlibcMyCartsPage();

        //3、初始化AlibcShowParams, 设置页面的跳转方式，是否用native的方式打开Taobao客户端
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setPageClose(true);
        showParams.setClientType("taobao_scheme");
        //当taobao无法打开时，用h5的方式来打开页面
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        //4、设置淘客信息taokeParams
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        //5、设置淘客pid
        Map<String, String> exParams = new HashMap<>();
        exParams.put("pid", "YOUR_TAOKE_PID");
        // The caller's WebView, both clients and the callback go straight to the SDK together with
        // the native-first show params; this method keeps no reference to any of them.
        AlibcTrade.openByPage(activity, alibcMyCartsPage, webView, webViewClient, webChromeClient, showParams, taokeParams, exParams, callback);
    }

    /**
     * Opens the orders page (all orders) in the given WebView with the caller's clients.
     */
    public static void showAlibcTradePage(Activity activity, WebView webView, final WebViewClient webViewClient, final WebChromeClient webChromeClient, AlibcTradeCallback callback) {
        //1、初始化AlibcTrade
        AlibcTrade alibcTrade = new AlibcTrade();
        //2、初始化AlibcShowParams, 设置页面的跳转方式，是否用native的方式打开Taobao客户端
        AlibcShowParams showParams = new AlibcShowParams();
        // Same show settings as the cart and detail openers: native client first, H5 when it can't
        // open the page.
        showParams.setOpenType(OpenType.Native);
        showParams.setPageClose(true);
        showParams.setClientType("taobao_scheme");
        //当taobao无法打开时，用h5的方式来打开页面
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        //3、设置淘客信息taokeParams
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        //4、设置淘客pid
        Map<String, String> exParams = new HashMap<>();
        exParams.put("pid", "YOUR_TAOKE_PID");
        //5、初始化订单页
        AlibcMyOrdersPage orderPage = new AlibcMyOrdersPage(0, true);
        // Uses the same call shape as the cart opener, with the orders page in place of the cart
        // page and the caller's WebView and clients passed through unchanged.
        AlibcTrade.openByPage(activity, orderPage, webView, webViewClient, webChromeClient, showParams, taokeParams, exParams, callback);
    }

    public static void showAlibcTradePage(Activity activity, AlibcTradeCallback callback) {
        //1、初始化AlibcTrade
        AlibcTrade alibcTrade = new AlibcTrade();
        //2、初始化AlibcShowParams, 设置页面的跳转方式，是否用native的方式打开Taobao客户端
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setPageClose(true);
        showParams.setClientType("taobao_scheme");
        //当taobao无法打开时，用h5的方式来打开页面
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        //3、设置淘客信息taokeParams
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        //4、设置淘客pid
        Map<String, String> exParams = new HashMap<>();
        exParams.put("pid", "YOUR_TAOKE_PID");
        //5、初始化订单页
        AlibcMyOrdersPage orderPage = new AlibcMyOrdersPage(0, true);
    }

    /**
     * Opens the item's Taobao detail page.
     */
    public static void showGoodsDetailPage(Activity activity, String itemId, AlibcTradeCallback callback) {
        //1、初始化商品id页
        AlibcDetailPage detailPage = new AlibcDetailPage(itemId);
        //2、初始化AlibcShowParams, 设置页面的跳转方式，是否用native的方式打开Taobao客户端
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setPageClose(true);
        showParams.setClientType("taobao_scheme");
        //当taobao无法打开时，用h5的方式来打开页面
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        //3、设置淘客信息taokeParams
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        //4、设置淘客pid
        Map<String, String> exParams = new HashMap<>();
        exParams.put("pid", "YOUR_TAOKE_PID");
        // No WebView or clients are passed here, so the SDK gets only the show params, taoke
        // params, extra params and callback.
        AlibcTrade.openByPage(activity, detailPage, null, null, null, showParams, taokeParams, exParams, callback);
    }

    /**
     * Reads the state from the AlibcLogin singleton; calling this never starts a login.
     */
    public static boolean isLogin() {
        return AlibcLogin.getInstance().isLogin();
    }



}
