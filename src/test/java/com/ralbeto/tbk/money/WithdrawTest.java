/*
 * Exercises the Alipay withdrawal screen against backend state read through the api helper.
 * balance() and draws() query /getUserInfo and /getUserDrawList again on every call, so each
 * assertion compares the screen with the current stored values. User 10001 starts with a bound
 * account and either withdraws or is refused. User 10002 starts unbound and must pass the SMS-code
 * check, with the code read back through the server's smsCode, before the withdrawal form appears.
 */
package com.ralbeto.tbk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.DrawDetailActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.WithdrawActivity;
import com.ralbeto.tbk.utils.GoodsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Withdrawing to Alipay, its rules, binding the account and the withdrawal records. */
public class WithdrawTest extends MoneyTest {

    private double balance(long id) {
        return api("/getUserInfo", id, "{}").getAsJsonObject().get("money").getAsDouble();
    }

    private int draws(long id) {
        return api("/getUserDrawList", id, "{}").getAsJsonArray().size();
    }

    @Test
    public void withdrawFiveYuanAndSeeTheRecord() {
        signIn(10001);
        MainActivity main = meTab();
        tap(main, R.id.tv_get_money);
        WithdrawActivity w = next(WithdrawActivity.class);
        double before = balance(10001);
        // The label is compared with GoodsUtils.getMoney of the stored balance, so the test
        // follows whatever formatting the app applies.
        assertEquals(GoodsUtils.getMoney(before), text(w, R.id.tv_money));
        assertTrue(text(w, R.id.tv_alipay).contains("seed10001@example.com"));

        type(w, R.id.et_money, "5");
        tap(w, R.id.tv_btn_draw);
        waitToast("提现申请已提交");
        // The label must reach the reduced balance; for example, a stored 12.5 before the draw
        // must read as getMoney(7.5).
        waitText(w, R.id.tv_money, () -> GoodsUtils.getMoney(before - 5));
        assertEquals(before - 5, balance(10001), 0.001);

        tap(w, R.id.tv_detail);
        DrawDetailActivity d = next(DrawDetailActivity.class);
        RecyclerView rv = d.findViewById(R.id.rv);
        // draws() is queried again on each poll, so the wait ends once the adapter matches the
        // server's current record count.
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == draws(10001), 10000);
        assertEquals(draws(10001), rv.getAdapter().getItemCount());
        JsonObject newest = api("/getUserDrawList", 10001, "{}").getAsJsonArray().get(0).getAsJsonObject();
        // Index 0 is the newest record, so the list runs newest first and its first row must read
        // 5元.
        assertEquals(5, newest.get("money").getAsInt());
        assertEquals("5元", rowTexts(rv).get(0));
    }

    @Test
    public void amountsBelowFiveOrAboveTheBalanceAreRefusedHere() {
        signIn(10001);
        // Opens WithdrawActivity directly rather than through the Me tab.
        WithdrawActivity w = AppHost.launch(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class));
        int count = draws(10001);
        tap(w, R.id.tv_btn_draw);
        waitToast("请输入提现金额");
        type(w, R.id.et_money, "4");
        tap(w, R.id.tv_btn_draw);
        waitToast("提现金额不能小于5元");
        // floor(balance) + 1 always exceeds the balance: 12.5 gives 13, and 12.0 gives 13.
        type(w, R.id.et_money, String.valueOf((int) Math.floor(balance(10001)) + 1));
        tap(w, R.id.tv_btn_draw);
        waitToast("可提现金额不足");
        // The condition never holds, so this only pauses for the 500 limit. That gives any request
        // sent by the taps time to land before the record count is compared.
        AppHost.waitFor(() -> false, 500);
        assertEquals(count, draws(10001));
    }

    @Test
    public void bindAlipayWithTheSmsCodeThenWithdrawFormShows() {
        signIn(10002);
        WithdrawActivity w = AppHost.launch(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class));
        assertEquals("绑定支付宝", text(w, R.id.tv_title));
        // User 10002 has no bound account, so the screen shows the bind form with the withdrawal
        // section GONE and the phone already filled in.
        assertEquals(View.GONE, w.findViewById(R.id.ll_draw).getVisibility());
        assertEquals("13800000002", text(w, R.id.et_phone));
        type(w, R.id.et_name, "李小明");
        type(w, R.id.et_account, "li10002@example.com");
        tap(w, R.id.tv_send_code);
        AppHost.waitFor(() -> server.smsCode("13800000002") != null, 10000);
        String code = server.smsCode("13800000002");
        // Picks a code that surely differs from the issued one, so the first bind attempt must
        // fail.
        type(w, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(w, R.id.tv_btn_bind);
        waitToast("验证码错误");
        type(w, R.id.et_code, code);
        tap(w, R.id.tv_btn_bind);
        waitToast("绑定成功");
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_draw).getVisibility());
        assertTrue(text(w, R.id.tv_alipay).contains("li10002@example.com"));
        JsonObject stored = api("/getUserInfo", 10002, "{}").getAsJsonObject();
        assertEquals("li10002@example.com", stored.get("alipay_account").getAsString());
        assertEquals("李小明", stored.get("realname").getAsString());
    }
}
