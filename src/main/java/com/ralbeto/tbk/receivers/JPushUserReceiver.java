/*
 * Handles JPush broadcasts but acts only when a notification is opened. The JSON extra is read
 * from the intent and passed to message, which decodes a type/value pair. Depending on the type,
 * it opens a goods page, a named module page, or a web page with the user id appended. A parse
 * failure, null result or unknown type ends in startHome. Launches prefer MyApp's last tracked
 * activity and otherwise use the receiver context with FLAG_ACTIVITY_NEW_TASK. When a module or
 * goods launch throws, the target is stashed in MyApp's cache and SplashActivity is opened
 * instead.
 */
package com.ralbeto.tbk.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.SplashActivity;
import com.ralbeto.tbk.ui.activity.WebkitActivity;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.ModuleUtils;
import com.ralbeto.tbk.utils.StringUtils;

public class JPushUserReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras bundle is read only in the NOTIFICATION_OPENED branch.
        Bundle bundle = intent.getExtras();

        // The registration, custom-message and notification-received branches are empty, so only a
        // tap on a notification leads to navigation.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String json = bundle.getString("cn.jpush.android.EXTRA");
            Loge.log("推送:" + json);
            message(context, json);
        }
    }

    /**
     * The payload is decoded in two levels: the outer object gives type and value, and for the
     * "moudle" type the value string is itself JSON that is parsed a second time.
     */
    public void message(Context context, String json) {
        ReceiverBean bean;
        try {
            bean = new Gson().fromJson(json, ReceiverBean.class);
        } catch (Exception e) {
            Loge.log("通知格式错误,启动首页");
            startHome(context);
            return;
        }
        // This null check is needed before the switch below, because switching on a null String
        // throws NullPointerException.
        if (bean == null || bean.getType() == null) {
            startHome(context);
            return;
        }

        // Type strings are matched exactly as written, including the spelling "moudle"; any other
        // value falls to the default branch and opens the home screen.
        switch (bean.getType()) {
            case "moudle":
                ReceiverMoudleBean mbean;
                try {
                    mbean = new Gson().fromJson(bean.getValue(), ReceiverMoudleBean.class);
                } catch (Exception e) {
                    Loge.log("通知格式错误,启动首页");
                    startHome(context);
                    return;
                }
                if (mbean == null) {
                    startHome(context);
                    return;
                }
                // A non-empty num_iid opens the goods detail page. If num_iid is empty but name is
                // set, the activity class mapped to that name in ModuleUtils.MODULE_ACTIVITY is
                // opened. If both are empty, the home screen is opened.
                String str = mbean.getNum_iid();
                if (StringUtils.isEmpty(str)) {
                    if (StringUtils.isEmpty(mbean.getName())) {
                        startHome(context);
                    } else {
                        try {
                            // If MyApp tracks any activity, the launch is made from the last one,
                            // so no new-task flag is needed. Otherwise the receiver context is
                            // used, which requires FLAG_ACTIVITY_NEW_TASK, and the extra
                            // receiver=true is added.
                            if (MyApp.getInstance().getActivitySize() > 0) {
                                Activity activity = MyApp.getInstance().getLastActivity();
                                if (activity != null) {
                                    activity.startActivity(new Intent(activity, ModuleUtils.MODULE_ACTIVITY.get(mbean.getName())));
                                } else
                                    context.startActivity(new Intent(context, ModuleUtils.MODULE_ACTIVITY.get(mbean.getName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("receiver", true));
                            } else
                                context.startActivity(new Intent(context, ModuleUtils.MODULE_ACTIVITY.get(mbean.getName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("receiver", true));
                        } catch (Exception e) {
                            // Any exception during the module launch stores type "page" and the
                            // module name in MyApp's cache, then opens SplashActivity in a new
                            // task.
                            MyApp.getInstance().setCache("type", "page");
                            MyApp.getInstance().setCache("name", mbean.getName());
                            context.startActivity(new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                } else {
                    // This follows the same launch rules as the module branch, with num_iid passed
                    // to GoodsDetailActivity as the "str" extra.
                    try {
                        if (MyApp.getInstance().getActivitySize() > 0) {
                            Activity activity = MyApp.getInstance().getLastActivity();
                            if (activity != null) {
                                activity.startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("str", str));
                            } else {
                                context.startActivity(new Intent(context, GoodsDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("receiver", true).putExtra("str", str));
                            }
                        } else
                            context.startActivity(new Intent(context, GoodsDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("receiver", true).putExtra("str", str));
                    } catch (Exception e) {
                        // Here the fallback stores type "goods" and keeps the num_iid under the
                        // key "uid" before opening SplashActivity.
                        MyApp.getInstance().setCache("type", "goods");
                        MyApp.getInstance().setCache("uid", str);
                        context.startActivity(new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }

                break;
            case "webpage":
                // An empty value makes the webpage type do nothing at all.
                if (!StringUtils.isEmpty(bean.getValue())) {
                    // The user id stays -1 when no user bean is saved.
                    long userId = -1;
                    if (MyApp.getInstance().getUserBean() != null)
                        userId = MyApp.getInstance().getUserBean().getUserId();
                    String url = bean.getValue();
                    // The user id is appended with "&" when the value already has a query and with
                    // "?" otherwise, so "page?a=1" with user 42 becomes "page?a=1&Userid=42".
                    if (bean.getValue().contains("?")) {
                        url += "&Userid=" + userId;
                    } else {
                        url += "?Userid=" + userId;
                    }
                    Loge.log("页面:" + bean.getValue());
                    // The four-argument jumpActivity is used here, so the URL arrives as str1 and
                    // the title as str2 in a new task.
                    jumpActivity(context, WebkitActivity.class, url, "淘红豆");
                }
                break;
            default:
                startHome(context);
                break;
        }

    }

    /**
     * When an activity is tracked and non-null, MainActivity is opened from it. In both other
     * cases SplashActivity is started from the given context with FLAG_ACTIVITY_NEW_TASK.
     */
    private void startHome(Context context) {
        if (MyApp.getInstance().getActivitySize() > 0) {
            Activity activity = MyApp.getInstance().getLastActivity();
            if (activity != null) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else
                context.startActivity(new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else
            context.startActivity(new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Gson fills this class from the outer payload; value stays a raw string holding nested JSON
     * for "moudle" or a URL for "webpage".
     */
    public class ReceiverBean {

        /**
         * value : {"name":"江西","num_iid":""}
         * type : moudle
         */

        private String value;
        private String type;

        @Override
        public String toString() {
            return "ReceiverBean{" +
                    "value='" + value + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * This class has getters only; its two fields are set by Gson through reflection when the
     * nested value is parsed.
     */
    public class ReceiverMoudleBean {
        private String name;

        public String getName() {
            return name;
        }

        public String getNum_iid() {
            return num_iid;
        }

        private String num_iid;
    }

    /**
     * Because FLAG_ACTIVITY_NEW_TASK is set, any Context can start the activity, and the two
     * strings travel as extras str1 and str2.
     */
    public static void jumpActivity(Context activity, Class<? extends Activity> clazz, String str, String str2) {
        activity.startActivity(new Intent(activity, clazz).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("str1", str).putExtra("str2", str2));
    }

    /**
     * No new-task flag is set here, so the context passed in should be an Activity; the string
     * travels as the extra "str".
     */
    public static void jumpActivity(Context activity, Class<? extends Activity> clazz, String str) {
        activity.startActivity(new Intent(activity, clazz).putExtra("str", str));
    }
}
