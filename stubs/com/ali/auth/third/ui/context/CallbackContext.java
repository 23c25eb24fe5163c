// Stand-in for the shop sign-in result relay (CallbackContext). The stand-in sign-in finishes at
// once, so no activity result is pending and a forwarded result changes nothing.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
