package com.ralbeto.tbk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
