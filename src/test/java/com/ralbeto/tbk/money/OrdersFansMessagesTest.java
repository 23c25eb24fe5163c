/*
 * Checks three screens opened from the Me tab against what the api helper returns for user 10001
 * on the same endpoints. Each test signs in, taps the screen's entry, polls until a RecyclerView's
 * data reaches the expected size, and then compares counts and row texts. The message screen holds
 * two ViewPager fragments, which are reached through list(); it waits until the fragment's view
 * exists.
 */
package com.ralbeto.tbk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.FansActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.MessageActivity;
import com.ralbeto.tbk.ui.activity.OrderActivity;
import com.ralbeto.tbk.ui.fragment.message.MessageOtherFragment;
import com.ralbeto.tbk.ui.fragment.message.MessageSYFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;

/** My orders, my team and my messages, each from the Me tab. */
public class OrdersFansMessagesTest extends MoneyTest {

    @Test
    public void myOrdersListPagesAndCopies() {
        signIn(10001);
        MainActivity main = meTab();
        tap(main, R.id.tv_btn_dd);
        OrderActivity o = next(OrderActivity.class);
        JsonArray stored = api("/getOrderList", 10001, "{\"pageIndex\":1}").getAsJsonArray();
        RecyclerView rv = o.findViewById(R.id.rv);
        // Rows arrive asynchronously, so the count is polled with a limit of 10000 before the
        // assertion.
        AppHost.waitFor(() -> data(rv).size() == stored.size(), 10000);
        assertEquals(stored.size(), data(rv).size());
        JsonObject first = stored.get(0).getAsJsonObject();
        rowTexts(rv);
        // The first child row must show stored.get(0), so the screen has to keep the order that
        // /getOrderList returns.
        ViewGroup row = (ViewGroup) rv.getChildAt(0);
        assertEquals("订单编号：" + first.get("orderid").getAsString(), text(row, R.id.tv_order_id));
        assertFalse(AppHost.texts(row).contains("订单号："));
        tap(row.findViewById(R.id.tv_order_id));
        waitToast("订单号已复制");
        // The clipboard gets the bare id, without the label prefix the row shows.
        assertEquals(first.get("orderid").getAsString(), clip());
        tap(row.findViewById(R.id.tv_title));
        waitToast("标题已复制");
        assertEquals(first.get("title").getAsString(), clip());

        SmartRefreshLayout srl = o.findViewById(R.id.srl);
        // Page 1 already held every stored order, so loading more must end in the no-more-data
        // state with the count unchanged, e.g. 3 rows before and 3 after.
        srl.autoLoadMore();
        AppHost.waitFor(srl::isNoMoreData, 10000);
        assertTrue(srl.isNoMoreData());
        assertEquals(stored.size(), data(rv).size());
    }

    @Test
    public void aFriendWhoSignsUpWithMyCodeJoinsMyTeam() {
        // The account is registered before signing in as 10001, so /getMyFans already counts it
        // when the team screen loads.
        register("13900000102", "888888");
        signIn(10001);
        MainActivity main = meTab();
        tap(main, R.id.tv_btn_fs);
        FansActivity f = next(FansActivity.class);
        int team = api("/getMyFans", 10001, "{}").getAsJsonArray().size();
        waitText(f, R.id.tv_title, () -> "团队  " + team);
        RecyclerView rv = f.findViewById(R.id.rv);
        assertEquals(team, data(rv).size());
        // Phones are masked, keeping the first three and last four digits: 13900000102 becomes
        // 139****0102.
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("139****0102"));
    }

    @Test
    public void incomeAndOtherMessagesInTwoTabs() {
        signIn(10001);
        MainActivity main = meTab();
        // The tenth cell of the gv grid is the messages entry, as next() then confirms.
        tap(((ViewGroup) main.findViewById(R.id.gv)).getChildAt(9));
        MessageActivity m = next(MessageActivity.class);
        int income = api("/getPushMessageList", 10001, "{\"type\":0,\"pageIndex\":1}").getAsJsonArray().size();
        int other = api("/getPushMessageList", 10001, "{\"type\":1,\"pageIndex\":1}").getAsJsonArray().size();
        RecyclerView sy = list(m, MessageSYFragment.class);
        AppHost.waitFor(() -> data(sy).size() == income, 10000);
        assertEquals(income, data(sy).size());
        // Income rows show the sender's picture in place of their title, then the message.
        String newest = api("/getPushMessageList", 10001, "{\"type\":0,\"pageIndex\":1}").getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString();
        assertTrue(rowTexts(sy).toString(), rowTexts(sy).contains(newest));

        ((ViewPager) m.findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView others = list(m, MessageOtherFragment.class);
        AppHost.waitFor(() -> data(others).size() == other, 10000);
        assertEquals(other, data(others).size());
        assertTrue(rowTexts(others).contains("系统通知"));
        assertTrue(AppHost.texts(m).containsAll(Arrays.asList("收益消息", "其他消息")));
    }

    private static RecyclerView list(MessageActivity m, Class<? extends Fragment> cls) {
        // A one-element array lets the lambda store the match, because a captured local must be
        // effectively final. A later match overwrites an earlier one.
        Fragment[] found = new Fragment[1];
        AppHost.waitFor(() -> {
            for (Fragment f : m.getSupportFragmentManager().getFragments())
                if (cls.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        }, 5000);
        // If no view appeared within 5000, found[0] is still null and this throws
        // NullPointerException.
        return found[0].getView().findViewById(R.id.rv);
    }

    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
