/*
 * Base of the home-tab tests. It finds the home_vp pager and waits until it holds seven pages,
 * hands out pages through the adapter's getItem, and reads goods lists from
 * BaseQuickAdapter-backed RecyclerViews. An empty list comes back while a list or its adapter is
 * missing. withSeed restarts the test server with an edited copy of stubs/backend/seed.json and
 * sets seedChanged. restoreSeed runs after each test and reseeds with the default only when that
 * flag is set.
 */
package com.ralbeto.tbk.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.activity.MainActivity;

import org.junit.After;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** What the home-tab tests share: the home tab's pages and lists, and a changed seed. */
abstract class HomeTestBase extends AppTest {
    /**
     * Set by withSeed on this test instance, so restoreSeed reseeds only after a test that changed
     * the seed.
     */
    private boolean seedChanged;

    static ViewPager pager(MainActivity m) {
        return m.findViewById(R.id.home_vp);
    }

    /** Waits until the category pages are built and returns the home pager. */
    static ViewPager loaded(MainActivity m) {
        ViewPager vp = pager(m);
        // Seven pages mark the category tabs as built. On timeout the error lists the texts on
        // screen to show what loaded instead.
        if (!AppHost.waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getCount() == 7, 10000))
            throw new AssertionError("home tabs not loaded: " + AppHost.texts(m));
        return vp;
    }

    static Fragment page(ViewPager vp, int i) {
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    @SuppressWarnings("unchecked")
    static List<GoodsItemBean.ResultsBean> goods(View root, int listId) {
        RecyclerView rv = root.findViewById(listId);
        // A missing view or adapter gives a new empty list, so callers can poll before the list
        // exists.
        return rv == null || rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<GoodsItemBean.ResultsBean, ?>) rv.getAdapter()).getData();
    }

    /** Waits until the list holds n goods. */
    static List<GoodsItemBean.ResultsBean> goods(View root, int listId, int n) {
        // Waits up to 10 s but never fails; it returns the list at whatever size it reached, for
        // the caller to assert.
        AppHost.waitFor(() -> goods(root, listId).size() == n, 10000);
        return goods(root, listId);
    }

    /** Restarts the backend stand-in on its port with the seed changed by edit, for this test only. */
    void withSeed(Consumer<JsonObject> edit) throws Exception {
        // The path is relative to the working directory. The edited copy goes to a temp file
        // removed when the JVM exits, and the backend.seed property points the reseed at it.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        Path file = Files.createTempFile("seed-home", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        file.toFile().deleteOnExit();
        System.setProperty("backend.seed", file.toString());
        seedChanged = true;
        AppHost.reseed();
    }

    @After
    public void restoreSeed() {
        // Tests that never called withSeed leave the server as it is, which avoids a restart.
        if (!seedChanged) return;
        System.clearProperty("backend.seed");
        AppHost.reseed();
    }
}
