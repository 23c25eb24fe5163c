/*
 * Shows the installed version name and lets the user go back or check for an update. The update
 * check fetches version info on an IO thread and compares it with the installed version on the
 * main thread. If the server version is newer, an update dialog appears; otherwise a toast says
 * the app is current. The team switch is hidden when the view is set up, and a delayed helper can
 * flip a stored test flag and quit the app.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sd.lib.switchbutton.FSwitchButton;
import com.sd.lib.switchbutton.SwitchButton;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.VersionBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.VersionModel;
import com.ralbeto.tbk.utils.ACache;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.VersionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.fsb_team)
    FSwitchButton button;


    @Override
    public int getViewId() {
        return R.layout.activity_about;
    }

    /**
     * showPaste runs on every resume, not only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }

    @Override
    protected void initView() {
        try {
            // If the package lookup fails, the version label is left unchanged and only a stack
            // trace is printed.
            tv_version.setText(String.format("版本号：%s", getPackageManager().getPackageInfo(getPackageName(), 16384).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setFsb();
    }

    // Stores the toggled test-mode flag after a one-second delay and quits the app
    private void quitSystemDelayed(boolean isTest, SwitchButton sw) {
        // The timer emits once after one second; its doOnNext runs on the main thread and writes
        // the inverse of isTest under the key "isTest".
        Observable timer = Observable.timer(1, TimeUnit.SECONDS);
        timer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(v -> {
                    ACache.get(AboutActivity.this).put("isTest", !isTest);
                    MyApp.getInstance().quitSystem();
                }).subscribe();
    }

    /**
     * INVISIBLE hides the switch while it keeps its place in the layout.
     */
    private void setFsb() {
        button.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.iv_back, R.id.tv_update})
    public void onViewClicked(View view) {
        // Clicks rejected by ClickUtils.clickValid are dropped before any branch runs.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_update:
                VersionModel.getInstance().getVersionInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseErrorObserver<VersionBean>() {
                            @Override
                            public void error(String msg) {
                                Loge.log(msg);
                            }

                            @Override
                            public void noNet() {
                                // A network failure shows a toast, while other errors are only
                                // logged.
                                showToast("网络请求异常!");
                            }

                            @Override
                            public void onNext(VersionBean versionBean) {
                                super.onNext(versionBean);
                                try {
                                    // A comparison result of zero or more means the installed
                                    // version is at least the server's, so only a toast is shown;
                                    // a negative result opens the update dialog.
                                    if (VersionUtils.compareVersion(getPackageManager().getPackageInfo(getPackageName(), 16384).versionName, versionBean.getVersion()) >= 0) {
                                        showToast("已经是最新版本了");
                                    } else
                                        VersionUtils.showDialog(getContext(), versionBean);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                    showToast("已经是最新版本了");
                                }
                            }
                        });
                break;
        }

    }
}
