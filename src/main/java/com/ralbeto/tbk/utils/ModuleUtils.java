/*
 * Turns taps on app menu items into screen launches. jumpTab switches on the item's type string. A
 * "category" item opens CategoryActivity. A "module" item goes to jumpModule, which parses the
 * content as JSON and opens either a goods detail page or an activity looked up in
 * MODULE_ACTIVITY. "webpage" and "taobao" items get user query parameters added to their content
 * URL before it is opened in WebkitActivity or passed to BaiChuan.forAlibcTrade. A "taobao_view"
 * item opens only when both an app user and an Alibc login exist. The two jumpActivity overloads
 * carry strings as the "str1"/"str2" extras or as the single "str" extra.
 */
package com.ralbeto.tbk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.AboutActivity;
import com.ralbeto.tbk.ui.activity.BaiChuanCartActivity;
import com.ralbeto.tbk.ui.activity.CategoryActivity;
import com.ralbeto.tbk.ui.activity.EarningsActivity;
import com.ralbeto.tbk.ui.activity.FansActivity;
import com.ralbeto.tbk.ui.activity.FavoriteActivity;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.MessageActivity;
import com.ralbeto.tbk.ui.activity.QuestActivity;
import com.ralbeto.tbk.ui.activity.RecruitActivity;
import com.ralbeto.tbk.ui.activity.ServiceActivity;
import com.ralbeto.tbk.ui.activity.TaoBaoOrderActivity;
import com.ralbeto.tbk.ui.activity.TaoBaoViewActivity;
import com.ralbeto.tbk.ui.activity.WebkitActivity;
import com.ralbeto.tbk.ui.activity.WeiGuiActivity;
import com.ralbeto.tbk.ui.activity.YaoQingActivity;
import com.ralbeto.tbk.ui.activity.brand.BrandHomeActivity;
import com.ralbeto.tbk.ui.activity.event.NewUserEventActivity;
import com.ralbeto.tbk.ui.activity.event.UpCarrierEventActivity;
import com.ralbeto.tbk.ui.activity.event.WXNewEventActivity;
import com.ralbeto.tbk.ui.activity.find_order.FindOrderHomeActivity;
import com.ralbeto.tbk.ui.activity.helper.SearchHelpNewActivity;
import com.ralbeto.tbk.ui.activity.helper.ShareHelpActivity;
import com.ralbeto.tbk.ui.activity.helper.YongJinHelpActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 自定义模块工具类
 */
public class ModuleUtils {

    /**
     * Maps the "name" value of module JSON to the activity it opens. It is filled once by the
     * static block below and read only through appModule. A name with no entry makes appModule do
     * nothing.
     */
    public static final HashMap<String, Class<? extends Activity>> MODULE_ACTIVITY = new HashMap<>();

    static {
        MODULE_ACTIVITY.put("shengji", MainActivity.class);
        MODULE_ACTIVITY.put("kefu", ServiceActivity.class);
        MODULE_ACTIVITY.put("about", AboutActivity.class);
        MODULE_ACTIVITY.put("jiaocheng", SearchHelpNewActivity.class);
        MODULE_ACTIVITY.put("yaoqing", YaoQingActivity.class);
        MODULE_ACTIVITY.put("yongjin", YongJinHelpActivity.class);
        MODULE_ACTIVITY.put("QandA", QuestActivity.class);
        MODULE_ACTIVITY.put("weigui", WeiGuiActivity.class);
        MODULE_ACTIVITY.put("fenxiang", ShareHelpActivity.class);
        MODULE_ACTIVITY.put("shoucang", FavoriteActivity.class);
        MODULE_ACTIVITY.put("fensi", FansActivity.class);
        MODULE_ACTIVITY.put("shouyi", EarningsActivity.class);
        MODULE_ACTIVITY.put("zhaopin", RecruitActivity.class);
        MODULE_ACTIVITY.put("dingdan", TaoBaoOrderActivity.class);
        MODULE_ACTIVITY.put("gouwuche", BaiChuanCartActivity.class);
        MODULE_ACTIVITY.put("laxinhuodong", NewUserEventActivity.class);
        MODULE_ACTIVITY.put("shengjiyunyingshanghuodong", UpCarrierEventActivity.class);
        MODULE_ACTIVITY.put("weixinlaxin", WXNewEventActivity.class);
        MODULE_ACTIVITY.put("zhaohuidingdan", FindOrderHomeActivity.class);
        MODULE_ACTIVITY.put("pinpai", BrandHomeActivity.class);
        MODULE_ACTIVITY.put("xiaoxi", MessageActivity.class);
    }

