/*
 * Checks that a 钻石VIP sees the 合伙人 plans with their prices, goods and detail images, that the
 * invite plans stay locked while friends are missing, and that the bought plan orders the goods on
 * show. The flow runs from LevelActivity through UpLevelNewActivity to ConfirmOrderActivity,
 * paging the goods with the right arrow. PayTask answers unpaid here, so the level stays 1 and
 * only the recorded order string is checked.
 */
package com.ralbeto.tbk.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.LevelActivity;
import com.ralbeto.tbk.ui.activity.UpLevelNewActivity;
import com.ralbeto.tbk.ui.activity.uplevel.ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A 钻石VIP sees the 合伙人 plans, goods and detail images, and orders the goods shown on a paid plan. */
public class UpLevelPlansTest extends LevelsTestBase {

    @Test
    public void vipSeesPartnerPlansAndCannotUpgradeWithoutPaying() {
        JsonObject u = vip();
        signIn(u);
        // LevelActivity is started directly rather than reached from the main screen.
        Activity hub = AppHost.launch(LevelActivity.class, new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(hub).contains("立即升级合伙人"), 10000));
        tap(hub, R.id.ll_tab);
        Activity up = AppHost.next(5000);
        assertTrue(up instanceof UpLevelNewActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(up).contains("¥399.0"), 10000));
        assertTrue(AppHost.texts(up).containsAll(Arrays.asList("购买商品 赠送合伙人权益", "免费", "¥199.0",
                "邀请10个VIP", "邀请5个VIP", "精华护肤套装")));
        TextView tip = up.findViewById(R.id.tv_up_text);
        // The default plan wants more invited VIPs, so the hint names the seven still missing and
        // the upgrade button is disabled.
        assertTrue(tip.getText().toString(), tip.getText().toString().contains("您还需邀请7个VIP才符合条件"));
        assertFalse(up.findViewById(R.id.tv_up).isEnabled());
        assertEquals(3, ((ViewGroup) up.findViewById(R.id.ll_point)).getChildCount());
        // The first goods item's two detail images are shown; paging on shows the next goods item.
        assertTrue(AppHost.waitFor(() -> ((ViewGroup) up.findViewById(R.id.ll_images)).getChildCount() == 2, 10000));
        tap(up, R.id.iv_vp_right);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(up).contains("坚果礼盒"), 10000));
        // The bought plan needs no friends: the button opens the order for the goods shown, and an
        // unpaid order leaves the level.
        tap(up, R.id.tv_jf_3);
        assertTrue(tip.getText().toString().startsWith("无需邀请用户，购买商品 直接升级为合伙人"));
        assertTrue(up.findViewById(R.id.tv_up).isEnabled());
        tap(up, R.id.tv_up);
        Activity confirm = AppHost.next(5000);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        assertTrue(AppHost.texts(confirm).containsAll(Arrays.asList("坚果礼盒", "¥ 399.0", "赠送合伙人")));
        tap(confirm, R.id.tv_up);
        waitToast("支付失败");
        List<String> orders = PayTask.getOrders();
        // The trailing "&" after 合伙人 makes the subject exactly 合伙人, at the 399.0 price of the
        // goods on show.
        assertTrue(orders.get(orders.size() - 1).contains("&total_amount=399.0&subject=合伙人&"));
        assertEquals(1, level(u));
    }
}
