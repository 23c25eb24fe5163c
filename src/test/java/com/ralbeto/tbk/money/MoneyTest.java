package com.ralbeto.tbk.money;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.utils.UserUtils;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.function.Supplier;

/** Helpers of the Me-and-money tests: a signed-in seed user, taps, toasts and the server's own view. */
abstract class MoneyTest extends AppTest {

    /** Signs in a stored user as a restart would find it: saved in the DB and held by the app. */
    UserBean login(long id) {
        UserBean user = new Gson().fromJson(api("/getUserInfo", id, "{}"), UserBean.class);
        UserUtils.saveUser(user);
        MyApp.getInstance().setUserBean(user);
        return user;
    }

    /** The Me tab of the main screen, once its money summary has arrived. */
    MainActivity meTab() {
        MainActivity main = AppHost.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3));
        waitText(main, com.ralbeto.tbk.R.id.sy_jr, () -> money(api("/getUserMoneyInfo", MyApp.getInstance().getUserBean().getUserId(), "{}"), "todayMoney"));
        return main;
    }

    /** Posts to the backend stand-in as the app does and returns its datas (null when none). */
    JsonElement api(String path, long userId, String body) {
        JsonObject env = JsonParser.parseString(post(path, userId, body)).getAsJsonObject();
        return env.get("datas");
    }

    private String post(String path, long userId, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Userid", String.valueOf(userId));
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A money field of a backend reply as the app formats it (two decimals, no trailing zeros). */
    static String money(JsonElement o, String key) {
        return com.ralbeto.tbk.utils.GoodsUtils.getMoney(o.getAsJsonObject().get(key).getAsDouble());
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Waits until the view shows the expected text (computed each time), then checks it. */
    static void waitText(Activity a, int id, Supplier<String> expected) {
        String want = expected.get();
        AppHost.waitFor(() -> text(a, id).contains(want), 10000);
        org.junit.Assert.assertTrue("want " + want + " in " + text(a, id), text(a, id).contains(want));
    }

    static void waitToast(String text) {
        AppHost.waitFor(() -> Objects.equals(text, ShadowToast.getTextOfLatestToast()), 10000);
        org.junit.Assert.assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The next activity the app started, checked to be of the class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> cls) {
        Activity a = AppHost.next(8000);
        assertNotNull("no activity started, wanted " + cls.getSimpleName(), a);
        org.junit.Assert.assertEquals(cls, a.getClass());
        return (T) a;
    }

    /** The next screen the app asked for, without starting it. */
    static Intent nextIntent() {
        Intent[] found = new Intent[1];
        AppHost.waitFor(() -> (found[0] = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 8000);
        assertNotNull("no screen started", found[0]);
        return found[0];
    }

    static void assertOpens(Class<?> cls) {
        org.junit.Assert.assertEquals(cls.getName(), nextIntent().getComponent().getClassName());
    }

    /** Registers a new user through the server with an invite code, as the sign-up screen does. */
    void register(String phone, String invite) {
        api("/sendCode", -1, "{\"mobile\":\"" + phone + "\",\"busType\":1}");
        api("/registerByPhone", -1, "{\"phone\":\"" + phone + "\",\"inviteCode\":\"" + invite
                + "\",\"smsCode\":\"" + server.smsCode(phone) + "\"}");
    }

    /**
     * Runs body while the app's calls go to a stopped server. Retrofit and the models are built once
     * per run, so they are dropped for the dead address and put back afterwards.
     */
    void withServerDown(Runnable body) {
        AppHost.withServerUnreachable(body);
    }

    /** The rows a recycler view holds, once laid out on a phone-sized area. */
    static java.util.List<String> rowTexts(android.support.v7.widget.RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(rv, out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    static java.util.List<?> data(android.support.v7.widget.RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }
}
