/*
 * Gives the tests one local backend server per class loader, and the means to break it: stop and
 * restart it, hold its port without answering, or reseed it. waitFor is the common clock: it lets
 * the main looper and real threads run together, and nextIntent, launch and the tap helpers all
 * wait through it. The text and PNG helpers read what a screen shows.
 */
package com.ralbeto.tbk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part for the start and the tests: the backend stand-in on 127.0.0.1, the main looper
 * run alongside real time, started activities launched, and what a screen shows.
 */
public final class AppHost {
    /**
     * Shared by every test in the class loader; reseed replaces it.
     */
    private static BackendServer server;

    private AppHost() {
    }

    /** Starts the backend stand-in once per class loader and points the app at it. */
    public static BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Repeated on every call, so the address is set again even when the server was already
        // running.
        BackendServer.pointApp(server.url());
        return server;
    }

    /**
     * Runs body while the app's server is down: the stand-in stops, then answers again on the same
     * address (the app keeps the one it first built its client with), with the state it had.
     */
    public static void withServerDown(Runnable body) {
        backend().stop();
        try {
            body.run();
        } finally {
            // In finally, so the server answers again even when body fails.
            server.restart();
        }
    }

    /** Runs body while the server takes the app's requests and answers none, so they stay on their way. */
    public static void withServerSilent(Runnable body) {
        backend().stop();
        // A bare socket on that port takes connections into its backlog but never reads or
        // replies, so requests hang; closing it here frees the port before the restart.
        try (ServerSocket silent = new ServerSocket(URI.create(server.url()).getPort())) {
            body.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            server.restart();
        }
    }

    /** Starts a fresh stand-in on the same address, its state read from the seed file backend.seed names. */
    public static void reseed() {
        // The port is read before the stop, and the new server binds the same one so the app's
        // saved address still works.
        int port = URI.create(backend().url()).getPort();
        server.stop();
        server = BackendServer.start(port);
    }

    /** Runs the main looper along with real time until cond holds or ms have passed. */
    public static boolean waitFor(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            // Each slice runs the looper tasks due within 20 ms of fake time, then the sleep gives
            // background threads 20 ms of real time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            // cond is checked after each slice, so it runs at least once even with ms 0; false
            // comes back on timeout or interrupt.
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next screen the app asks for, waiting up to ms for it, without starting it; null if none. */
    public static Intent nextIntent(long ms) {
        Intent[] found = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so a later call sees
        // the one after it.
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, ms);
        return found[0];
    }

    /** Launches the next activity the app starts, waiting up to ms for it; null if none. */
    @SuppressWarnings("unchecked")
    public static Activity next(long ms) {
        Intent found = nextIntent(ms);
        if (found == null) return null;
        try {
            // Needs an explicit intent, since the class comes from its component name.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(found.getComponent().getClassName());
            return launch(cls, found);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // 300 ms of looper and real time let the new screen's first requests and posted tasks
        // settle.
        waitFor(() -> false, 300);
        return activity;
    }

    /** Texts of the visible TextViews (buttons and edit boxes included) of the activity, trimmed. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Texts of the visible TextViews of the dialog, trimmed. */
    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Texts of the visible TextViews under root, trimmed. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (!text.isEmpty()) out.add(text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1 x 1, since a bitmap can't be made with a zero width or height before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
