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
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.AddressBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.uplevel.ConfirmOrderActivity;
import com.ralbeto.tbk.ui.activity.uplevel.EditAddressActivity;
import com.ralbeto.tbk.utils.UserUtils;
import com.ralbeto.tbk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;


/**
 * Each test works with users of its own, registered through the backend stand-in (with friends
 * registered under their invite code where a test needs them), so no test depends on another.
 */
abstract class LevelsTestBase extends AppTest {
    static final Random RANDOM = new Random();
    /** A goods item whose upgrade banner shows (top_commission_fee above 0). */
    static final String GOODS = "580000001037";
    /** The SDK version a WeChat answer names. */
    static final int WX_SDK = 0x28000000;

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

    /** Registers a new user by phone, under inviteCode when not null. */
    JsonObject register(String inviteCode) {
        String phone = "15" + (100000000 + RANDOM.nextInt(900000000));
        JsonObject send = new JsonObject();
        send.addProperty("mobile", phone);
        send.addProperty("busType", 1);
        post("/sendCode", -1, send.toString());
        JsonObject reg = new JsonObject();
        reg.addProperty("phone", phone);
        reg.addProperty("smsCode", server.smsCode(phone));
        reg.addProperty("inviteCode", inviteCode);
        return post("/registerByPhone", -1, reg.toString()).getAsJsonObject("datas");
    }

    /** A new user with the given number of friends registered with its invite code. */
    JsonObject userWithFriends(int friends) {
        JsonObject u = register(null);
        for (int i = 0; i < friends; i++) register(u.get("invitecode").getAsString());
        return u;
    }

    /** A new 钻石VIP (level 1), upgraded through three invited friends. */
    JsonObject vip() {
        JsonObject u = userWithFriends(3);
        JsonObject plan = new JsonObject();
        plan.addProperty("id", 1);
        assertEquals(200, post("/upgradeVip", id(u), plan.toString()).getAsJsonObject("resMsg").get("code").getAsInt());
        return u;
    }

    /** Signs the user in on the device, as a login leaves it. */
    static void signIn(JsonObject u) {
        UserBean bean = new Gson().fromJson(u, UserBean.class);
        UserUtils.saveUser(bean);
        MyApp.getInstance().setUserBean(bean);
    }

    static long id(JsonObject u) {
        return u.get("userId").getAsLong();
    }

    /** The user as the server now has it. */
    JsonObject serverUser(JsonObject u) {
        return post("/getUserInfo", id(u), "{}").getAsJsonObject("datas");
    }

    int level(JsonObject u) {
        return serverUser(u).get("level").getAsInt();
    }

    /** Opens the goods detail and taps its upgrade banner; returns the screen the banner opened. */
    static Activity tapUpgradeBanner() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("str", GOODS);
        Activity detail = AppHost.launch(GoodsDetailActivity.class, i);
        assertTrue(AppHost.waitFor(() -> detail.findViewById(R.id.rl_up) != null
                && detail.findViewById(R.id.rl_up).isShown(), 10000));
        click(detail, R.id.rl_up);
        return AppHost.next(10000);
    }

    ActivityController<ConfirmOrderActivity> confirmOrder;

    /** The confirm-order screen as the package screen opens it for 合伙人礼包A and its first goods item. */
    Activity openConfirmOrder() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("goodsUrl", "/img/score/201.png").putExtra("goodsTitle", "精华护肤套装")
                .putExtra("goodsMoney", 199.0).putExtra("goodsId", 201).putExtra("goodsNum", 1)
                .putExtra("levelId", 11).putExtra("levelName", "合伙人礼包A");
        confirmOrder = Robolectric.buildActivity(ConfirmOrderActivity.class, i).setup();
        Activity confirm = confirmOrder.get();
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
        click(confirm, row);
        Intent asked = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        Activity edit = AppHost.next(5000);
        assertTrue(edit instanceof EditAddressActivity);
        confirmOrder.pause().stop();
        fill.accept(edit);
        assertTrue(AppHost.waitFor(edit::isFinishing, 10000));
        confirmOrder.restart().start();
        shadowOf(confirm).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        confirmOrder.resume();
        // The screen reloads the addresses on resume; only the reloaded ones carry the server's id.
        assertTrue(AppHost.waitFor(() -> {
            List<?> list = (List<?>) field(confirm, "list");
            return list != null && ((AddressBean) list.get(0)).getId() != 0;
        }, 10000));
    }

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
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_phone)).setText(phone);
        click(edit, R.id.tv_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.waitFor(() -> picker.findViewById(R.id.id_province).getHeight() > 0, 3000));
        turn(picker.findViewById(R.id.id_province), provinceRows);
        click(picker.findViewById(R.id.tv_confirm));
        ((EditText) edit.findViewById(R.id.et_address)).setText(detail);
    }

    /** Taps a wheel rows below its centre, as a user picks a row there. */
    static void turn(View wheel, int rows) {
        float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
    }

    /** Delivers WeChat's answer to a payment request, as the WeChat app sends it back. */
    static Activity wxAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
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
        return RuntimeEnvironment.getApplication().getSharedPreferences("localCache" + id(u), 0).getString("orderId", null);
    }

    /** The order number of the last payment handed to the payment SDK. */
    static String lastPaidOrderNo() {
        List<String> orders = PayTask.getOrders();
        String s = orders.get(orders.size() - 1);
        return s.substring("out_trade_no=".length(), s.indexOf('&'));
    }

    /** Taps a view as a user would: after the app's 500 ms double-tap guard has passed. */
    static void click(View v) {
        AppHost.waitFor(() -> false, 600);
        assertTrue(v.performClick());
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Texts shown in the dialog now on top, or an empty list when none shows. */
    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? AppHost.texts(d) : new ArrayList<>();
    }

    static boolean toastIs(String text) {
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}
