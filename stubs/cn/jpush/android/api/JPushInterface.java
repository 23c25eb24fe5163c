// Stand-in for the push SDK's API (cn.jpush.android.api.JPushInterface). No push server: it keeps the
// alias and the stopped flag, answers alias changes with a result broadcast to the app's
// JPushMessageReceiver, and a test delivers a notification-opened broadcast with openNotification.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    // keys of the alias-result broadcast read by JPushMessageReceiver
    public static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";

    private static boolean initialized;
    private static boolean debugMode;
    private static boolean stopped;
    private static String alias;
    private static int notificationId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        sendAliasResult(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        sendAliasResult(context, sequence);
    }

    private static void sendAliasResult(Context context, int sequence) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OPERATION, "alias");
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }

    /** Test-facing: the alias now set, or null. */
    public static String getAlias() {
        return alias;
    }

    /**
     * Test-facing: the user opens a pushed notification whose extra JSON is extraJson; the broadcast goes
     * to the app's receivers for ACTION_NOTIFICATION_OPENED. Returns false (nothing sent) before init or
     * while push is stopped.
     */
    public static boolean openNotification(Context context, String title, String alert, String extraJson) {
        if (!initialized || stopped) return false;
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extraJson);
        intent.putExtra(EXTRA_NOTIFICATION_ID, ++notificationId);
        context.sendBroadcast(intent);
        return true;
    }
}
