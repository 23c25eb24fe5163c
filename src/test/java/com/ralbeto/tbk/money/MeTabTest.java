/*
 * Exercises the Me tab of MainActivity: the money summary and invite code of user 10001, every
 * button and grid cell with the screen each opens, the login detour after a signed-out tap, and
 * staying signed in while the server is down. Expected values are read from the same api endpoints
 * the tab displays. Grid cells are matched to screens through ModuleUtils.MODULE_ACTIVITY by the
 * module name found in each menu entry's content. pull sends a synthetic drag, which is what
 * refreshes the summary.
 */
package com.ralbeto.tbk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.EarningsActivity;
import com.ralbeto.tbk.ui.activity.FansActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.OrderActivity;
import com.ralbeto.tbk.ui.activity.ServiceActivity;
import com.ralbeto.tbk.ui.activity.SettingActivity;
import com.ralbeto.tbk.ui.activity.WithdrawActivity;
import com.ralbeto.tbk.ui.activity.YaoQingActivity;
import com.ralbeto.tbk.ui.activity.helper.YongJinHelpActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.activity.login.PhoneCodeActivity;
import com.ralbeto.tbk.utils.ModuleUtils;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;


/** The Me tab's summary, its services and the invite code. */
public class MeTabTest extends MoneyTest {

