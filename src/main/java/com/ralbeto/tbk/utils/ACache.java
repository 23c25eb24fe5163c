package com.ralbeto.tbk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small persistent key/value store; values survive restarts of the app.
 */
public class ACache {

    private final SharedPreferences sp;

    private ACache(Context context) {
        // The application context keeps an Activity passed in from being held by this object.
        sp = context.getApplicationContext().getSharedPreferences("ACache", Context.MODE_PRIVATE);
    }

    public static ACache get(Context context) {
        // Each call wraps the same "ACache" preferences file, so values are shared between
        // instances.
        return new ACache(context);
    }

    public void put(String key, boolean value) {
        // apply() writes to disk in the background; a read right after already sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getAsBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
