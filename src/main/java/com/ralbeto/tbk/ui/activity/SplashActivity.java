/*
 * Launch screen that decides where the app goes first. After oPPoHome gets a chance to finish the
 * activity, initView opens the guide on first launch; otherwise it restores the saved user and
 * asks the server for a start ad. An ad whose open flag is "1" has its picture loaded by Glide and
 * is handed to AdPageActivity. Errors, no network, any other flag, a failed picture load, or no ad
 * within 3 seconds all go to jumpHome instead. The isJump flag keeps jumpHome from starting
 * MainActivity twice and makes a late ad response be ignored.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.AppStartBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.net.models.GuideModels;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.utils.ACache;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.MultiDexUtils;
import com.ralbeto.tbk.utils.StringUtils;
import com.ralbeto.tbk.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    /**
     * Start-ad response, stored only if it arrives before jumpHome has run; the 3-second timer
     * reads null as "no ad yet", and jumpADPage takes its picture path from here.
     */
    AppStartBean bean;
    /**
     * Set by the first jumpHome call; later calls return early, and onNext skips a late ad once it
     * is true.
     */
    boolean isJump = false;


    @Override
    protected void onPostResume() {
        super.onPostResume()  ;
        Loge.log(getResources().getDisplayMetrics().widthPixels);
    }

    @Override
    protected void initView() {
        // oPPoHome may call finish(); the isFinishing check then stops any further navigation from
        // this launch.
        oPPoHome();
        if (isFinishing())
            return;

        // When no value is cached the flag defaults to true, so a fresh install goes to the guide;
        // this class only reads the flag and never writes it.
        if (ACache.get(this).getAsBoolean("firstLogin", true))
            jumpGuide();
        else
            requestAdPic();
    }

    private void oPPoHome() {

        // Finishes only when this activity is not the root of its task and the intent has MAIN
        // plus LAUNCHER, so the launcher icon, tapped while a task is already running, brings back
        // that task instead of a second splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    private void requestAdPic() {
        // Runs alongside the ad request; its result does not affect which screen opens.
        autoLogin();
        GuideModels.getInstance()
                .getAppStartAD()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<AppStartBean>() {
                    @Override
                    public void error(String errorMsg) {
                        jumpHome();
                    }

                    @Override
                    public void noNet() {
                        jumpHome();
                    }

                    @Override
                    public void onNext(AppStartBean bean1) {
                        try {
                            if (!isJump) {
                                bean = bean1;
                                // Delay passes only the open flag on to jump, so the ad page or
                                // home is chosen at once.
                                Delay(0, bean1.getAppad_open());
                            }
                        } catch (Exception e) {
                            Loge.log("出错");
                        }
                    }
                });

        // Fallback for a slow server: at 3 s, a null bean means go home. If the ad answers at 5 s,
        // isJump is already true and onNext skips it.
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    if (bean == null) {
                        jumpHome();
                    }
                }).subscribe();
    }

    private void Delay(long time, String islink) {
        jump(islink);
    }

    private void jump(String islink) {
        // Only the string "1" opens the ad page; any other value goes home.
        if (StringUtils.equals(islink, "1"))
            jumpADPage();
        else
            jumpHome();
    }

    private void autoLogin() {
        UserBean user = UserUtils.getUser();
        if (user == null)
            return;
        // The saved user is set on the app before the server confirms the token; a check error
        // removes it again, while no network keeps it.
        MyApp.getInstance().setUserBean(user);
        UserModels.getInstance()
                .checkLogin(user.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<String>() {
                    @Override
                    public void error(String errorMsg) {
                        showToast("请重新登录");
                        MyApp.getInstance().removeUser();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                    }

                    @Override
                    public void onNext(String s) {

                    }
                });

    }

    private void jumpGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void jumpADPage() {
        // submit() starts the load without a view target; the listener alone decides where to go
        // next.
        Glide.with(getContext())
                .asBitmap()
                .load(Urls.getImageUrl(bean.getAppad_pic()))
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        jumpHome();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The bitmap and bean reach AdPageActivity through MyApp's cache under
                        // "bmp" and "bean", not through intent extras; returning false leaves
                        // Glide's own handling in place.
                        MyApp.getInstance().setCache("bmp", resource);
                        MyApp.getInstance().setCache("bean", bean);
                        startActivity(new Intent(getContext(), AdPageActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        return false;
                    }
                })
                .submit();
    }

    private void jumpHome() {
        if (isJump) return;
        isJump = true;
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onBackPressed() {//禁止点击返回键
    }

    @Override
    public int getViewId() {
        return 0;
    }

    private void getMultiDex() {
        // On an io thread, lists classes loaded from external dex files and writes them, joined
        // into one string, to dex.txt in the external storage root. It then emits a status message
        // that is logged on the main thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            MultiDexUtils utils = new MultiDexUtils();
            try {
                List<String> name =
                        utils.getLoadedExternalDexClasses(getContext());
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                String result = MultiDexUtils.listToString(name);
                Loge.isNull(result);
                // An empty result skips the file and only emits the no-split message.
                if (!StringUtils.isEmpty(result)) {
                    File file = new File(path, "dex.txt");
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(result.getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    }
                    // Also reached when the write threw an IOException, since that is caught and
                    // printed above.
                    emitter.onNext("存储成功");
                } else {
                    emitter.onNext("不需要分包");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any other exception, including one from close(), emits the failure message
                // instead of calling onError.
                emitter.onNext("存储失败");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Loge.log(throwable);
                })
                .doOnNext(s -> {
                    Loge.log(s);
                })
                .subscribe();
    }
}
