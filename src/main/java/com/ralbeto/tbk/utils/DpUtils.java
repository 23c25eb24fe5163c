package com.ralbeto.tbk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px conversions, rounded to the nearest pixel.
 */
public class DpUtils {

    public static int dpToPx(int dp, Resources resources) {
        // Math.round, so at density 1.5 a 3 dp size (4.5 px) becomes 5 px, not 4.
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public static int dip2px(Context context, int dp) {
        return dpToPx(dp, context.getResources());
    }
}
