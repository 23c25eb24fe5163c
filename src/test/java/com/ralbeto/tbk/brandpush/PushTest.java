/*
 * Drives push notifications the way a user opens them and checks which screen the app asks for
 * each payload. The payload is JSON whose "type" picks the handling, and the "value" of a module
 * payload is itself JSON carried as an escaped string. The first test signs a user in and starts
 * the main screen, so targets open normally. The second starts with no activity alive, so every
 * target must come up in a new task, and any payload the app cannot place falls back to the splash
 * screen.
 */
package com.ralbeto.tbk.brandpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.SplashActivity;
import com.ralbeto.tbk.ui.activity.WebkitActivity;
import com.ralbeto.tbk.ui.activity.brand.BrandHomeActivity;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTest {
    /**
     * The triple backslashes put the inner object in as a string value, so the payload reads
     * {"type":"moudle","value":"{\"name\":\"pinpai\",\"num_iid\":\"\"}"} with an empty num_iid.
     */
    private static final String BRANDS = module("{\\\"name\\\":\\\"pinpai\\\",\\\"num_iid\\\":\\\"\\\"}");

    /**
     * Wraps already escaped JSON as the string value of a "moudle" payload; value is pasted in
     * unchanged, so callers must escape its quotes themselves.
     */
    static String module(String value) {
        return "{\"type\":\"moudle\",\"value\":\"" + value + "\"}";
    }

    /**
     * A "webpage" payload whose value is the URL; the URL is not escaped, so it must hold no
     * double quotes.
     */
    static String page(String url) {
        return "{\"type\":\"webpage\",\"value\":\"" + url + "\"}";
    }

    /** The user opens a pushed notification; returns the screen the app asks for, checked to be of cls. */
    static Intent open(String extraJson, Class<?> cls) {
        // openNotification must report true before the started intent is fetched; opened fails if
        // the app asked for another class.
        assertTrue(JPushInterface.openNotification(app(), extraJson));
        return opened(cls);
    }

    /**
     * Tests only the NEW_TASK bit and ignores any other flags on the intent.
     */
    static boolean newTask(Intent i) {
        return (i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
    }

    @Test
    public void pushOpenedWhileTheAppRunsOpensItsTarget() {
        // User id 10001 set through setUserBean; the next line shows the push alias follows that
        // id.
        MyApp.getInstance().setUserBean(new UserBean(0, "888888", "13800000001", 1, 10001, "user", "token10001", "", "", "", 0, "", "0"));
        assertEquals("10001", JPushInterface.getAlias());
        // Starts the main screen, so later targets open into a running app.
        main();

        Intent brands = open(BRANDS, BrandHomeActivity.class);
        Activity hall = AppHost.launch(BrandHomeActivity.class, brands);
        // The brand hall loads its data asynchronously; waitFor is given up to 10000 ms for the
        // list to reach four entries.
        assertTrue(AppHost.waitFor(() -> BrandTest.data(hall).size() == 4, 10000));

        // A module value holding only num_iid is routed to the goods detail, and the id arrives as
        // the "str" extra.
        Intent goods = open(module("{\\\"num_iid\\\":\\\"580000001037\\\"}"), GoodsDetailActivity.class);
        assertEquals("580000001037", goods.getStringExtra("str"));

        // A web page gets the user's id and opens from the receiver, so in a new task.
        Intent web = open(page("http://h5.example/p?a=1"), WebkitActivity.class);
        // The page URL already has a query, so the id is joined with "&": "?a=1" becomes
        // "?a=1&Userid=10001".
        assertEquals("http://h5.example/p?a=1&Userid=10001", web.getStringExtra("str1"));
        assertTrue(newTask(web));
        Activity webkit = AppHost.launch(WebkitActivity.class, web);
        // The page title passed as "str2" must show up among the screen's texts once launched.
        assertTrue(AppHost.texts(webkit).contains(web.getStringExtra("str2")));

        // A "notice" payload while the app runs lands on the main screen; open already checks the
        // class, so the intent is not kept.
        open("{\"type\":\"notice\",\"value\":\"\"}", MainActivity.class);
    }

    @Test
    public void pushOpenedWithTheAppClosedStartsItAnew() {
        // No activity alive stands for a closed app; the first test's main() screen does not carry
        // over.
        assertEquals(0, MyApp.getInstance().getActivitySize());
        Intent brands = open(BRANDS, BrandHomeActivity.class);
        assertTrue(newTask(brands));

        Intent web = open(page("http://h5.example/p"), WebkitActivity.class);
        // With no query and no user the id is added with "?" and the value -1.
        assertEquals("http://h5.example/p?Userid=-1", web.getStringExtra("str1"));
        assertTrue(newTask(web));

        // An unknown or empty module, a plain notification without extras, an empty or broken
        // payload and an unknown type all start the app from its splash.
        for (String extra : new String[]{module("{\\\"name\\\":\\\"nothing\\\"}"), module(""), null, "{}", "oops", "{\"type\":\"notice\"}"}) {
            // Every fallback must also set NEW_TASK, since nothing is running to host the splash.
            assertTrue(newTask(open(extra, SplashActivity.class)));
        }
    }
}
