// Stand-in for the analytics SDK's channel lookup (com.umeng.analytics.AnalyticsConfig): reads the
// manifest meta-data UMENG_CHANNEL; null when absent.
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AnalyticsConfig {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) return null;
            Object v = info.metaData.get("UMENG_CHANNEL");
            return v != null ? String.valueOf(v) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