    @Test
    public void summaryShowsStoredMoneyCopiesCodeAndRefreshesOnPull() {
        signIn(10001);
        MainActivity main = meTab();
        // The tab shows "¥" with no space, unlike the "¥ " prefix on the earnings screen.
        waitText(main, R.id.tv_money, () -> "¥" + money(api("/getIncomeSum", 10001, "{}"), "sum_money"));
        assertTrue(AppHost.texts(main).contains("累计收益"));
        assertEquals("邀请码 888888", text(main, R.id.tv_yqm));
        // There is one grid cell for each entry that /getAppMenu returns with menu_type 2.
        assertEquals(api("/getAppMenu", 10001, "{\"menu_type\":2}").getAsJsonArray().size(),
                ((ViewGroup) main.findViewById(R.id.gv)).getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cb_center).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cb_bottom).getVisibility());

        tap(main, R.id.tv_copy);
        waitToast("复制成功");
        assertEquals("888888", clip());

        // A friend signs up with my code: the invite reward shows after a pull down.
        String before = text(main, R.id.tv_money);
        // Registering a friend with code 888888 changes the server's sum. The screen shows the new
        // sum only after the 1500 px pull on sc, and the next wait compares against a fresh api
        // result.
        register("13900000101", "888888");
        pull(main.findViewById(R.id.sc), 1500);
        waitText(main, R.id.tv_money, () -> "¥" + money(api("/getIncomeSum", 10001, "{}"), "sum_money"));
        assertNotEquals(before, text(main, R.id.tv_money));
    }

    @Test
    public void servicesOpenTheirScreens() {
        signIn(10001);
        MainActivity main = meTab();
        int[] ids = {R.id.iv_setting, R.id.iv_quest, R.id.tv_get_money, R.id.tv_btn_sy, R.id.tv_btn_dd,
                R.id.tv_btn_fs, R.id.tv_btn_yq, R.id.iv_char};
        Class<?>[] screens = {SettingActivity.class, YongJinHelpActivity.class, WithdrawActivity.class,
                EarningsActivity.class, OrderActivity.class, FansActivity.class, YaoQingActivity.class, ServiceActivity.class};
        // ids and screens are parallel arrays: the i-th view must open the i-th activity, so both
        // need the same order and length.
        for (int i = 0; i < ids.length; i++) {
            tap(main, ids[i]);
            opened(screens[i]);
        }
        // Grid cells go through their module names: each mapped module is offered once and opens its screen.
        ViewGroup gv = main.findViewById(R.id.gv);
        JsonArray menus = api("/getAppMenu", 10001, "{\"menu_type\":2}").getAsJsonArray();
        Set<String> offered = new HashSet<>();
        for (int i = 0; i < gv.getChildCount(); i++) {
            // Menu entry i is paired with grid child i. Its content is a JSON string that is
            // parsed again to read name, e.g. content {"name":"weigui"} gives weigui.
            String module = JsonParser.parseString(menus.get(i).getAsJsonObject().get("content").getAsString())
                    .getAsJsonObject().get("name").getAsString();
            // Set.add returns false on a repeat, so a module offered twice fails with its name as
            // the message.
            assertTrue(module, offered.add(module));
            tap(gv.getChildAt(i));
            opened(ModuleUtils.MODULE_ACTIVITY.get(module));
        }
        // The set of offered names must equal the keys of MODULE_ACTIVITY, so the grid offers
        // every mapped module and no other.
        assertEquals(ModuleUtils.MODULE_ACTIVITY.keySet(), offered);
    }

    /** A signed-out tap on 我的 asks for a login, and the login lands on 我的. Offline, the tab selected before stays selected. */
    @Test
    public void signedOutMeTapLogsInAndLandsOnMe() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, launching with tab 1 starts on rb_share; the tap on 我的 still
        // asks for a login, and rb_share must stay checked.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = AppHost.launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("tab", 1));
        tap(offline, R.id.rb_me);
        next(LoginHomeActivity.class);
        assertTrue(((RadioButton) offline.findViewById(R.id.rb_share)).isChecked());
        // The saved network info is put back, so the second part runs online.
        shadowOf(cm).setActiveNetworkInfo(online);

        MainActivity main = AppHost.launch(MainActivity.class, new Intent(app(), MainActivity.class));
        tap(main, R.id.rb_me);
        LoginHomeActivity login = next(LoginHomeActivity.class);
        // The login screen receives tab 3 so that signing in comes back to the Me tab; meanwhile
        // the main screen stays on rb_home.
        assertEquals(3, login.getIntent().getIntExtra("tab", -1));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        tap(login, R.id.ll_login_phone);
        PhoneCodeActivity code = next(PhoneCodeActivity.class);
        type(code, R.id.et_phone, "13800000001");
        tap(code, R.id.tv_send_code);
        // Once the code is sent, tv_send_code shows a countdown of digits followed by "s", e.g.
        // "60s".
        AppHost.waitFor(() -> text(code, R.id.tv_send_code).matches("\\d+s"), 8000);
        // The SMS code is read from the test server for the same phone number.
        type(code, R.id.et_code, server.smsCode("13800000001"));
        tap(code, R.id.tv_btn_login);
        MainActivity me = next(MainActivity.class);
        assertTrue(((RadioButton) me.findViewById(R.id.rb_me)).isChecked());
        waitText(me, R.id.tv_yqm, () -> "邀请码 888888");
    }

    /** A failed connection must not sign the user out; the Me tab stays with its user. */
    @Test
    public void serverDownKeepsTheUserSignedIn() {
        signIn(10001);
        // Inside withServerDown, the tab is launched directly on tab 3. The timeout toast must
        // appear, and a second later the user bean must still be set and the invite code still
        // shown.
        AppHost.withServerDown(() -> {
            MainActivity main = AppHost.launch(MainActivity.class,
                    new Intent(app(), MainActivity.class).putExtra("tab", 3));
            waitToast("访问超时，请检查网络!");
            AppHost.waitFor(() -> false, 1000);
            assertNotNull(MyApp.getInstance().getUserBean());
            assertEquals("邀请码 888888", text(main, R.id.tv_yqm));
        });
    }

    /** Drags the view's content down by dy pixels and lets go. */
    static void pull(View v, float dy) {
        // All events share the down time t; moves are 10 ms apart and UP comes at t + 200.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Ten moves split dy evenly: with dy 1500, each step adds 150 px, so y reaches 1600 at i =
        // 10, the same y as the UP event.
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }
}
