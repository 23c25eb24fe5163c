package com.ralbeto.tbk.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;

import org.robolectric.RuntimeEnvironment;

/** What the goods tests share: the detail screen. */
final class Goods {
    private Goods() {
    }

    /**
     * Returns once the page has loaded either way: a 购买返 text for a found item, or the ll_no_goods
     * cover for a missing one. It waits up to 10 s.
     */
    static GoodsDetailActivity detail(String numIid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("str", numIid);
        GoodsDetailActivity a = AppHost.launch(GoodsDetailActivity.class, i);
        AppHost.waitFor(() -> AppHost.texts(a).stream().anyMatch(t -> t.startsWith("购买返")) || visible(a, R.id.ll_no_goods), 10000);
        // Waits out the double-tap guard so the caller's first tap is not dropped.
        settle();
        return a;
    }

    /** Lets the app's double-tap guard (500 ms since any last tap) pass the next tap. */
    static void settle() {
        // A condition that never holds turns waitFor into a plain 600 ms wait, 100 ms past the
        // guard.
        AppHost.waitFor(() -> false, 600);
    }

    static boolean visible(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }
}
