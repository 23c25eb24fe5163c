package com.ralbeto.tbk.levels;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.AddressBean;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.uplevel.ConfirmOrderActivity;
import com.ralbeto.tbk.ui.activity.uplevel.EditAddressActivity;
import com.ralbeto.tbk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Each test works with users of its own, registered through the backend stand-in (with friends
 * registered under their invite code where a test needs them), so no test depends on another.
 */
abstract class LevelsTestBase extends AppTest {
    /** A goods item whose upgrade banner shows (top_commission_fee above 0). */
    static final String GOODS = "580000001037";
    /** The SDK version a WeChat answer names. */
    static final int WX_SDK = 0x28000000;

    /**
     * Resets the pay answer so that the next test starts unpaid.
     */
    @After
    public void unpaid() {
        PayTask.setAnswerPaid(false);
        // Runs what the last tap posted (ButterKnife re-enables its static click guard that way), so
        // the next test's taps are not swallowed.
        try {
            shadowOf(getMainLooper()).idle();
        } catch (RuntimeException ignored) {
        }
    }

    /** A new user with the given number of friends registered with its invite code. */
    JsonObject userWithFriends(int friends) {
        // A null invite code registers the user without an inviter.
        JsonObject u = register(freshPhone(), null);
        for (int i = 0; i < friends; i++) register(freshPhone(), u.get("invitecode").getAsString());
        return u;
    }

    /** A new 钻石VIP (level 1), upgraded through three invited friends. */
    JsonObject vip() {
        // Three invited friends let the user take plan 1, and the backend answers code 200.
        JsonObject u = userWithFriends(3);
        JsonObject plan = new JsonObject();
        plan.addProperty("id", 1);
        assertEquals(200, post("/upgradeVip", id(u), plan.toString()).getAsJsonObject("resMsg").get("code").getAsInt());
        return u;
    }

    static long id(JsonObject u) {
        return u.get("userId").getAsLong();
    }

    int level(JsonObject u) {
        return serverUser(id(u)).get("level").getAsInt();
    }

    /** Opens the goods detail and taps its upgrade banner; returns the screen the banner opened. */
    static Activity tapUpgradeBanner() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("str", GOODS);
        Activity detail = AppHost.launch(GoodsDetailActivity.class, i);
        assertTrue(AppHost.waitFor(() -> detail.findViewById(R.id.rl_up) != null
                && detail.findViewById(R.id.rl_up).isShown(), 10000));
        tap(detail, R.id.rl_up);
        return AppHost.next(10000);
    }

    /**
     * Kept so that editAddress can drive this screen's lifecycle around the address form.
     */
    ActivityController<ConfirmOrderActivity> confirmOrder;

    /** The confirm-order screen as the package screen opens it for 合伙人礼包A and its first goods item. */
    Activity openConfirmOrder() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("goodsUrl", "/img/score/201.png").putExtra("goodsTitle", "精华护肤套装")
                .putExtra("goodsMoney", 199.0).putExtra("goodsId", 201).putExtra("goodsNum", 1)
                .putExtra("levelId", 11).putExtra("levelName", "合伙人礼包A");
        confirmOrder = Robolectric.buildActivity(ConfirmOrderActivity.class, i).setup();
        Activity confirm = confirmOrder.get();
        // Either row showing means the address load has finished.
        assertTrue(AppHost.waitFor(() -> confirm.findViewById(R.id.rl_no_address).isShown()
                || confirm.findViewById(R.id.rl_address).isShown(), 10000));
        return confirm;
    }

    /**
     * Opens the address form from the confirm-order row, lets fill do its part, and returns to the
     * confirm-order screen with the form's result, as the system would.
     */
    void editAddress(int row, Consumer<Activity> fill) {
        ConfirmOrderActivity confirm = confirmOrder.get();
        tap(confirm, row);
        // Peeked before next() takes the started form, so that the request can be answered below.
        Intent asked = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        Activity edit = AppHost.next(5000);
        assertTrue(edit instanceof EditAddressActivity);
        // Pauses and stops the confirm screen as the system does while the form covers it.
        confirmOrder.pause().stop();
        fill.accept(edit);
        // After a valid save the form finishes by itself.
        assertTrue(AppHost.waitFor(edit::isFinishing, 10000));
        confirmOrder.restart().start();
        // The result is delivered before resume, in the order the system uses.
        shadowOf(confirm).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        confirmOrder.resume();
        // The screen reloads the addresses on resume; only the reloaded ones carry the server's id.
        assertTrue(AppHost.waitFor(() -> {
            List<?> list = (List<?>) field(confirm, "list");
            return list != null && ((AddressBean) list.get(0)).getId() != 0;
        }, 10000));
    }

    /**
     * Reads a field declared on the object's own class, not on its superclasses. Reflection
     * failures become unchecked.
     */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fills the address form, picking the region by turning the province wheel provinceRows down. */
    static void fillAddress(Activity edit, String name, String phone, int provinceRows, String detail) {
        type(edit, R.id.et_name, name);
        type(edit, R.id.et_phone, phone);
        tap(edit, R.id.tv_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.waitFor(() -> picker.findViewById(R.id.id_province).getHeight() > 0, 3000));
        turn(picker.findViewById(R.id.id_province), provinceRows);
        tap(picker.findViewById(R.id.tv_confirm));
        type(edit, R.id.et_address, detail);
    }

    /** Taps a wheel rows below its centre, as a user picks a row there. */
    static void turn(View wheel, int rows) {
        // Assumes rows 40 dp high. For example, at density 1.5 two rows fall 120 px below the
        // centre.
        float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // A down and an up at one point 50 ms apart make a tap, not a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
    }

    /** Delivers WeChat's answer to a payment request, as the WeChat app sends it back. */
    static Activity wxAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // The answer's fields go into the extras as WeChat's own bundle would carry them.
        resp.toBundle(b);
        String pkg = "com.tencent.mm";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "").putExtra("_mmessage_sdkVersion", WX_SDK)
                .putExtra("_mmessage_appPackage", pkg).putExtra("_wxapi_command_type", 5)
                .putExtra("_mmessage_checksum", a.a("", WX_SDK, pkg));
        return AppHost.launch(WXPayEntryActivity.class, i);
    }

    /** The pending order kept on the device for a payment made before an address was given. */
    static String pendingOrder(JsonObject u) {
        // One preferences file per user id. Null when no order is pending.
        return RuntimeEnvironment.getApplication().getSharedPreferences("localCache" + id(u), 0).getString("orderId", null);
    }

    /** The order number of the last payment handed to the payment SDK. */
    static String lastPaidOrderNo() {
        List<String> orders = PayTask.getOrders();
        String s = orders.get(orders.size() - 1);
        // The order string starts with out_trade_no, so the number runs up to the first '&'. For
        // example, "out_trade_no=123&total_amount=199.0" gives "123".
        return s.substring("out_trade_no=".length(), s.indexOf('&'));
    }

    /** Texts shown in the dialog now on top, or an empty list when none shows. */
    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that is dismissed but still latest counts as none.
        return d != null && d.isShowing() ? AppHost.texts(d) : new ArrayList<>();
    }
}
