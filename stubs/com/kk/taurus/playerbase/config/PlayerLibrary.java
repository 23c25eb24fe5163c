// Stand-in for the video player library's start-up call (PlayerLibrary); nothing to set up here.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Whether init was called (for tests). */
    public static boolean isInitialized() {
        return appContext != null;
    }
}
