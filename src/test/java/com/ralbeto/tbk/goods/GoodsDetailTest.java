/*
 * Exercises the goods detail screen: prices and commission texts from the server's item,
 * description pictures fetched and posted back, title copying, the help link and the tabs tied to
 * scrolling. It also covers the upgrade banner chosen by the signed-in user's level and the states
 * for a missing item, an unreachable server and a detail still loading. Taps on views under the
 * "goods gone" cover are sent as real touch events through the window, so the cover can take them
 * where performClick would skip it.
 */
package com.ralbeto.tbk.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.helper.YongJinHelpActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GoodsDetailTest extends AppTest {

    /** An item without stored description pictures, opened by id, then a recommendation opened by its bean. */
    @Test
    public void viewProductById() {
        GoodsDetailActivity a = Goods.detail("580000001111");
        List<String> texts = AppHost.texts(a);
        // texts is passed as the message so a failure shows every text on screen.
        assertTrue(texts.toString(), texts.contains("原价 ¥21.9"));
        assertTrue(texts.contains("佣金 ¥5.67"));
        assertTrue(texts.contains("购买返¥5.67"));
        assertTrue(texts.contains("分享赚¥5.67"));
        TextView title = a.findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().contains("韩版女装半身裙 正品包邮3号"));

        // Description pictures come from the detail-image host and are sent back to the server.
        RecyclerView rv = a.findViewById(R.id.rv);
        // The list holds one row beyond the three description pictures, so it settles at 1 + 3.
        assertTrue(AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 1 + 3, 8000));
        assertTrue(AppHost.waitFor(() -> {
            // The detail is read again from the server until the pictures sent back by the screen
            // appear in "desc".
            JsonObject item = post("/getItemDetail", -1, "{\"num_iid\":\"580000001111\"}").getAsJsonObject("datas");
            // "|" is regex alternation, so it is escaped; three pipe-joined picture URLs split
            // into three parts.
            return item.has("desc") && item.get("desc").getAsString().split("\\|").length == 3;
        }, 8000));

        // Copy the title; the rules link.
        title.performClick();
        assertEquals("标题已复制", ShadowToast.getTextOfLatestToast());
        assertTrue(clip().contains("韩版女装半身裙 正品包邮3号"));
        Goods.settle();
        a.findViewById(R.id.tv_guize).performClick();
        assertTrue(AppHost.next(3000) instanceof YongJinHelpActivity);

        // The tabs follow the scroll: 详情 scrolls past the header and its tab becomes the selected one.
        a.findViewById(R.id.esv).scrollTo(0, 10);
        Goods.settle();
        a.findViewById(R.id.tv_xiangxi).performClick();
        // Selection follows the scroll, which may end after the click returns; the timed-out
        // result is ignored since the asserts below check the state.
        AppHost.waitFor(() -> a.findViewById(R.id.tv_xiangxi).isSelected(), 2000);
        assertTrue(a.findViewById(R.id.esv).getScrollY() > 0);
        assertTrue(a.findViewById(R.id.tv_xiangxi).isSelected());
        assertFalse(a.findViewById(R.id.tv_baobei).isSelected());

        // A recommendation opens the next detail with its bean ("data") and the home button.
        RecyclerView like = a.findViewById(R.id.rv_like);
        // The recommendation list fills asynchronously; if it never does, the row lookup below
        // fails.
        AppHost.waitFor(() -> like.getAdapter() != null && like.getAdapter().getItemCount() > 0, 5000);
        Goods.settle();
        like.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity next = AppHost.next(3000);
        assertTrue(next instanceof GoodsDetailActivity);
        // The next detail is built from the bean, and its rebate label appears once filled.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(next).stream().anyMatch(t -> t.startsWith("购买返")), 8000));
        // The home button shows on a detail opened from another detail.
        assertEquals(View.VISIBLE, next.findViewById(R.id.iv_home).getVisibility());
    }

    /** The banner's text follows the level; level 2 sees none; no user goes to login. */
    @Test
    public void upgradeBannerByLevel() {
        GoodsDetailActivity a = Goods.detail("580000001037");
        // No user is signed in here, and the banner offers the level named in its text with the
        // highest commission ¥29.2.
        assertEquals("现在升级钻石VIP，最高可得佣金", text(a, R.id.tv_up_type));
        assertTrue(AppHost.texts(a).contains("¥29.2"));
        a.findViewById(R.id.rl_up).performClick();
        assertTrue(AppHost.next(3000) instanceof LoginHomeActivity);

        // A new detail is opened after each sign-in; the banner is read only on the new screen.
        signIn(10001);
        a = Goods.detail("580000001037");
        assertEquals("现在升级运营商，最高可得佣金", text(a, R.id.tv_up_type));

        signIn(10004);
        a = Goods.detail("580000001037");
        // User 10004 sees no banner at all.
        assertFalse(Goods.visible(a, R.id.rl_up));
    }

    /** Unknown id or no id: 商品已下架; server down: 无法连接服务器. The cover takes the taps on 购买返 and the star under it. */
    @Test
    public void missingItemAndServerDown() {
        signIn(10001);
        GoodsDetailActivity a = Goods.detail("999999999999");
        assertTrue(Goods.visible(a, R.id.ll_no_goods));
        assertTrue(AppHost.texts(a).contains("商品已下架"));
        // The buy button sits under the cover; a real touch must land on the cover, not the
        // button.
        touch(a, a.findViewById(R.id.tv_ling_quan));
        a.findViewById(R.id.esv).scrollTo(0, 300); // the star sits below the first screen
        touch(a, a.findViewById(R.id.tv_save));
        assertTrue(AppHost.texts(a).contains("商品已下架"));
        // next returns null when no screen starts within 500 ms, so neither tap opened anything.
        assertEquals(null, AppHost.next(500));

        // No "str" extra at all gives the same "goods gone" state as an unknown id.
        a = AppHost.launch(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class));
        assertTrue(AppHost.texts(a).contains("商品已下架"));

        AppHost.withServerDown(() -> {
            GoodsDetailActivity b = Goods.detail("580000001037");
            assertTrue(AppHost.texts(b).contains("无法连接服务器"));
            // Tapping buy with no item loaded must not fail the screen.
            touch(b, b.findViewById(R.id.tv_ling_quan));
        });

        // While the detail is still on its way, 领券购买 and 复制 wait for it.
        AppHost.withServerSilent(() -> {
            // The server never answers, so the detail stays on its way for both taps below.
            GoodsDetailActivity c = AppHost.launch(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("str", "580000001037"));
            tap(c, R.id.tv_ling_quan);
            tap(c, R.id.tv_copy);
            assertEquals(null, AppHost.next(500));
        });
    }

    /** A finger's tap at the middle of view, sent through the window as the screen sends it. */
    private static void touch(Activity a, View view) {
        // Window coordinates, which is what the decor view dispatches against.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view: a view at x 100 and 200 wide is touched at x 200.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t; the up comes 50 ms later, so the pair reads as a tap, not
        // a long press.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click the tap raises run before the caller checks the screen.
        Goods.settle();
    }
}
