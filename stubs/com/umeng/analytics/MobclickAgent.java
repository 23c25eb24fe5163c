// Stand-in for the analytics SDK's reporting calls (com.umeng.analytics.MobclickAgent): sends nothing,
// keeps the reported errors and the signed-in profile so a test can read them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> errors = new ArrayList<>();
    private static boolean catchUncaughtExceptions;
    private static String profile;

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static synchronized void reportError(Context context, String error) {
        errors.add(error);
    }

    public static synchronized void reportError(Context context, Throwable error) {
        errors.add(String.valueOf(error));
    }

    public static synchronized void onProfileSignIn(String id) {
        profile = id;
    }

    public static synchronized void onProfileSignOff() {
        profile = null;
    }

    /** Test-facing: errors reported so far, oldest first. */
    public static synchronized List<String> getReportedErrors() {
        return new ArrayList<>(errors);
    }

    /** Test-facing: the signed-in profile id, or null. */
    public static synchronized String getProfile() {
        return profile;
    }
}
