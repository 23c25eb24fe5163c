package com.ralbeto.tbk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import backend.BackendServer;

/**
 * Base of the app's tests: the app pointed at the backend stand-in before each test. MyApp installs
 * LeakCanary in every test's new application, and LeakCanary allows one install per class loader,
 * so its record is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void pointAtBackend() {
        server = AppHost.backend();
    }

    /** A user's tap: the app drops taps within 500 ms of the last one, so a user's pace is kept. */
    protected static void tap(View view) {
        AppHost.waitFor(() -> false, 600);
        assertNotNull(view);
        view.performClick();
        AppHost.waitFor(() -> false, 100);
    }

    /** The clipboard's text, or null when it holds none. */
    protected static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    /** The first visible TextView under root showing text (trimmed), or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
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
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("Userid", String.valueOf(userId));
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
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
            int[] px = image.getRGB(0, 0, w, h, null, 0, w);
            return new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))))[0].getText();
        } catch (IOException | ReaderException e) {
            throw new AssertionError("no QR code read from " + picture, e);
        }
    }

    @After
    public void clearAppState() {
        LeakCanaryInternals.installedRefWatcher = null;
        // ButterKnife turns taps back on from a task on the main looper; run it so no tap is
        // dropped in the next test.
        shadowOf(getMainLooper()).idle();
        // MyApp's crash handler ends the process; it goes with the test's application, so a
        // thread left over from this test cannot end the run.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
