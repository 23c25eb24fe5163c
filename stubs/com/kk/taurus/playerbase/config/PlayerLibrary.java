// Stand-in for the video player library's start-up call (PlayerLibrary); nothing to set up here.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {

    public static void init(Context context) {
    }
}
