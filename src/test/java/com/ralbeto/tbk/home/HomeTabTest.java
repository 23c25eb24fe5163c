/*
 * Covers the main screen's home tab: the category strip and its popup grid, the back-key order,
 * the search and service shortcuts, timeout and offline handling, and the layer ad. Each test
 * starts the main activity, sometimes inside AppHost.withServerDown or with the shadow
 * connectivity manager reporting no network, and checks which view or fragment shows. The helpers
 * at the end find the newest popup, the ad dialog that is showing, and fragments by class in the
 * support fragment manager.
 */
package com.ralbeto.tbk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.ServiceActivity;
import com.ralbeto.tbk.ui.dialog.AdDialog;
import com.ralbeto.tbk.ui.fragment.main.HomeFragment;
import com.ralbeto.tbk.ui.fragment.main.NetFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class HomeTabTest extends HomeTestBase {
    /**
     * The categories in the order the strip and the popup grid must both show them.
     */
    private static final List<String> CATES = Arrays.asList("女装", "男装", "美妆", "食品", "居家", "数码");

    @Test
    public void popupJumpsToTheChosenCategoryAndBackReturnsToTheFeed() {
        MainActivity m = main();
        ViewPager vp = loaded(m);
        List<String> tabs = AppHost.texts(m.findViewById(R.id.top_tablayout));
        assertEquals("精选", tabs.get(0));
        assertEquals(CATES, tabs.subList(1, tabs.size()));

        tap(m.findViewById(R.id.top_more));
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        GridView grid = pop.getContentView().findViewById(R.id.gv);
        // The grid fills in after the popup opens, so the test waits for one child per category.
        AppHost.waitFor(() -> grid.getChildCount() == CATES.size(), 3000);
        assertEquals(CATES, AppHost.texts(grid));
        // The last category opens its own page (the pager has 精选 in front of the categories).
        View last = withText(grid, "数码");
        // performItemClick with the view's own position acts like a user tapping that grid cell.
        grid.performItemClick(last, grid.getPositionForView(last), 0);
        assertFalse(pop.isShowing());
        // The current page is checked by its title, not its index, because 精选 sits in front of the
        // categories in the pager.
        assertEquals("数码", vp.getAdapter().getPageTitle(vp.getCurrentItem()));
        tap(m.findViewById(R.id.top_more));
        PopupWindow again = latestPopup();
        GridView grid2 = again.getContentView().findViewById(R.id.gv);
        AppHost.waitFor(() -> grid2.getChildCount() == CATES.size(), 3000);
        View first = withText(grid2, "女装");
        grid2.performItemClick(first, grid2.getPositionForView(first), 0);
        assertEquals("女装", vp.getAdapter().getPageTitle(vp.getCurrentItem()));

        // Back closes an open popup first, then returns to 精选, and only then leaves.
        tap(m.findViewById(R.id.top_more));
        PopupWindow third = latestPopup();
        assertTrue(third.isShowing());
        // Back must first close the popup without moving the pager from 女装 (item 1); a second back
        // returns to item 0, and the fragment's isBack then reports true.
        m.onBackPressed();
        assertFalse(third.isShowing());
        assertEquals(1, vp.getCurrentItem());
        m.onBackPressed();
        assertEquals(0, vp.getCurrentItem());
        assertTrue(home(m).isBack());

        // The search bar opens the search tab, the headset icon customer service.
        tap(m.findViewById(R.id.ll_search));
        RadioGroup rg = m.findViewById(R.id.rg_main);
        // The search bar selects the third button of the bottom bar; showFragment(0) then returns
        // to home before the service icon is tapped.
        assertTrue(((RadioButton) rg.getChildAt(2)).isChecked());
        m.showFragment(0);
        tap(home(m).getView().findViewById(R.id.iv_message));
        opened(ServiceActivity.class);
    }

    @Test
    public void unreachableServerShowsTimeoutAndRetryLoadsTheTabs() {
        // A one-slot array lets the lambda assign the activity, since a lambda may only use
        // effectively final locals.
        MainActivity[] m = new MainActivity[1];
        AppHost.withServerDown(() -> {
            m[0] = main();
            assertTrue(AppHost.waitFor(() -> m[0].findViewById(R.id.ll_timeout).isShown(), 10000));
            // While the server is down the pager has no adapter, so no tabs were built.
            assertEquals(null, pager(m[0]).getAdapter());
        });
        // The timeout layout's retry button must load the tabs once the server is back.
        tap(home(m[0]).getView().findViewById(R.id.tv_btn));
        ViewPager vp = loaded(m[0]);
        assertFalse(m[0].findViewById(R.id.ll_timeout).isShown());

        // A category whose goods could not load takes a pull up.
        AppHost.withServerDown(() -> {
            // With the server down, opening the 居家 page (item 4) reports a timeout, and a pull-up
            // still starts a load that returns to idle.
            vp.setCurrentItem(4);
            waitToast("访问超时，请检查网络!");
            SmartRefreshLayout srl = page(vp, 4).getView().findViewById(R.id.srl);
            assertTrue(srl.autoLoadMore());
            assertTrue(AppHost.waitFor(() -> srl.getState() == RefreshState.None, 3000));
        });

        // With no network at all the tab shows the offline page; its retry opens home once it is back.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline case; setting
        // null makes the app see no network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = main();
        NetFragment net = fragment(offline, NetFragment.class);
        assertTrue(net.isVisible());
        // HomeFragment must be either absent or not added while the offline page shows.
        assertFalse(fragment(offline, HomeFragment.class) != null && fragment(offline, HomeFragment.class).isAdded());
        tap(net.getView().findViewById(R.id.tv_btn));
        // A retry while still offline leaves the offline page in place; only after the network is
        // restored does retry swap it for home.
        assertTrue(net.isVisible());
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(net.getView().findViewById(R.id.tv_btn));
        AppHost.waitFor(() -> !net.isVisible(), 3000);
        assertFalse(net.isVisible());
        assertTrue(home(offline).isVisible());
        loaded(offline);
    }

    @Test
    public void homeLayerAdOpensItsTaobaoEntryForTheSignedInUser() throws Exception {
        // The seed is edited before the app starts, so the first launch shows an enabled layer ad
        // of the taobao type.
        withSeed(seed -> {
            JsonObject layer = seed.getAsJsonObject("layerAd");
            layer.addProperty("applayer_open", "1");
            layer.addProperty("applayer_type", "taobao");
            layer.addProperty("applayer_url", "@/page/activity.html");
        });
        // The signed-in user's 10001 and 20010001 are the values expected as union_id and
        // relationId in the opened URL.
        MyApp.getInstance().setUserBean(new UserBean(0, "888888", "13800000001", 1, 10001, "小雨", "t", "", "", "", 0, "", "20010001"));
        // Clearing the recorded requests makes the count below exactly the ad's one request.
        AlibcTrade.clearRequests();
        main();
        assertTrue(AppHost.waitFor(() -> adDialog() != null, 10000));
        Dialog ad = adDialog();
        tap(ad.findViewById(R.id.iv_img));
        assertFalse(ad.isShowing());
        assertEquals(1, AlibcTrade.getRequests().size());
        // The leading "@" of "@/page/activity.html" becomes the server URL, and the user's ids are
        // added as query parameters.
        assertEquals(server.url() + "/page/activity.html?union_id=10001&relationId=20010001", AlibcTrade.getRequests().get(0).url);
    }

    /**
     * Returns the first AdDialog that is still showing, or null, so waitFor can poll until the ad
     * appears.
     */
    static Dialog adDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AdDialog && d.isShowing()) return d;
        return null;
    }

    static PopupWindow latestPopup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    static HomeFragment home(MainActivity m) {
        return fragment(m, HomeFragment.class);
    }

    /**
     * Returns the first fragment of that class in the activity's support fragment manager, or null
     * when none is there.
     */
    static <T extends Fragment> T fragment(MainActivity m, Class<T> cls) {
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }
}
