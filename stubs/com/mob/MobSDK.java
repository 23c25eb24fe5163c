// Stand-in for the sharing SDK's start-up call (MobSDK.init); nothing to set up here.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context ctx) {
    }
}
