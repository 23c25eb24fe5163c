/*
 * Holds the shared setup and helpers for app tests run against the local backend server. The
 * @Before makes sure the server runs; the helpers drive screens like a user, reach the server
 * directly over HTTP, and read results from toasts, intents, the clipboard and QR posters; the
 * @After leaves no state for the next test to pick up. register, serverUser and signIn work
 * together to put a registered user on the device without going through the login screens.
 */
package com.ralbeto.tbk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.utils.ACache;
import com.ralbeto.tbk.utils.UserUtils;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.BackendServer;

/**
 * Base of the app's tests: the app pointed at the backend stand-in before each test. MyApp installs
 * LeakCanary in every test's new application, and LeakCanary allows one install per class loader,
 * so its record is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Unseeded, so phone numbers differ between runs as well as between tests.
     */
    private static final Random RANDOM = new Random();
    protected BackendServer server;

    @Before
    public void pointAtBackend() {
        // Runs before each test, starting the server the first time and pointing the new app at
        // it.
        server = AppHost.backend();
    }

    /**
     * A user's tap, checked to reach a listener (a checkable button handles it itself): the app drops
     * taps within 500 ms of the last one, so a user's pace is kept. Toasts shown before are forgotten.
     */
    protected static void tap(View view) {
        // 600 ms is over the app's 500 ms tap window, with 100 ms to spare.
        AppHost.waitFor(() -> false, 600);
        ShadowToast.reset();
        // performClick is true only when a click listener ran; a checkable view that just toggles
        // is accepted anyway.
        assertTrue(view.performClick() || view instanceof Checkable);
        // Lets the work the click posted start before the test goes on.
        AppHost.waitFor(() -> false, 100);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        // Throws ClassCastException when id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits up to 15 s for the latest toast to read text, and checks that it does. */
    protected static void waitToast(String text) {
        AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
        // The assert after the wait makes a timeout fail while showing the toast that was actually
        // displayed.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The next screen the app asks for (within 8 s), checked to be of cls, without starting it. */
    protected static Intent opened(Class<?> cls) {
        Intent next = AppHost.nextIntent(8000);
        assertNotNull("no screen started, wanted " + cls.getSimpleName(), next);
        // Compared by fully qualified class name.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity as a returning user sees it (no guide), on the home tab. */
    protected static MainActivity main() {
        // Written before the launch, so it is in place when the activity starts.
        ACache.get(app()).put("firstLogin", false);
        return AppHost.launch(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    /** A phone number no other test uses. */
    protected static String freshPhone() {
        // Always 11 digits, because nextInt(100_000_000) is zero-padded to 8: 42 gives
        // 13900000042.
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** A user registered on the server by phone, under inviteCode (none when null); returns the reply's user. */
    protected JsonObject register(String phone, String inviteCode) {
        // sendCode comes first, so the server has a code for phone for smsCode to read back.
        post("/sendCode", -1, "{\"busType\":1,\"mobile\":\"" + phone + "\"}");
        JsonObject reg = new JsonObject();
        reg.addProperty("phone", phone);
        reg.addProperty("smsCode", server.smsCode(phone));
        reg.addProperty("inviteCode", inviteCode);
        reg.addProperty("token", "t");
        // The user sits under the reply envelope's datas member.
        return post("/registerByPhone", -1, reg.toString()).getAsJsonObject("datas");
    }

    /** The user's profile as the server holds it. */
    protected static JsonObject serverUser(long userId) {
        // The Userid header set by post is the only id sent, so it chooses whose profile comes
        // back.
        return post("/getUserInfo", userId, "{}").getAsJsonObject("datas");
    }

    /** Signs the server's user in on the device as a login leaves it: saved in the DB and held by the app. */
    protected static UserBean signIn(JsonObject user) {
        // Gson fills UserBean from the reply's JSON by field name.
        UserBean bean = new Gson().fromJson(user, UserBean.class);
        // Both the saved copy and the copy the app holds are set, so code reading either one sees
        // the user.
        UserUtils.saveUser(bean);
        MyApp.getInstance().setUserBean(bean);
        return bean;
    }

    protected static UserBean signIn(long userId) {
        // Reads the profile fresh from the server, then signs it in.
        return signIn(serverUser(userId));
    }

    /** The goods items' ids, in order. */
    protected static List<String> ids(List<GoodsItemBean.ResultsBean> goods) {
        List<String> out = new ArrayList<>();
        for (GoodsItemBean.ResultsBean g : goods) out.add(g.getNum_iid());
        return out;
    }

    /** The clipboard's text, or null when it holds none. */
    protected static String clip() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    /** The first visible TextView under root showing text (trimmed), or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // Depth-first, with children in order; the match is on the trimmed text, and hidden
        // subtrees are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Posts a JSON body to the backend stand-in as user userId, as the app does; returns the reply envelope. */
    public static JsonObject post(String path, long userId, String json) {
        try {
            // backend() also makes sure the server is running before the request.
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("Userid", String.valueOf(userId));
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws on an HTTP error status, which comes out as
            // IllegalStateException.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // Reads until the end of the stream, 4 KB at a time.
                for (int n; (n = in.read(b)) != -1; ) bytes.write(b, 0, n);
                return JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text of the QR code in a picture file (a poster with the code somewhere in it). The multi
     * reader tries each right-angled triple of finder patterns; zxing 3.3.3's single reader keeps the
     * three seen most often, and in about 1 code in 100 a block of data modules passes for one.
     */
    protected static String qr(File picture) {
        try {
            BufferedImage image = ImageIO.read(picture);
            int w = image.getWidth(), h = image.getHeight();
            // getRGB returns packed ARGB ints, one row of w after another, which is the layout
            // RGBLuminanceSource takes.
            int[] px = image.getRGB(0, 0, w, h, null, 0, w);
            // The first code found is returned; when there is none, decodeMultiple throws a
            // ReaderException, which becomes the AssertionError below.
            return new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))))[0].getText();
        } catch (IOException | ReaderException e) {
            throw new AssertionError("no QR code read from " + picture, e);
        }
    }

    @After
    public void clearAppState() {
        LeakCanaryInternals.installedRefWatcher = null;
        // Replies still on their way reach this test's app, not the next test's (a late user reply
        // would sign the next test in).
        AppHost.waitFor(() -> false, 300);
        // ButterKnife turns taps back on from a task on the main looper; run it so no tap is
        // dropped in the next test.
        shadowOf(getMainLooper()).idle();
        // MyApp's crash handler ends the process; it goes with the test's application, so a
        // thread left over from this test cannot end the run.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
