/*
 * IntentService that runs the SDK setup again on its worker thread each time it gets an intent. It
 * calls MyApp.getInstance() for LeakCanary and the exception handler, so it needs the main
 * process, where that instance is set. Its Baichuan setup ignores both success and failure, unlike
 * MyApp's version, which reports a failure and shows a toast.
 */
package com.ralbeto.tbk.config;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.mob.MobSDK;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class MyAppService extends IntentService {
    public MyAppService() {
        // The name given to IntentService is used for its worker thread.
        super("app");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        init();
    }

    private void init() {
        initMob();
        MyApp.getInstance().initLeakCanary();
        // Makes MyApp the default uncaught exception handler again, saving whatever handler is in
        // place at this moment.
        MyApp.getInstance().initException();
        initZxing();
        initJPush();
        initBaichuan();
        initUMeng();
    }

    public void initUMeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", AnalyticsConfig.getChannel(getApplicationContext()), UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setCatchUncaughtExceptions(true);//友盟捕捉错误
    }

    public void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public void initZxing() {
        ZXingLibrary.initDisplayOpinion(this);
    }

    public void initMob() {
        MobSDK.init(this);
    }

    public void initBaichuan() {
        AlibcTradeSDK.asyncInit(getApplication(), new AlibcTradeInitCallback() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
