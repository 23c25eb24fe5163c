// Stand-in for the push SDK's API (cn.jpush.android.api.JPushInterface). No push server: it keeps the
// alias, answers alias changes with a result broadcast to the app's JPushMessageReceiver, and a test
// delivers a notification-opened broadcast with openNotification.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    // the actions and extra key the app's manifest and JPushUserReceiver name
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean initialized;
    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * The sequence is ignored in this stub; the real SDK hands it back in the result's
     * JPushMessage.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        sendAliasResult(context);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        sendAliasResult(context);
    }

    private static void sendAliasResult(Context context) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName()));
    }

    /** Test-facing: the alias now set, or null. */
    public static String getAlias() {
        return alias;
    }

    /**
     * Test-facing: the user opens a pushed notification whose extra JSON is extraJson; the broadcast goes
     * to the app's receivers for the notification-opened action. Returns false (nothing sent) before init.
     */
    public static boolean openNotification(Context context, String extraJson) {
        if (!initialized) return false;
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EXTRA, extraJson);
        context.sendBroadcast(intent);
        return true;
    }
}
