package com.ralbeto.tbk.account;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import com.ralbeto.tbk.utils.SmsCodeUtils;

import cn.sharesdk.framework.ShareSDK;

/** Helpers of the account tests: real taps, toasts, fresh phone numbers and direct server look-ups. */
abstract class AccountTestBase extends AppTest {
    private static final Random RANDOM = new Random();

    @Before
    public void noWechatUser() {
        ShareSDK.reset();
        SmsCodeUtils.stopTimer();
    }

    @After
    public void forgetWechatUser() {
        ShareSDK.reset();
    }

    /** A phone number no other test uses. */
    static String freshPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Taps a view after the app's 500 ms tap filter has passed; toasts shown before are forgotten. */
    protected static void tap(View view) {
        AppHost.waitFor(() -> false, 550);
        ShadowToast.reset();
        view.performClick();
        AppHost.waitFor(() -> false, 50);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static boolean toast(String text) {
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 8000);
    }

    /** The user's profile as the server holds it. */
    JsonObject serverUser(long userId) throws Exception {
        return post("/getUserInfo", userId, "{}").getAsJsonObject("datas");
    }

    /** A user registered on the server by phone with invite code 888888; returns the reply's user. */
    JsonObject newUser(String phone) throws Exception {
        post("/sendCode", -1, "{\"busType\":1,\"mobile\":\"" + phone + "\"}");
        return post("/registerByPhone", -1, "{\"inviteCode\":\"888888\",\"phone\":\"" + phone
                + "\",\"smsCode\":\"" + server.smsCode(phone) + "\",\"token\":\"t\"}").getAsJsonObject("datas");
    }
}
