/*
 * Application class that acts as the process-wide hub. A static block sets pull-to-refresh
 * defaults and an RxJava error handler; onCreate starts the third-party SDKs and fixes the text
 * scale. It also holds the current UserBean, the presenters to tell when the user changes, the
 * open activities and an in-memory cache, and it installs itself as the default uncaught exception
 * handler. instance and cache are assigned only in the main process, so elsewhere getInstance
 * returns null and the cache methods cannot be used.
 */
package com.ralbeto.tbk.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.bumptech.glide.Glide;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.UserUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyApp extends MultiDexApplication implements Thread.UncaughtExceptionHandler {
    public static RefWatcher mrefWatcher;
    private static MyApp instance;
    UserBean userBean;
    PullSetting pullSetting;
    /**
     * Passed as the app id both when the WeChat API is created and when it is registered in
     * initWX.
     */
    public static final String KEY = "YOUR_WECHAT_APP_ID";

    /**
     * Presenters told through userChanged whenever the user is set, saved or removed; emptied by
     * quit and quitSystem.
     */
    List<BasePresenter> presenters = new ArrayList<>();

    static {
        // Runs once when the class loads, so these defaults apply to every SmartRefreshLayout
        // created later in the process.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setReboundDuration(1000);
            layout.setFooterHeight(100);
            layout.setDisableContentWhenLoading(false);
            layout.setPrimaryColorsId(android.R.color.white, R.color.colorPrimary);
        });

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setFinishDuration(10);
            footer.setBackgroundColor(Color.WHITE);
            return footer;
        });

        // 未处理的RxJava异常只记录日志
        RxJavaPlugins.setErrorHandler(e -> Log.e("THD_TAG", "错误信息:" + e.toString()));
    }


    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    /**
     * When the UI is hidden, Glide's whole memory cache is dropped; the level is then passed on to
     * Glide anyway, and any exception from it is ignored.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        try {
            Glide.get(this).onTrimMemory(level);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // isMain compares the current process name with the package name, so only the main process
        // sets instance and cache.
        if (isMain()) {
            Loge.log("主app启动");
            instance = this;
            cache = new HashMap<>();
        }
        // Unlike the block above, these calls run in every process that starts the application.
        initBaichuan();
        initPullSetting();

        initMob();
        initLeakCanary();
        initException();
        initZxing();
        initJPush();
        initUMeng();
        initPlayer();

        // AssetManager Timeout Exception
        foxOppoAssetManagerTimeOutException();

        // Dividing scaledDensity by fontScale cancels the user's font size: with a scaledDensity
        // of 3.9 and fontScale 1.3 the result is 3.0, so sp sizes draw like dp.
        setFontface();

        initWX();
    }

    private void initWX() {
        WXAPIFactory.createWXAPI(this, KEY).registerApp(KEY);
    }

    private void setFontface() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        dm.scaledDensity = dm.scaledDensity / getResources().getConfiguration().fontScale;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats the font scale correction with the new fontScale before super runs, so a font
        // size change made while the app runs is also cancelled.
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        dm.scaledDensity = dm.scaledDensity / newConfig.fontScale;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Uses reflection on internal java.lang.Daemons classes. The first block stops the finalizer
     * watchdog, and the second sets the finalize timeout to Long.MAX_VALUE; each failure is only
     * printed, so where these internals differ both steps do nothing.
     */
    private void foxOppoAssetManagerTimeOutException() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            method.invoke(field.get(null));

        } catch (Throwable e) {
            e.printStackTrace();

        }

        try {
            // 设置这个属性可以改变等待时间
            Class<?> clazz = Class.forName("java.lang.Daemons");
            Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            field.set(null, Long.MAX_VALUE);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPlayer() {
        // The player library is set up only in the main process.
        if (isMain()) {
            PlayerLibrary.init(this);
        }
    }

    public void initUMeng() {
        // The channel comes from AnalyticsConfig, and crash capture is switched on so uncaught
        // errors are also reported to UMeng.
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
        // 百川SDK初始化
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {
                MobclickAgent.reportError(getApplicationContext(), msg);

                Toast.makeText(MyApp.this,
                        "百川初始化失败,请重启应用尝试解决",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 根据pid判断是否为主进程
     */
    private boolean isMain() {
        // Searches the running processes for this pid; if none matches, processName stays empty
        // and the method returns false.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String processName = "";
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
                break;
            }
        }
        if (processName.equals(getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    public PullSetting getPullSetting() {
        return pullSetting;
    }

    private void initPullSetting() {
        // Created in every process, reading the stored toggles from ACache.
        pullSetting = new PullSetting(this);
    }

    /**
     * 内存监控初始化
     */
    public void initLeakCanary() {
        // Overwrites the static watcher on each call; MyAppService calls this again.
        mrefWatcher = LeakCanary.install(this);
    }


    /**
     * 获取当前用户
     */
    public UserBean getUserBean() {
        return userBean;
    }

    /**
     * 添加监听
     */
    public void addPresenter(BasePresenter basePresenter) {
        presenters.add(basePresenter);
    }

    /**
     * 移除监听
     */
    public void removePresenter(BasePresenter basePresenter) {
        presenters.remove(basePresenter);
    }

    /**
     * 设置用户
     */
    public boolean setUserBean(UserBean userBean) {
        if (this.userBean != null && this.userBean.equals(userBean)) {
            this.userBean = userBean;
            Loge.log("用户未更新，不需要存储");
            Loge.log(userBean);
            return false;
        } else {
            this.userBean = userBean;
            UserUtils.saveUser(userBean);
            JPushInterface.setAlias(getApplicationContext(), 100, userBean.getUserId() + "");
            Loge.log("用户更新，数据存储,设置别名，通知页面从新绘制");
        }

        try {
            MobclickAgent.onProfileSignIn("thdId:" + userBean.getUserId() + " n:" + userBean.getUsername());

            for (BasePresenter presenter : presenters) {
                if (presenter != null) {
                    try {
                        presenter.userChanged();
                    } catch (Exception e) {
                        Loge.log("更新User时，界面空指针捕捉");
                    }
                }
            }
        } catch (Exception e) {
            Loge.log("在通知User改变时出现空指针");
        }
        return true;
    }

    /**
     * Does the same as the changed branch of setUserBean but always, without the equality check
     * and without a return value.
     */
    public void saveUserBean(UserBean userBean) {
        this.userBean = userBean;
        UserUtils.saveUser(userBean);
        JPushInterface.setAlias(getApplicationContext(), 100, userBean.getUserId() + "");
        Loge.log("用户更新，数据存储,设置别名，通知页面从新绘制");
        Loge.log(userBean);
        try {
            MobclickAgent.onProfileSignIn("thdId:" + userBean.getUserId() + " n:" + userBean.getUsername());

            for (BasePresenter presenter : presenters) {
                if (presenter != null) {
                    try {
                        presenter.userChanged();
                    } catch (Exception e) {
                        Loge.log("更新User时，界面空指针捕捉");
                    }
                }
            }
        } catch (Exception e) {
            Loge.log("在通知User改变时出现空指针");
        }
    }

    /**
     * 退出去登录
     */
    public void removeUser() {
        // Clears the user in memory and in storage, deletes the push alias and clears Constant's
        // caches. Presenters are then told, but unlike setUserBean an exception from userChanged
        // is not caught here.
        MobclickAgent.onProfileSignOff();
        this.userBean = null;
        JPushInterface.deleteAlias(getApplicationContext(), 1);
        Constant.clearCache();
        Constant.clearImg();
        UserUtils.clearUser();
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.userChanged();//跟随用户的改编通知用户状态改变
            }
        }
    }

    public int getActivitySize() {
        // Counts the activities added and not yet removed.
        return list.size();
    }

    List<Activity> list = new ArrayList<>();

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        list.add(activity);
    }

    /**
     * Returns the most recently added activity; with an empty list get(-1) throws and null is
     * returned.
     */
    public Activity getLastActivity() {
        try {
            return list.get(list.size() - 1);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 关闭所有的Activity
     */
    public void quit() {
        // cache is never created outside the main process, so it is only cleared when present.
        if (cache != null) {
            cache.clear();
        }
        // Leaves the process running; only the presenters and activities are released.
        presenters.clear();
        for (Activity activity : list) {
            activity.finish();
        }
        list.clear();
    }

    /**
     * 关闭所有的Activity并退出进程
     */
    public void quitSystem() {
        // Clears cache with no null check, so it expects the main process; after the activities
        // are finished the JVM ends with status 0.
        cache.clear();
        presenters.clear();
        for (Activity activity : list) {
            activity.finish();
        }
        list.clear();
        System.exit(0);
    }

    public void removeActiivty(Activity activity) {
        list.remove(activity);
    }

    /**
     * 全局存储，类似ACache
     */
    HashMap<String, Object> cache;

    public void setCache(String id, Object v) {
        cache.put(id, v);
    }

    public Object getCache(String id) {
        return cache.get(id);
    }

    public void removeCache(String id) {
        cache.remove(id);
    }


    /**
     * The handler that was the default before initException ran.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * 初始化异常
     */
    public void initException() {
        // Stores the previous default handler before installing this instance.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, and only then is the previous
        // handler called, if there is one. Otherwise the method waits 3 seconds, finishes every
        // activity and kills the process.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Loge.log("error : ", e);
            }
            quit();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Reports the throwable to UMeng, logs its message and starts a thread that prepares a Looper
     * and loops. Returns true for every non-null throwable.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        MobclickAgent.reportError(getApplicationContext(),ex);
        Loge.log(ex.getMessage());
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        return true;
    }

    public void getMD5() {
    }


}
