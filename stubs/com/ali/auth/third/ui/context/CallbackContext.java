// Stand-in for the shop sign-in result relay (CallbackContext). The stand-in sign-in finishes at
// once, so no activity result is pending; the forwarded results are only counted.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    private static int forwarded;

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        forwarded++;
    }

    public static int getForwardedCount() {
        return forwarded;
    }
}
