/*
 * Checks the earnings screen, opened from the Me tab for user 10001, against figures fetched with
 * api for the same user. It covers the summary card, the 本月 and previous-month tabs, the "?"
 * dialog and the paged income detail list. Expected values come from /getIncomeSum,
 * /getUserMoneyInfo and the first row of /getIncomeList, and money formats them so they match the
 * text shown. The steps must run in this order, because each tab tap rewrites the same text views
 * that the next assertions read.
 */
package com.ralbeto.tbk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.DetailWithdrawActivity;
import com.ralbeto.tbk.ui.activity.EarningsActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.dialog.TitleMessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Earnings of today and the months, the income detail and the "?" explanations. */
public class EarningsTest extends MoneyTest {

    @Test
    public void earningsTabsDetailAndExplanations() {
        signIn(10001);
        MainActivity main = meTab();
        tap(main, R.id.ll_earnings);
        EarningsActivity e = next(EarningsActivity.class);
        JsonElement sum = api("/getIncomeSum", 10001, "{}");
        JsonElement sy = api("/getUserMoneyInfo", 10001, "{}");
        // The other summary fields are read directly without waiting, so they are checked only
        // after this wait has seen the summed money.
        waitText(e, R.id.tv_money, () -> money(sum, "sum_money"));
        // The figure is all paid and settled income, not what can be withdrawn.
        assertTrue(AppHost.texts(e).contains("累计收益(元)"));
        assertEquals("¥ " + money(sum, "wait_money"), text(e, R.id.tv_dai_js));
        assertEquals("¥ " + money(sum, "close_money"), text(e, R.id.tv_yi_js));
        assertEquals("¥ " + money(sy, "todayMoney"), text(e, R.id.tv_jr_yugu));

        // 本月: this month's settled and estimated income, and my own orders of the month.
        tap(e, R.id.rb_two);
        assertEquals("本月结算收入", text(e, R.id.tv_bysy_sr_key));
        assertEquals("¥ " + money(sy, "monthCloseMoney"), text(e, R.id.tv_bysy_sr_value));
        assertEquals("¥ " + money(sy, "monthExpectMoney"), text(e, R.id.tv_bysy_yg_value));
        // level0 with dateType 1 supplies this month's own order count and money, matching the
        // rb_two tab.
        assertEquals(level0(1, "expect_ordercount"), text(e, R.id.tv_self_order_num));
        assertEquals(level0(1, "expect_ordermoney"), text(e, R.id.tv_self_money));
        assertEquals(level0(1, "close_ordercount"), text(e, R.id.tv_self_js_order_num));
        assertEquals(level0(1, "close_ordermoney"), text(e, R.id.tv_self_js_money));

        // rb_three reuses the views of rb_two, so only the settled value and one count are checked
        // again, now against lastMonthCloseMoney and dateType 2.
        tap(e, R.id.rb_three);
        assertEquals("¥ " + money(sy, "lastMonthCloseMoney"), text(e, R.id.tv_bysy_sr_value));
        assertEquals(level0(2, "close_ordercount"), text(e, R.id.tv_self_js_order_num));

        tap(e, R.id.iv_quest_js);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TitleMessageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        tap(e, R.id.tv_detail);
        DetailWithdrawActivity d = next(DetailWithdrawActivity.class);
        // Both page sizes are fetched first, so the expected list lengths are known. After the
        // first load the adapter holds page 1, and after autoLoadMore it holds both pages, e.g. 20
        // + 5 = 25 rows.
        int first = api("/getIncomeDetail", 10001, "{\"pageIndex\":1}").getAsJsonArray().size();
        int second = api("/getIncomeDetail", 10001, "{\"pageIndex\":2}").getAsJsonArray().size();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) d.findViewById(R.id.detail_rv)).getAdapter();
        // The wait's result is not asserted; the assertEquals after it reports the real size if
        // the load did not finish in time.
        AppHost.waitFor(() -> rows.getData().size() == first, 10000);
        assertEquals(first, rows.getData().size());
        ((SmartRefreshLayout) d.findViewById(R.id.srl)).autoLoadMore();
        AppHost.waitFor(() -> rows.getData().size() == first + second, 10000);
        assertEquals(first + second, rows.getData().size());
    }

    /**
     * Returns one formatted field from the first row of /getIncomeList for the given date_type;
     * the test uses 1 with the 本月 tab and 2 with the tab after it.
     */
    private String level0(int dateType, String key) {
        JsonElement list = api("/getIncomeList", 10001, "{\"date_type\":" + dateType + "}");
        return money(list.getAsJsonArray().get(0), key);
    }
}
