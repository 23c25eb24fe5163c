/*
 * Checks whether the server-reported version is newer than the installed one. If it is, an update
 * dialog is shown whose confirm action starts an in-app download or opens a browser link.
 * showVersionDialog runs the comparison and checks a per-version cache flag so that optional
 * updates appear once, then hands off to showDialog.
 */
package com.ralbeto.tbk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralbeto.tbk.bean.VersionBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.ui.activity.DownloadActivity;
import com.ralbeto.tbk.ui.dialog.VersionDialog;

public class VersionUtils {

    /**
     * Compares dot-separated numeric versions part by part and returns 1, 0 or -1. Trailing zero
     * parts are ignored, so "1.2" equals "1.2.0", while "1.10" is greater than "1.9". A
     * non-numeric part throws NumberFormatException.
     */
    public static int compareVersion(String s1, String s2) {
        if (s1.equals(s2)) {
            return 0;
        }
        String[] v1 = s1.split("\\.");
        String[] v2 = s2.split("\\.");
        int len = Math.min(v1.length, v2.length);
        int diff = 0;
        int j = 0;
        // Stops at the first differing part, leaving its difference in diff and its index in j.
        while (j < len && (diff = Integer.parseInt(v1[j]) - Integer.parseInt(v2[j])) == 0) {
            j++;
        }
        if (diff != 0) {
            return diff > 0 ? 1 : -1;
        }
        // The shared prefix matched, so any non-zero extra part makes the longer version newer;
        // "1.2.1" against "1.2" returns 1.
        if (j < v1.length) {
            for (int i = j; i < v1.length; i++) {
                if (Integer.parseInt(v1[i]) > 0) {
                    return 1;
                }
            }
        }
        if (j < v2.length) {
            for (int i = j; i < v2.length; i++) {
                if (Integer.parseInt(v2[i]) > 0) {
                    return -1;
                }
            }
        }
        return 0;
    }

    public static void showVersionDialog(final Context context, final VersionBean bean) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            int c = compareVersion(pi.versionName, bean.getVersion());
            // The installed version is equal or newer, so no dialog is shown.
            if (c >= 0) {
                return;
            }
            // An isforce of "0" marks an optional update. The "isToast" plus version flag in
            // ACache limits it to one showing per version, while forced updates show every time.
            if (bean.getIsforce().equals("0")) {
                if (ACache.get(context).getAsBoolean("isToast" + bean.getVersion(), false)) {
                    return;
                } else {
                    ACache.get(context).put("isToast" + bean.getVersion(), true);
                }
            }
            showDialog(context, bean);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showDialog(final Context context, final VersionBean bean) {//弹出对话框
        // The second argument is true for a forced update.
        VersionDialog dialog = new VersionDialog(context, !bean.getIsforce().equals("0"), bean.getVersioninfo());
        dialog.setOnDialogSubmitClickListener(new VersionDialog.OnDialogSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                // A non-empty update_url downloads inside the app through DownloadActivity.
                // Otherwise down_url is opened with ACTION_VIEW, and a toast points the user to
                // app stores if no activity can open it.
                if (!TextUtils.isEmpty(bean.getUpdate_url())) {
                    Intent intent = new Intent(context, DownloadActivity.class);
                    intent.putExtra("url", Urls.getImageUrl(bean.getUpdate_url()));
                    intent.putExtra("version", bean.getVersion());
                    context.startActivity(intent);
                } else {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDown_url())));
                    } catch (Exception e) {
                        Toast.makeText(context, "无法跳转浏览器，请到各大应用市场下载app", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dialog.show();
    }

}
