/*
 * Hosts four tab fragments under a radio group and swaps them in one container, falling back to a
 * no-network fragment when the device is offline. checkTag does the switching and keeps two
 * indexes: current is the tab on screen, or -1 while the no-network fragment is shown, and
 * selected is the tab last asked for. Radio group clicks, new intents and the start intent all
 * feed into checkTag, and the fourth tab is redirected to login when no user is signed in. On
 * start the activity also opens any jump target left in the app cache and requests the home ad and
 * version info.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.HomeAdBean;
import com.ralbeto.tbk.bean.VersionBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.GuideModels;
import com.ralbeto.tbk.net.models.VersionModel;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.dialog.AdDialog;
import com.ralbeto.tbk.ui.fragment.main.HomeFragment;
import com.ralbeto.tbk.ui.fragment.main.MeFragment;
import com.ralbeto.tbk.ui.fragment.main.NetFragment;
import com.ralbeto.tbk.ui.fragment.main.SearchFragment;
import com.ralbeto.tbk.ui.fragment.main.ShareFragment;
import com.ralbeto.tbk.utils.ModuleUtils;
import com.ralbeto.tbk.utils.StringUtils;
import com.ralbeto.tbk.utils.VersionUtils;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 主页：首页、分享、搜索、我的四个标签，无网络时显示NetFragment
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    /**
     * Created once in initView in tab order, so a radio button's child index is the array index.
     */
    Fragment[] fragments;
    NetFragment netFragment;
    /**
     * -1 until the first checkTag and whenever the no-network fragment is on screen; onBackPressed
     * treats -1 as having no tab.
     */
    int current = -1;
    /**
     * The tab last passed to checkTag, even if the no-network fragment was shown in its place. It
     * is used to restore the radio group after a refused click.
     */
    int selected;

    @Override
    public int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setAndroidNativeLightStatusBar(false);
        fragments = new Fragment[]{new HomeFragment(), new ShareFragment(), new SearchFragment(), new MeFragment()};
        netFragment = new NetFragment();
        rgMain.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked button's position among the group's children gives the tab index.
            int index = group.indexOfChild(group.findViewById(checkedId));
            //未登录点我的：去登录，登录后回到我的
            if (index == 3 && MyApp.getInstance().getUserBean() == null) {
                startActivity(new Intent(this, LoginHomeActivity.class).putExtra("tab", 3));
                // Re-checks the previous tab so the radio group does not stay on the tab that was
                // refused.
                showFragment(selected);
                return;
            }
            // Skipping the current tab stops the re-entrant call that follows when checkTag itself
            // checks a radio button.
            if (index != current)
                checkTag(index);
        });
        // Opens the tab named in the start intent, or the first tab if none is named.
        checkTag(getIntent().getIntExtra("tab", 0));
        openCached();
        requestHomeAd();
        requestVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Defaults to current, so an intent with no tab keeps the screen as it is; if current is
        // -1, showFragment ignores the call.
        showFragment(intent.getIntExtra("tab", current));
    }

    /**
     * 切换到第index个标签，超出范围的值忽略
     */
    public void showFragment(int index) {
        if (index < 0 || index >= fragments.length)
            return;
        ((RadioButton) rgMain.getChildAt(index)).setChecked(true);
        // If the button was already checked, no change event fires. This call is then what retries
        // a tab while the no-network page (current -1) is showing.
        if (index != current)
            checkTag(index);
    }

    /**
     * 有网络时显示第index个标签，否则显示无网络页面
     */
    public void checkTag(int index) {
        // An out-of-range index becomes 0; for example, a tab extra of 7 opens the first tab.
        if (index < 0 || index >= fragments.length)
            index = 0;
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        Fragment show = info != null && info.isConnected() ? fragments[index] : netFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every added fragment other than the chosen one is hidden, so exactly one is visible.
        // Fragments are added the first time they are shown and afterwards only shown or hidden,
        // which keeps their state.
        for (Fragment fragment : fragments)
            if (fragment != show && fragment.isAdded())
                transaction.hide(fragment);
        if (netFragment != show && netFragment.isAdded())
            transaction.hide(netFragment);
        if (show.isAdded())
            transaction.show(show);
        else
            transaction.add(R.id.fl_content, show);
        // Commits synchronously and tolerates saved state, so isAdded is already accurate on the
        // next call.
        transaction.commitNowAllowingStateLoss();
        // Set before the radio button is checked below. When online, the listener that this check
        // may trigger sees index == current and does nothing.
        current = show == netFragment ? -1 : index;
        selected = index;
        ((RadioButton) rgMain.getChildAt(index)).setChecked(true);
    }

    /**
     * 启动广告或推送留下的跳转目标
     */
    private void openCached() {
        MyApp app = MyApp.getInstance();
        // Each cached key is removed after it is read, so a jump target is acted on only once.
        AppMenuBean menuBean = (AppMenuBean) app.getCache("appMenu");
        if (menuBean != null) {
            app.removeCache("appMenu");
            ModuleUtils.jumpTab(menuBean, this);
        }
        String type = (String) app.getCache("type");
        app.removeCache("type");
        if (StringUtils.equals(type, "page")) {
            // A "page" type opens the activity registered under the cached name; an unknown name
            // opens nothing.
            Class<?> clz = ModuleUtils.MODULE_ACTIVITY.get(app.getCache("name"));
            if (clz != null)
                startActivity(new Intent(this, clz));
        } else if (StringUtils.equals(type, "goods")) {
            // A "goods" type opens the goods detail, with the cached uid passed as "str".
            startActivity(new Intent(this, GoodsDetailActivity.class).putExtra("str", (String) app.getCache("uid")));
        }
        app.removeCache("name");
        app.removeCache("uid");
    }

    private void requestHomeAd() {
        GuideModels.getInstance().getHomeAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<HomeAdBean>() {
                    // Errors and lack of network are ignored: no ad is shown and nothing is
                    // reported.
                    @Override
                    public void error(String errorMsg) {
                    }

                    @Override
                    public void noNet() {
                    }

                    @Override
                    public void onNext(HomeAdBean bean) {
                        // Skips the ad when the activity is closing or when applayer_open is
                        // anything but "1".
                        if (isFinishing() || !StringUtils.equals(bean.getApplayer_open(), "1"))
                            return;
                        AdDialog dialog = new AdDialog(getContext(), bean.getApplayer_pic());
                        dialog.setOnAdDialogClickListener(new AdDialog.OnAdDialogClickListener() {
                            @Override
                            public void onImageClick() {
                                // A tap on the image is routed like any other menu item, with the
                                // ad's type and url as its type and content.
                                AppMenuBean amb = new AppMenuBean();
                                amb.setType(bean.getApplayer_type());
                                amb.setContent(bean.getApplayer_url());
                                ModuleUtils.jumpTab(amb, MainActivity.this);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dialog.show();
                    }
                });
    }

    private void requestVersion() {
        VersionModel.getInstance().getVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<VersionBean>() {
                    @Override
                    public void error(String errorMsg) {
                    }

                    @Override
                    public void noNet() {
                    }

                    @Override
                    public void onNext(VersionBean bean) {
                        // Not shown once the activity is finishing, so no dialog opens over a
                        // closing screen.
                        if (!isFinishing())
                            VersionUtils.showVersionDialog(getContext(), bean);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // With the no-network page showing (current -1) there is no fragment to ask, so back calls
        // quit.
        Fragment fragment = current < 0 ? null : fragments[current];
        boolean exit = true;
        // Each tab fragment decides whether back should quit. HomeFragment's and SearchFragment's
        // isBack are used as they are, ShareFragment's is negated, and MeFragment matches no
        // branch, so it always quits.
        if (fragment instanceof HomeFragment)
            exit = ((HomeFragment) fragment).isBack();
        else if (fragment instanceof SearchFragment)
            exit = ((SearchFragment) fragment).isBack();
        else if (fragment instanceof ShareFragment)
            exit = !((ShareFragment) fragment).isBack();
        if (exit)
            MyApp.getInstance().quit();
    }
}
