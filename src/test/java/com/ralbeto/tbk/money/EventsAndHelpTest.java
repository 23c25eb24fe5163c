/*
 * Opens event and help pages the way menu cells and banners do: a module bean naming the page is
 * handed to ModuleUtils.jumpTab. Each page is then checked against api results for the same user.
 * One test walks the new-user ranking, its countdown, the invite event with its rules page and its
 * share sheet. Another launches the operator ranking for user 10004, and the last goes from the
 * service screen to the question, rule, sharing and recruiting pages. module builds the bean and
 * returns the activity it opens; assertPage checks a page's title and one passage.
 */
package com.ralbeto.tbk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.QuestActivity;
import com.ralbeto.tbk.ui.activity.RecruitActivity;
import com.ralbeto.tbk.ui.activity.ServiceActivity;
import com.ralbeto.tbk.ui.activity.WeiGuiActivity;
import com.ralbeto.tbk.ui.activity.event.NewUserEventActivity;
import com.ralbeto.tbk.ui.activity.event.UpCarrierEventActivity;
import com.ralbeto.tbk.ui.activity.event.WXNewEventActivity;
import com.ralbeto.tbk.ui.activity.event.WXNewEventGuiZeActivity;
import com.ralbeto.tbk.ui.activity.helper.ShareHelpActivity;
import com.ralbeto.tbk.ui.dialog.ShowShareDialog;
import com.ralbeto.tbk.ui.weights.GalleryView;
import com.ralbeto.tbk.utils.ModuleUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** The events and help pages that module names open. */
public class EventsAndHelpTest extends MoneyTest {

    /** Opens a module as a menu cell or banner of that name does. */
    private static <T extends Activity> T module(Activity from, String name, Class<T> cls) {
        // The bean's content field is itself a JSON string, so its inner quotes are escaped twice.
        // For "weigui", content becomes {"name": "weigui"} once Gson has parsed the outer object.
        AppMenuBean bean = new Gson().fromJson(
                "{\"type\":\"module\",\"name\":\"m\",\"content\":\"{\\\"name\\\": \\\"" + name + "\\\"}\"}", AppMenuBean.class);
        // The condition is never true, so every jump waits a fixed 600 ms first; this spaces out
        // module calls made back to back from one screen.
        AppHost.waitFor(() -> false, 600);
        ModuleUtils.jumpTab(bean, from);
        return next(cls);
    }

    private static void assertPage(Activity page, String title, String passage) {
        List<String> texts = AppHost.texts(page);
        // The failure message is the page's whole text list. The title must equal one text
        // exactly, while the passage only has to be contained in some text.
        assertTrue(texts.toString(), texts.contains(title) && texts.stream().anyMatch(t -> t.contains(passage)));
    }

