package com.ralbeto.tbk.utils;

import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Asks for one runtime permission and runs the matching callback.
 */
public class PermissionUtils {

    public static void questPermission(String permission, FragmentActivity activity, Runnable onGranted, Runnable onDenied) {
        // Exactly one callback runs per request, and an error in the request counts as a refusal.
        new RxPermissions(activity).request(permission)
                .subscribe(granted -> {
                    if (granted) {
                        onGranted.run();
                    } else {
                        onDenied.run();
                    }
                }, e -> onDenied.run());
    }
}
