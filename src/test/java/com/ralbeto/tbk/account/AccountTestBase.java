package com.ralbeto.tbk.account;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import com.ralbeto.tbk.net.models.UserModels;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /** Posts a JSON body to the server as user userId and returns the reply envelope. */
    JsonObject api(String path, long userId, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("Userid", String.valueOf(userId));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) bos.write(b, 0, n);
            return JsonParser.parseString(new String(bos.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The user's profile as the server holds it. */
    JsonObject serverUser(long userId) throws Exception {
        return api("/getUserInfo", userId, "{}").getAsJsonObject("datas");
    }

    /** A user registered on the server by phone with invite code 888888; returns the reply's user. */
    JsonObject newUser(String phone) throws Exception {
        api("/sendCode", -1, "{\"busType\":1,\"mobile\":\"" + phone + "\"}");
        return api("/registerByPhone", -1, "{\"inviteCode\":\"888888\",\"phone\":\"" + phone
                + "\",\"smsCode\":\"" + server.smsCode(phone) + "\",\"token\":\"t\"}").getAsJsonObject("datas");
    }

    /** Runs body while the app's account calls go to a stopped server (Retrofit and UserModels are built once, so they are rebuilt). */
    void withServerDown(Runnable body) throws Exception {
        AppHost.withServerUnreachable(body);
    }
}