    /**
     * getType() must not be null, because a switch on a null String throws NullPointerException.
     * Any type not listed falls to default and does nothing.
     */
    public static void jumpTab(AppMenuBean menuBean, Activity activity) {
        // Returns before any logging or navigation whenever ClickUtils.clickValid() reports false.
        if (!ClickUtils.clickValid()) {
            return;
        }
        Loge.log(menuBean.toString());
        //category,module,webpage,taobao,taobao_view
        switch (menuBean.getType()) {
            case "category":
                Intent intent = new Intent(activity, CategoryActivity.class);
                intent.putExtra("title", menuBean.getName());
                intent.putExtra("id", menuBean.getId());
                intent.putExtra("url", menuBean.getBannerImage());
                activity.startActivity(intent);
                break;
            case "module":
                jumpModule(activity, menuBean.getContent());
                break;
            case "webpage":
                if (!StringUtils.isEmpty(menuBean.getContent())) {
                    // Stays -1 when no user bean is set, so a logged-out user opens the page with
                    // Userid=-1.
                    long userId = -1;
                    if (MyApp.getInstance().getUserBean() != null) {
                        userId = MyApp.getInstance().getUserBean().getUserId();
                    }
                    String content = menuBean.getContent();
                    // The separator depends on whether a query string already exists. For user 42,
                    // "page" becomes "page?Userid=42" and "page?a=1" becomes "page?a=1&Userid=42".
                    if (menuBean.getContent().contains("?")) {
                        content = menuBean.getContent() + "&Userid=" + userId;
                    } else {
                        content = menuBean.getContent() + "?Userid=" + userId;
                    }
                    Loge.log("页面:" + menuBean.getContent());
                    jumpActivity(activity, WebkitActivity.class, content, menuBean.getName());
                }

                break;
            case "taobao":
                String content = menuBean.getContent();
                // The login check runs before the empty-content check. A failed check ends the
                // whole method, even when the content is empty.
                if (!LoginUtils.isLoginThree(activity, -1)) {
                    return;
                }
                if (!StringUtils.isEmpty(content)) {

                    // Without a user bean the content is passed on unchanged. With user 7 and
                    // relation id 9, "item" becomes "item?union_id=7&relationId=9".
                    if (MyApp.getInstance().getUserBean() != null) {
                        if (content.contains("?")) {
                            content = content + "&union_id=" + MyApp.getInstance().getUserBean().getUserId();
                        } else {
                            content = content + "?union_id=" + MyApp.getInstance().getUserBean().getUserId();
                        }
                        content += "&relationId=" + MyApp.getInstance().getUserBean().getRelation_id();
                    }
                    Loge.log(content);
                    // Both outcomes are only logged, and no screen or state changes here on
                    // failure.
                    BaiChuan.forAlibcTrade(content, activity, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                            Loge.log("唤起手淘");
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            Loge.log("唤起失败", i, s);
                        }
                    });
                }
                break;
            case "taobao_view":
                if (!StringUtils.isEmpty(menuBean.getContent())) {
                    // There are three outcomes. With no app user, the login screen opens. With an
                    // app user but no Alibc login, the Alibc login is shown, and its callbacks do
                    // nothing, so the view does not open afterwards. With both logins,
                    // TaoBaoViewActivity opens with the content as "str1" and the name as "str2".
                    if (MyApp.getInstance().getUserBean() == null) {
                        activity.startActivity(new Intent(activity, LoginHomeActivity.class));
                    } else {
                        if (!AlibcLogin.getInstance().isLogin()) {
                            AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                                @Override
                                public void onSuccess(int i, String s, String s1) {

                                }

                                @Override
                                public void onFailure(int i, String s) {

                                }
                            });
                        } else {
                            jumpActivity(activity, TaoBaoViewActivity.class, menuBean.getContent(), menuBean.getName());
                        }
                    }
                }

                break;
            default:

                break;
        }
    }

    public static void jumpModule(Context context, String moduleContent) {
        // The literal text "null" is treated the same as empty content.
        if (StringUtils.isEmpty(moduleContent) || moduleContent.equals("null")) {
            return;
        }
        try {
            // Turns "&quot;" back into double quotes so escaped content can be parsed as JSON.
            JSONObject jsonObject = new JSONObject(moduleContent.replace("&quot;", "\""));

            // optString returns "" for a missing key. Content such as {"num_iid":"123"} has an
            // empty name, so GoodsDetailActivity opens with "str" set to "123". Content such as
            // {"name":"kefu"} opens ServiceActivity through the map.
            String name = jsonObject.optString("name");
            if (StringUtils.isEmpty(name)) {
                jumpActivity(context, GoodsDetailActivity.class, jsonObject.optString("num_iid"));
            } else {
                appModule(context, name);
            }
        } catch (Exception e) {
            // This catch also covers exceptions thrown while starting the activity, not just JSON
            // errors. Every such failure is logged and the tap has no effect.
            Loge.log("转换json失败");
        }

    }

    private static void appModule(Context context, String moduleName) {
        // The context passed in starts the activity directly, so a non-Activity context must be
        // able to launch without a new-task flag.
        if (MODULE_ACTIVITY.get(moduleName) != null) {
            context.startActivity(new Intent(context,
                    MODULE_ACTIVITY.get(moduleName)));
        }
    }

    /**
     * intent1 is put under the "str1" extra and intent2 under "str2".
     */
    public static void jumpActivity(Context context, Class<? extends Activity> clz, String intent1, String intent2) {
        context.startActivity(new Intent(context, clz).putExtra("str1", intent1).putExtra("str2", intent2));
    }

    /**
     * The single string is put under the "str" extra, which is how jumpModule passes a num_iid to
     * GoodsDetailActivity.
     */
    public static void jumpActivity(Context context, Class<? extends Activity> clz, String intent1) {
        context.startActivity(new Intent(context, clz).putExtra("str", intent1));
    }
}
