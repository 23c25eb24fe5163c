/*
 * Static helpers that the search tests share for reading app state without going through the
 * screen. Saved search keys are read straight from the app's database through a DAO cached per
 * MyApp instance. Result lists are read from their GoodsAdapter data. The suggestion popup is
 * found through Robolectric's record of the latest PopupWindow, and only one that is still showing
 * counts.
 */
package com.ralbeto.tbk.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.db.DaoMaster;
import com.ralbeto.tbk.db.SearchContentDao;
import com.ralbeto.tbk.db.module.SearchContent;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.adapter.GoodsAdapter;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the search tests share: the Search tab, the history table, result lists and the suggestion popup. */
abstract class SearchTestBase extends AppTest {

    /**
     * Together with daoApp, this holds the DAO and the MyApp it was opened for; the DAO is reused
     * only while that application is current.
     */
    private static SearchContentDao dao;
    private static MyApp daoApp;

    /** The history table the app keeps in thd.db, opened once per test's application. */
    static SearchContentDao dao() {
        // The check compares by identity: a new MyApp instance reopens the database, so no test
        // reads through a session built on an earlier application.
        if (daoApp != MyApp.getInstance()) {
            daoApp = MyApp.getInstance();
            dao = new DaoMaster(new DaoMaster.DevOpenHelper(daoApp, "thd.db", null).getWritableDatabase())
                    .newSession().getSearchContentDao();
        }
        return dao;
    }

    static List<String> history() {
        List<String> keys = new ArrayList<>();
        for (SearchContent c : dao().loadAll()) keys.add(c.getSearchKey());
        return keys;
    }

    /** MainActivity with its Search tab (index 2) chosen from the bottom bar, hot words loaded. */
    static MainActivity searchTab() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        AppHost.waitFor(() -> main.findViewById(R.id.tcl_hot_tags) != null, 5000);
        return main;
    }

    static View in(Activity activity, Class<? extends Fragment> cls, int id) {
        // Returns from the first fragment of cls. If that fragment's view is not created yet,
        // getView() is null and this throws NullPointerException.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f.getView().findViewById(id);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static List<GoodsItemBean.ResultsBean> goods(View rv) {
        return ((GoodsAdapter) ((RecyclerView) rv).getAdapter()).getData();
    }

    static List<String> titles(View rv) {
        List<String> out = new ArrayList<>();
        for (GoodsItemBean.ResultsBean g : goods(rv)) out.add(g.getTitle());
        return out;
    }

    /** The suggestion popup showing now, or null. */
    static PopupWindow popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A dismissed popup can still be the latest one recorded, so isShowing() is checked so
        // that it is reported as null.
        return w != null && w.isShowing() ? w : null;
    }

    static ListView popupList() {
        // Requires a showing popup; with none, popup() is null and this throws
        // NullPointerException.
        return popup().getContentView().findViewById(R.id.lv);
    }

    static List<String> popupItems() {
        ListView lv = popupList();
        List<String> out = new ArrayList<>();
        // Each adapter item is cast to String, so the list's adapter must hold plain strings.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add((String) lv.getAdapter().getItem(i));
        return out;
    }
}
