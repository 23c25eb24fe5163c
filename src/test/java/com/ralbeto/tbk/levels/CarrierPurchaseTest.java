/*
 * Walks a 钻石VIP through buying the operator package, from the goods banner through confirm-order
 * to payment, and checks the server's level and pending order after each payment outcome. The
 * PayTask double records each order string and answers as unpaid unless setAnswerPaid(true) is
 * set; wxAnswer feeds a WeChat result code. A paid answer in the app alone never raises the level:
 * only server.notifyPaid for the order number moves it from 1 to 2. An order paid without an
 * address stays pending until the address form is submitted.
 */
package com.ralbeto.tbk.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.uplevel.ConfirmOrderActivity;
import com.ralbeto.tbk.ui.activity.uplevel.EditAddressActivity;
import com.ralbeto.tbk.ui.activity.uplevel.SelectLevelGoodsNewActivity;
import com.ralbeto.tbk.ui.activity.uplevel.UpCarrierActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A 钻石VIP buys the operator package from the goods banner. */
public class CarrierPurchaseTest extends LevelsTestBase {

    @Test
    public void unpaidAlipayPurchaseLeavesTheLevel() {
        JsonObject u = vip();
        signIn(u);
        // The upgrade banner opens UpCarrierActivity, and its ll_tab leads to goods selection.
        Activity carrier = tapUpgradeBanner();
        assertTrue(carrier instanceof UpCarrierActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(carrier).contains("晴天向日葵"), 5000));
        tap(carrier, R.id.ll_tab);
        Activity select = AppHost.next(5000);
        assertTrue(select instanceof SelectLevelGoodsNewActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(select).containsAll(Arrays.asList("合伙人礼包A", "合伙人礼包B",
                "精华护肤套装", "坚果礼盒", "赠送合伙人礼包A")), 10000));
        // Confirming the selection opens the order with no address yet, for the 199.0 goods and
        // its gift package.
        tap(select, R.id.tv_up);
        Activity confirm = AppHost.next(5000);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        assertTrue(AppHost.waitFor(() -> confirm.findViewById(R.id.rl_no_address).isShown(), 10000));
        assertTrue(AppHost.texts(confirm).containsAll(Arrays.asList("精华护肤套装", "赠送合伙人礼包A", "¥ 199.0")));
        // The order count is taken first so the checks below see only this tap's order.
        int before = PayTask.getOrders().size();
        tap(confirm, R.id.tv_up);
        // PayTask answers unpaid by default, so the app shows 支付失败; the order string still carries
        // the amount and subject, and neither a level change nor a pending order is left behind.
        waitToast("支付失败");
        List<String> orders = PayTask.getOrders();
        assertEquals(before + 1, orders.size());
        assertTrue(orders.get(before), orders.get(before).contains("&total_amount=199.0&subject=合伙人礼包A"));
        assertEquals(1, level(u));
        assertNull(pendingOrder(u));
    }

    @Test
    public void paidAlipayWithAnAddressShowsTheUpgrade() {
        JsonObject u = vip();
        signIn(u);
        Activity confirm = openConfirmOrder();
        editAddress(R.id.rl_no_address, edit -> {
            // Index 1 in the area picker gives 天津市 市辖区 和平区; the later test's index 0 gives 北京市 市辖区
            // 东城区.
            fillAddress(edit, "张三", "13912345678", 1, "人民路1号");
            tap(edit, R.id.tv_save);
        });
        assertTrue(AppHost.texts(confirm).containsAll(Arrays.asList("13912345678", "收货人：张三", "收货地址：天津市 市辖区 和平区 人民路1号")));

        PayTask.setAnswerPaid(true);
        tap(confirm, R.id.tv_up);
        assertTrue(AppHost.waitFor(() -> dialogTexts().contains("成功升级运营商!"), 10000));
        // The app believed the payment SDK; the level comes with the payment platform's notice.
        assertEquals(1, level(u));
        // notifyPaid acts as the payment platform's notice for the last paid order and returns
        // true when the server accepts it.
        assertTrue(server.notifyPaid(lastPaidOrderNo()));
        assertEquals(2, level(u));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn_ok));
        assertTrue(AppHost.next(5000) instanceof MainActivity);
    }

    @Test
    public void paidWithoutAnAddressAsksForItAfterwards() {
        JsonObject u = vip();
        signIn(u);
        Activity confirm = openConfirmOrder();
        PayTask.setAnswerPaid(true);
        tap(confirm, R.id.tv_up);
        // Without an address, a paid answer leads straight to EditAddressActivity while the order
        // waits on the server under the same number PayTask paid.
        Activity edit = AppHost.next(10000);
        assertTrue(edit instanceof EditAddressActivity);
        String orderNo = pendingOrder(u);
        assertEquals(lastPaidOrderNo(), orderNo);
        fillAddress(edit, "李四", "13987654321", 0, "长安街2号");
        tap(edit, R.id.tv_save);
        waitToast("收货地址已提交");
        assertTrue(AppHost.next(5000) instanceof MainActivity);
        // Submitting the address clears the pending order, yet the level still waits for the
        // payment notice.
        assertNull(pendingOrder(u));
        JsonObject address = post("/getUserAddress", id(u), "{}").getAsJsonArray("datas").get(0).getAsJsonObject();
        assertEquals("北京市 市辖区 东城区 长安街2号", address.get("address").getAsString());
        assertEquals(110101, address.get("area").getAsInt());
        assertTrue(server.notifyPaid(orderNo));
        assertEquals(2, level(u));
    }

    @Test
    public void weChatPayAnswers() {
        JsonObject u = vip();
        signIn(u);
        Activity confirm = openConfirmOrder();
        // Selects WeChat Pay, so the orders below are answered through wxAnswer instead of
        // PayTask.
        tap(confirm, R.id.iv_wx_check);
        // Cancelled (-2) and failed (-1) payments drop the pending order.
        for (int code : new int[]{-2, -1}) {
            tap(confirm, R.id.tv_up);
            // Each tap creates a pending order that the answer activity then settles.
            assertTrue(AppHost.waitFor(() -> pendingOrder(u) != null, 10000));
            Activity answer = wxAnswer(code);
            assertTrue(answer.isFinishing());
            assertNull(pendingOrder(u));
        }
        // Paid (0) with no address yet: the congratulation, then the address form for the order.
        tap(confirm, R.id.tv_up);
        assertTrue(AppHost.waitFor(() -> pendingOrder(u) != null, 10000));
        wxAnswer(0);
        assertTrue(AppHost.waitFor(() -> dialogTexts().contains("成功升级运营商!"), 5000));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn_ok));
        Activity edit = AppHost.next(5000);
        assertTrue(edit instanceof EditAddressActivity);
        // The address form opened after a paid WeChat answer is marked isPay, and the order stays
        // pending at level 1 until it is submitted and notified.
        assertTrue(edit.getIntent().getBooleanExtra("isPay", false));
        assertNotNull(pendingOrder(u));
        assertEquals(1, level(u));
    }

    @Test
    public void serverDownStopsTheOrder() throws Exception {
        JsonObject u = vip();
        signIn(u);
        // With the server down the confirm screen still opens with no address, but the tap ends in
        // a timeout before any order reaches PayTask, and the level stays 1.
        AppHost.withServerDown(() -> {
            Activity confirm = openConfirmOrder();
            assertTrue(confirm.findViewById(R.id.rl_no_address).isShown());
            int before = PayTask.getOrders().size();
            PayTask.setAnswerPaid(true);
            tap(confirm, R.id.tv_up);
            waitToast("访问超时，请检查网络!");
            assertEquals(before, PayTask.getOrders().size());
        });
        assertEquals(1, level(u));
    }
}
