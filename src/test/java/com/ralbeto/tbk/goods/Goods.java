package com.ralbeto.tbk.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** What the goods tests share: a signed-in user and the detail screen. */
final class Goods {
    private Goods() {
    }

    /** Signs in as a seed user as the app knows it after login (from /getUserInfo). */
    static void signIn(long userId) {
        JsonObject u = AppTest.post("/getUserInfo", userId, "{}").getAsJsonObject("datas");
        MyApp.getInstance().setUserBean(new Gson().fromJson(u, UserBean.class));
    }

    private static int phones;

    /** Registers a new user on the stand-in (level 0, not authorised with the shop) and signs in as it. */
    static long signInNew(BackendServer server) {
        String phone;
        do {
            phone = String.format("1390%07d", (System.nanoTime() / 1000 + phones++) % 10000000);
        } while (AppTest.post("/sendCode", -1, "{\"mobile\":\"" + phone + "\",\"busType\":1}")
                .getAsJsonObject("resMsg").get("code").getAsInt() != 200);
        JsonObject u = AppTest.post("/registerByPhone", -1, "{\"phone\":\"" + phone + "\",\"smsCode\":\""
                + server.smsCode(phone) + "\",\"token\":\"t\"}").getAsJsonObject("datas");
        MyApp.getInstance().setUserBean(new Gson().fromJson(u, UserBean.class));
        return MyApp.getInstance().getUserBean().getUserId();
    }

    static GoodsDetailActivity detail(String numIid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("str", numIid);
        GoodsDetailActivity a = AppHost.launch(GoodsDetailActivity.class, i);
        AppHost.waitFor(() -> AppHost.texts(a).stream().anyMatch(t -> t.startsWith("购买返")) || visible(a, R.id.ll_no_goods), 10000);
        settle();
        return a;
    }

    /** Lets the app's double-tap guard (500 ms since any last tap) pass the next tap. */
    static void settle() {
        AppHost.waitFor(() -> false, 600);
    }

    static boolean visible(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }
}
