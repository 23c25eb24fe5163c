package com.ralbeto.tbk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
