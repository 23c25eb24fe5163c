package com.ralbeto.tbk.goods;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the goods tests share: a signed-in seed user, the detail screen, the clipboard, a server read. */
final class Goods {
    private Goods() {
    }

    /** Signs in as a seed user as the app knows it after login (from /getUserInfo). */
    static void signIn(String server, long userId) {
        JsonObject u = post(server, "/getUserInfo", "{}", userId).getAsJsonObject("datas");
        MyApp.getInstance().setUserBean(new com.google.gson.Gson().fromJson(u, UserBean.class));
    }

    private static int phones;

    /** Registers a new user on the stand-in (level 0, not authorised with the shop) and signs in as it. */
    static long signInNew(backend.BackendServer server) {
        String phone;
        do {
            phone = String.format("1390%07d", (System.nanoTime() / 1000 + phones++) % 10000000);
        } while (post(server.url(), "/sendCode", "{\"mobile\":\"" + phone + "\",\"busType\":1}", -1)
                .getAsJsonObject("resMsg").get("code").getAsInt() != 200);
        JsonObject u = post(server.url(), "/registerByPhone", "{\"phone\":\"" + phone + "\",\"smsCode\":\""
                + server.smsCode(phone) + "\",\"token\":\"t\"}", -1).getAsJsonObject("datas");
        MyApp.getInstance().setUserBean(new com.google.gson.Gson().fromJson(u, UserBean.class));
        return MyApp.getInstance().getUserBean().getUserId();
    }

    static GoodsDetailActivity detail(String numIid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("str", numIid);
        GoodsDetailActivity a = AppHost.launch(GoodsDetailActivity.class, i);
        AppHost.waitFor(() -> AppHost.texts(a).stream().anyMatch(t -> t.startsWith("购买返")) || visible(a, com.ralbeto.tbk.R.id.ll_no_goods), 10000);
        settle();
        return a;
    }

    /** Lets the app's double-tap guard (500 ms since any last tap) pass the next tap. */
    static void settle() {
        AppHost.waitFor(() -> false, 600);
    }

    static boolean visible(Activity a, int id) {
        android.view.View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    /** POSTs to the backend stand-in as the app does, for reading what it stored. */
    static JsonObject post(String server, String path, String json, long userId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Userid", String.valueOf(userId));
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) bos.write(b, 0, n);
            }
            return JsonParser.parseString(new String(bos.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