    @Test
    public void newUserRankingCountsDownAndRules() {
        // The new account registers with invite code 888888 before 10001 signs in; the share link
        // checked at the end must carry that same code.
        register("13900000103", "888888");
        signIn(10001);
        MainActivity main = meTab();
        NewUserEventActivity e = module(main, "laxinhuodong", NewUserEventActivity.class);
        JsonObject rank = api("/getOrderUserPaiMing", 10001, "{}").getAsJsonObject();
        JsonObject mine = rank.getAsJsonObject("self_list");
        // Expected figures come from self_list of the ranking response; tv_money shows the money
        // with 元 appended, e.g. "12.5" becomes "12.5元".
        waitText(e, R.id.tv_money, () -> mine.get("money").getAsString() + "元");
        assertEquals(String.format("邀请%d个好友", mine.get("child_count").getAsInt()), text(e, R.id.tv_child_count));
        assertEquals(mine.get("index").getAsString(), text(e, R.id.tv_num));
        RecyclerView rv = e.findViewById(R.id.rv);
        assertEquals(rank.getAsJsonArray("paimingList").size(), data(rv).size());
        // A ranking row's money keeps clear of the right edge.
        rowTexts(rv);
        View row = rv.getChildAt(0);
        // The gap between the row's right edge and tv_money's right edge must be positive, so the
        // first row has to be laid out by this point.
        assertTrue(row.getWidth() - row.findViewById(R.id.tv_money).getRight() > 0);
        // The event is running: the countdown moves.
        AppHost.waitFor(() -> !text(e, R.id.tv_day).isEmpty(), 10000);
        assertEquals(View.VISIBLE, e.findViewById(R.id.ll_time).getVisibility());
        // Minutes and seconds are joined into one string, so a change in either counts as a tick;
        // the string must change within 3 s.
        String tick = text(e, R.id.tv_min_sen) + text(e, R.id.tv_sen);
        AppHost.waitFor(() -> !tick.equals(text(e, R.id.tv_min_sen) + text(e, R.id.tv_sen)), 3000);
        assertNotEquals(tick, text(e, R.id.tv_min_sen) + text(e, R.id.tv_sen));

        WXNewEventActivity wx = module(e, "weixinlaxin", WXNewEventActivity.class);
        int invited = api("/getMyShouyi", 10001, "{}").getAsJsonObject().getAsJsonArray("userList").size();
        waitText(wx, R.id.tv_num, () -> "已邀请" + invited + "人");
        tap(wx, R.id.tv_guize);
        WXNewEventGuiZeActivity rules = next(WXNewEventGuiZeActivity.class);
        // The failure message is the rules text. The expected start_time is taken from the ranking
        // response fetched earlier, not from an invite-event call.
        assertTrue(text(rules, R.id.tv), text(rules, R.id.tv).contains("活动时间：" + rank.get("start_time").getAsString()));
        // The invite button shares the link card of the share settings, carrying my invite code.
        ShareSDK.reset();
        tap(wx, R.id.tv_btn);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowShareDialog, 10000));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechar));
        assertEquals(Wechat.NAME, ShareSDK.getShareRecords().get(0).platform);
        assertTrue(ShareSDK.getShareRecords().get(0).params.getUrl().endsWith("invitecode=888888"));
    }

    @Test
    public void operatorRankingForALevelTwoUser() {
        signIn(10004);
        // This page is launched directly with an Intent, not through a module name; only the
        // user's own row is compared.
        UpCarrierEventActivity e = AppHost.launch(UpCarrierEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpCarrierEventActivity.class));
        JsonObject mine = api("/getOperatorUserPaiMing", 10004, "{}").getAsJsonObject().getAsJsonObject("self_list");
        waitText(e, R.id.tv_money, () -> mine.get("money").getAsString() + "元");
        assertEquals(String.format("邀请%d个好友", mine.get("child_count").getAsInt()), text(e, R.id.tv_child_count));
    }

    @Test
    public void serviceAndHelpPages() {
        signIn(10001);
        MainActivity main = meTab();
        tap(main, R.id.iv_char);
        ServiceActivity s = next(ServiceActivity.class);
        // rl_quest opens the questions page; the later pages are opened from the same service
        // screen s through module names.
        tap(s, R.id.rl_quest);
        // Each page shows its own title and text.
        assertPage(next(QuestActivity.class), "常见问题", "5. 订单没有显示怎么办？");
        assertPage(module(s, "weigui", WeiGuiActivity.class), "违规说明", "以下行为视为违规，平台将扣除相关收益");
        assertPage(module(s, "fenxiang", ShareHelpActivity.class), "分享教程", "生成带有您专属二维码的海报");
        RecruitActivity r = module(s, "zhaopin", RecruitActivity.class);
        GalleryView gv = r.findViewById(R.id.gv);
        // The gallery has an adapter at once, but tv_name fills later; the wait on tv_name is not
        // asserted and only precedes the tv_money check.
        assertNotNull(gv.getAdapter());
        AppHost.waitFor(() -> !text(r, R.id.tv_name).isEmpty(), 5000);
        assertTrue(text(r, R.id.tv_money).length() > 0);
    }
}
