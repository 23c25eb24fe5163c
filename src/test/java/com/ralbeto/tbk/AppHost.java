package com.ralbeto.tbk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.ralbeto.tbk.net.base.BaseRetrofit;

/**
 * The host's part for the start and the tests: the backend stand-in on 127.0.0.1, the main looper
 * run alongside real time, started activities launched, and what a screen shows.
 */
public final class AppHost {
    private static BackendServer server;

    private AppHost() {
    }

    /** Starts the backend stand-in once per class loader and points the app at it. */
    public static BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        BackendServer.pointApp(server.url());
        return server;
    }

    /**
     * Runs body while the app's server is unreachable: stops the stand-in, then starts a fresh one
     * (seed state) on the same port, since the app keeps the address it first built its client with.
     */
    public static void withBackendDown(Runnable body) {
        backend();
        int port = java.net.URI.create(server.url()).getPort();
        server.stop();
        try {
            body.run();
        } finally {
            server = BackendServer.start(port);
        }
    }

    /**
     * Runs body while the app's calls go to a stopped server, the stand-in keeping its state. The
     * app builds its Retrofit and each model once per run, so they are dropped for the dead address
     * and put back afterwards.
     */
    public static void withServerUnreachable(Runnable body) {
        BackendServer dead = BackendServer.start(0);
        dead.stop();
        Map<Field, Object> saved = new HashMap<>();
        try {
            saved.put(BaseRetrofit.class.getDeclaredField("retrofit"), null);
            for (String name : new String[]{"BrandModels", "ChoiceModels", "DiscountCouponModels", "FriendModels",
                    "GuideModels", "LevelModels", "MessageModel", "OrderIncomeModels", "OrderModels", "PaiMingModels",
                    "SearchModels", "ShareModels", "TaoBaoImageModel", "UserModels", "VersionModel"}) {
                Class<?> c = Class.forName("com.ralbeto.tbk.net.models." + name);
                for (Field f : c.getDeclaredFields())
                    if (f.getType() == c && Modifier.isStatic(f.getModifiers())) saved.put(f, null);
            }
            for (Field f : saved.keySet()) {
                f.setAccessible(true);
                saved.put(f, f.get(null));
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BackendServer.pointApp(dead.url());
        try {
            body.run();
        } finally {
            BackendServer.pointApp(backend().url());
            saved.forEach((f, v) -> {
                try {
                    f.set(null, v);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /** Runs the main looper along with real time until cond holds or ms have passed. */
    public static boolean waitFor(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Launches the next activity the app starts, waiting up to ms for it; null if none. */
    @SuppressWarnings("unchecked")
    public static Activity next(long ms) {
        Intent[] found = new Intent[1];
        if (!waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, ms))
            return null;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(found[0].getComponent().getClassName());
            return launch(cls, found[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        waitFor(() -> false, 300);
        return activity;
    }

    /** Texts of the visible TextViews (buttons and edit boxes included) of the activity. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Texts of the visible TextViews under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
