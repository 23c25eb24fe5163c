/*
 * Covers recovering an order through FindOrderHomeActivity: entering an order number, landing on
 * the found or not-found screen, and submitting a claim. An empty or non-numeric number is refused
 * with a toast and starts nothing. A found order is credited, MainActivity opens on tab 3, and the
 * order appears in /getOrderList. An unknown number opens FindNoOrderActivity and clears the box,
 * and an order already credited to user 10001 fails and closes its screen.
 */
package com.ralbeto.tbk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.find_order.FindHaveOrderActivity;
import com.ralbeto.tbk.ui.activity.find_order.FindNoOrderActivity;
import com.ralbeto.tbk.ui.activity.find_order.FindOrderHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Recovering an order that was not credited. */
public class FindOrderTest extends MoneyTest {

    @Test
    public void recoverAFreeOrderFromTheMeTab() {
        signIn(10001);
        MainActivity main = meTab();
        // The entry is the sixth grid cell, index 5, so this test depends on the menu order
        // returned for the Me tab.
        tap(((ViewGroup) main.findViewById(R.id.gv)).getChildAt(5));
        FindOrderHomeActivity home = next(FindOrderHomeActivity.class);
        // An empty box and a number with letters are refused before any lookup.
        tap(home, R.id.tv_search);
        waitToast("请输入正确的订单号");
        type(home, R.id.et_order, "32000000abc");
        tap(home, R.id.tv_search);
        waitToast("请输入正确的订单号");
        // Neither refused search queued an activity, so the check runs before any screen is
        // started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(home, R.id.et_order, "3200000000001");
        tap(home, R.id.tv_search);
        FindHaveOrderActivity have = next(FindHaveOrderActivity.class);
        assertTrue(AppHost.texts(have).toString(), AppHost.texts(have).contains("韩版女装半身裙 正品包邮3号"));
        tap(have, R.id.tv_submit);
        waitToast("订单找回成功！");
        Intent back = opened(MainActivity.class);
        // Success returns to MainActivity with tab 3, the same extra the login screen receives for
        // the Me tab in MeTabTest.
        assertEquals(3, back.getIntExtra("tab", -1));
        // The recovered number must show up in the first page of the user's orders.
        assertTrue(api("/getOrderList", 10001, "{\"pageIndex\":1}").toString().contains("3200000000001"));
    }

    @Test
    public void unknownOrAlreadyCreditedOrdersAreNotRecovered() {
        signIn(10001);
        FindOrderHomeActivity home = AppHost.launch(FindOrderHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindOrderHomeActivity.class));
        type(home, R.id.et_order, "999");
        tap(home, R.id.tv_search);
        next(FindNoOrderActivity.class);
        // The search box of home is emptied when the not-found screen opens.
        assertEquals("", text(home, R.id.et_order));

        // My own order is found, but the server refuses to credit it twice.
        type(home, R.id.et_order, "3100000000001");
        tap(home, R.id.tv_search);
        FindHaveOrderActivity have = next(FindHaveOrderActivity.class);
        tap(have, R.id.tv_submit);
        waitToast("订单找回失败！");
        // The failed claim still finishes the found-order screen.
        assertTrue(have.isFinishing());
    }
}
