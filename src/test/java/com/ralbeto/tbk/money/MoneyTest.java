package com.ralbeto.tbk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.utils.GoodsUtils;

import java.util.List;
import java.util.function.Supplier;

/** Helpers of the Me-and-money tests: the Me tab, the server's own view and the screens opened. */
abstract class MoneyTest extends AppTest {

    /** The Me tab of the main screen, once its money summary has arrived. */
    MainActivity meTab() {
        // Extra "tab" 3 opens MainActivity on the Me tab directly, so no tab tap is needed.
        MainActivity main = AppHost.launch(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("tab", 3));
        // Waiting for the server's todayMoney to appear means the summary request has finished
        // before callers tap anything on the tab.
        waitText(main, R.id.sy_jr, () -> money(api("/getUserMoneyInfo", MyApp.getInstance().getUserBean().getUserId(), "{}"), "todayMoney"));
        return main;
    }

    /** Posts to the backend stand-in as the app does and returns its datas (null when none). */
    JsonElement api(String path, long userId, String body) {
        return post(path, userId, body).get("datas");
    }

    /** A money field of a backend reply as the app formats it (two decimals, no trailing zeros). */
    static String money(JsonElement o, String key) {
        return GoodsUtils.getMoney(o.getAsJsonObject().get(key).getAsDouble());
    }

    /** Waits until the view shows the expected text (computed each time), then checks it. */
    static void waitText(Activity a, int id, Supplier<String> expected) {
        // The expected value is read once, before waiting, so it is the server's state at the time
        // of the call that must appear.
        String want = expected.get();
        AppHost.waitFor(() -> text(a, id).contains(want), 10000);
        // The check is repeated after the 10 s wait so that a timeout fails with both the wanted
        // and the shown text in the message.
        assertTrue("want " + want + " in " + text(a, id), text(a, id).contains(want));
    }

    /** The next activity the app started, checked to be of the class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> cls) {
        Activity a = AppHost.next(8000);
        assertNotNull("no activity started, wanted " + cls.getSimpleName(), a);
        assertEquals(cls, a.getClass());
        return (T) a;
    }

    /** The rows a recycler view holds, once laid out on a phone-sized area. */
    static List<String> rowTexts(RecyclerView rv) {
        // An exact 720×4000 px area lets the list lay out children without a window. Rows beyond
        // 4000 px are not bound and are missing from the texts.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return AppHost.texts(rv);
    }

    /**
     * These are the adapter's rows, whether laid out or not, so they can be counted against the
     * server's list. Any adapter that is not a BaseQuickAdapter throws ClassCastException here.
     */
    static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }
}
