/*
 * Stands in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing.activity), which no registry serves.
 * initDisplayOpinion has nothing to size here: the stand-in scanner draws no viewfinder.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
