package com.ralbeto.tbk;

import android.app.Activity;

import com.ralbeto.tbk.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as its host would: the backend stand-in on 127.0.0.1, SplashActivity under
 * Robolectric, then every screen the app opens until the first one stays; prints that screen's
 * class and texts and saves a PNG of it to target/start.png.
 */
public class Start {

    public static void main(String[] args) {
        // Runs the test class from main, so the start can be launched as a plain program.
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Exit status 0 only when the launch passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics, so the PNG shows the drawn screen.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch extends AppTest {
        @Test
        public void start() throws Exception {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash screen gets 5 s to open the next screen, later screens 2 s. The loop
            // stops at the first screen that opens nothing.
            for (Activity next = AppHost.next(5000); next != null; next = AppHost.next(2000))
                screen = next;
            System.out.println("Screen: " + screen.getClass().getName());
            System.out.println("Texts: " + AppHost.texts(screen));
            File png = new File("target/start.png");
            AppHost.png(screen, png);
            System.out.println("Picture: " + png.getAbsolutePath());
        }
    }
}
