/*
 * Receives a broadcast and takes no action, because onReceive has an empty body that ignores both
 * the context and the intent.
 */
package com.ralbeto.tbk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStartBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
