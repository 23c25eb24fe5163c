/*
 * Starts SplashActivity under Robolectric and follows the activities it starts: the guide on first
 * run, the start-up ad on later runs, then home. The tests set the firstLogin cache entry and a
 * saved user beforehand. They check that the user is restored into MyApp, kept when the ad call
 * fails, and cleared when refused.
 */
package com.ralbeto.tbk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.AdPageActivity;
import com.ralbeto.tbk.ui.activity.GuideActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.SplashActivity;
import com.ralbeto.tbk.utils.ACache;
import com.ralbeto.tbk.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {

    /**
     * setup() runs the activity through create, start and resume, so the splash starts its next
     * screen as in a real launch.
     */
    private Activity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstRunShowsGuideThenHome() {
        // A launcher start into the task the app already runs in only closes the splash.
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(again.get()).setIsTaskRoot(false);
        // A splash that is not the task root finishes during setup, and nothing is started within
        // 2 s.
        assertTrue(again.setup().get().isFinishing());
        assertNull(AppHost.nextIntent(2000));
        splash();
        Activity guide = AppHost.next(5000);
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.tv_start).performClick();
        Activity main = AppHost.next(2000);
        assertTrue(main instanceof MainActivity);
        assertTrue(guide.isFinishing());
        // The guide is shown once: the next start asks for the start-up ad instead.
        splash();
        assertTrue(AppHost.next(5000) instanceof AdPageActivity);
    }

    @Test
    public void startUpAdCountsDownToHomeAndRestoresTheUser() {
        // firstLogin set to false skips the guide, so the splash goes to the ad page.
        ACache.get(RuntimeEnvironment.getApplication()).put("firstLogin", false);
        UserUtils.saveUser(user(10001));
        splash();
        Activity ad = AppHost.next(5000);
        assertTrue(ad instanceof AdPageActivity);
        assertTrue(AppHost.next(5000) instanceof MainActivity);
        assertNotNull(MyApp.getInstance().getUserBean());
        assertEquals(10001, UserUtils.getUser().getUserId());
    }

    @Test
    public void failedStartUpAdStillRestoresTheUserAndGoesHomeOnce() {
        ACache.get(RuntimeEnvironment.getApplication()).put("firstLogin", false);
        UserUtils.saveUser(user(10001));
        AppHost.withServerDown(() -> {
            splash();
            // The ad call fails at once; the 3 s timer then fires too, and home is still started once.
            int[] homes = {0};
            // The condition never returns true, so the full 4.5 s passes. Meanwhile every started
            // activity is drained and each MainActivity start is counted.
            AppHost.waitFor(() -> {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (i != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) homes[0]++;
                return false;
            }, 4500);
            assertEquals(1, homes[0]);
            assertEquals(10001, MyApp.getInstance().getUserBean().getUserId());
        });
    }

    @Test
    public void refusedUserIsLoggedOut() {
        ACache.get(RuntimeEnvironment.getApplication()).put("firstLogin", false);
        // User 99999 is one the test server refuses, as the toast and the cleared user show.
        UserUtils.saveUser(user(99999));
        splash();
        waitToast("请重新登录");
        assertNull(MyApp.getInstance().getUserBean());
        assertNull(UserUtils.getUser());
    }

    private static UserBean user(long id) {
        // Only the id and the token built from it, for example "token10001", differ between users.
        return new UserBean(0, "888888", "13800000001", 1, id, "user", "token" + id, "", "", "", 0, "", "0");
    }
}
