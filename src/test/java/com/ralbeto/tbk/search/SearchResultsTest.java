/*
 * Runs keyword searches from the Search tab and from history tags, and checks the result lists
 * they fill. It covers paging to the last partial page, the sort tabs, the coupon switch, empty
 * and failed searches, and the move from the own-catalogue tab to the whole-web tab. The helpers
 * wait out the refresh layout around each load more and read prices and ids out of a list. They
 * also build the expected coupon-only id list from goods captured earlier, so later screens can be
 * compared with it in order.
 */
package com.ralbeto.tbk.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.db.module.SearchContent;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.SearchNewActivity;
import com.ralbeto.tbk.ui.activity.SearchSingleActivity;
import com.ralbeto.tbk.ui.fragment.search.LocalSearchFragment;
import com.ralbeto.tbk.ui.fragment.search.WholeSearchFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import co.lujun.androidtagview.TagContainerLayout;

/** Result lists of the whole-web search page and of the own-catalogue/whole-web tabs. */
public class SearchResultsTest extends SearchTestBase {

    /** Types word in the Search tab, taps 搜索 and opens the search page it starts. */
    private static SearchSingleActivity searchFromTab(String word) {
        MainActivity main = searchTab();
        type(main, R.id.et_search, word);
        tap(main.findViewById(R.id.tv_search));
        return (SearchSingleActivity) AppHost.next(5000);
    }

    private static void loadMore(View srl, View rv, int expect) {
        SmartRefreshLayout layout = (SmartRefreshLayout) srl;
        // autoLoadMore only starts from the idle state and returns whether it started, so the
        // layout must be idle first. The second wait lets that load finish before the count is
        // read, for example 20 becoming 25.
        assertTrue(AppHost.waitFor(() -> layout.getState() == RefreshState.None, 5000) && layout.autoLoadMore());
        assertTrue(AppHost.waitFor(() -> layout.getState() == RefreshState.None, 8000));
        assertEquals(expect, goods(rv).size());
    }

    private static List<Double> prices(View rv) {
        List<Double> out = new ArrayList<>();
        for (GoodsItemBean.ResultsBean g : goods(rv)) out.add(g.getCoupon_price());
        return out;
    }

    private static boolean sorted(List<Double> l, boolean desc) {
        List<Double> s = new ArrayList<>(l);
        // With desc true the list is compared with itself sorted high to low, and with false, low
        // to high. Equal values pass either way, since equals() on the sorted copy still matches.
        s.sort(desc ? Comparator.reverseOrder() : Comparator.naturalOrder());
        return s.equals(l);
    }

    @Test
    public void wholeWebSearchPagesToTheLastPartialPageSavesTheWordOnceAndOpensTheGoods() {
        SearchSingleActivity page = searchFromTab("女装");
        View rv = page.findViewById(R.id.rv), srl = page.findViewById(R.id.srl);
        assertTrue(AppHost.waitFor(() -> goods(rv).size() == 20, 8000));
        // 25 hits on the whole web (24 in the own catalogue): the last page holds 5.
        loadMore(srl, rv, 25);
        assertTrue(titles(rv).contains("全网同款连衣裙碎花长裙"));
        // A load more on the last page adds nothing, and the layout is marked as having no more
        // data.
        loadMore(srl, rv, 25);
        assertTrue(((SmartRefreshLayout) srl).isNoMoreData());
        // The word is saved once, despite the search and two page loads.
        assertEquals(Collections.singletonList("女装"), history());

        // The list may have scrolled with the pages: the tapped row is the first one shown.
        RecyclerView list = (RecyclerView) rv;
        View row = list.getChildAt(0);
        // The row's shop icon stands before the title, not over its first character.
        int[] icon = new int[2], title = new int[2];
        row.findViewById(R.id.iv_type).getLocationInWindow(icon);
        row.findViewById(R.id.tv_title).getLocationInWindow(title);
        // The title's left edge must lie at or to the right of the icon's right edge, both
        // measured in window coordinates.
        assertTrue(title[0] >= icon[0] + row.findViewById(R.id.iv_type).getWidth());
        // Child 0 is the first row attached to the RecyclerView. getChildAdapterPosition maps it
        // back to its index in the goods list.
        int position = list.getChildAdapterPosition(row);
        tap(row);
        Activity detail = AppHost.next(5000);
        assertTrue(detail instanceof GoodsDetailActivity);
        GoodsItemBean.ResultsBean data = detail.getIntent().getParcelableExtra("data");
        assertEquals(goods(rv).get(position).getNum_iid(), data.getNum_iid());
    }

    @Test
    public void sortTabsOrderTheResultsAndTheCouponSwitchGoesBackToTheDefaultOrder() {
        SearchSingleActivity page = searchFromTab("女装");
        View rv = page.findViewById(R.id.rv), srl = page.findViewById(R.id.srl);
        assertTrue(AppHost.waitFor(() -> goods(rv).size() == 20, 8000));
        loadMore(srl, rv, 25);
        List<GoodsItemBean.ResultsBean> all = new ArrayList<>(goods(rv));

        tap(page.findViewById(R.id.rl_sort_price));
        // Each sort reloads from the first page, so the count falls back to 20. The first price
        // tap sorts up and the second sorts down.
        assertTrue(AppHost.waitFor(() -> goods(rv).size() == 20 && sorted(prices(rv), false), 8000));
        tap(page.findViewById(R.id.rl_sort_price));
        assertTrue(AppHost.waitFor(() -> goods(rv).size() == 20 && sorted(prices(rv), true), 8000));
        tap(page.findViewById(R.id.tv_sort_volume));
        // Only the first and the twentieth volumes are compared, and the volume tab must be the
        // selected one.
        assertTrue(AppHost.waitFor(() -> goods(rv).size() == 20 && goods(rv).get(0).getVolume() >= goods(rv).get(19).getVolume()
                && page.findViewById(R.id.tv_sort_volume).isSelected(), 8000));

        // Coupons only: the sort goes back to 综合, and so does the list.
        List<String> expect = couponOnly(all);
        // couponOnly of the 25 goods in default order gives 23 ids: 20 on the first page after the
        // switch, and all 23 after one load more.
        page.findViewById(R.id.fsb_quan).performClick();
        assertTrue(AppHost.waitFor(() -> goods(rv).size() == 20, 8000));
        assertTrue(page.findViewById(R.id.tv_sort_default).isSelected());
        assertFalse(page.findViewById(R.id.tv_sort_volume).isSelected());
        assertEquals(expect.subList(0, 20), ids(goods(rv)));
        loadMore(srl, rv, 23);
        assertEquals(expect, ids(goods(rv)));
    }

    @Test
    public void emptyKeywordNoResultsAndServerDownAreToldToTheUser() {
        // An empty word still opens the search page. Searching there with an empty box only shows
        // a toast and saves no history.
        SearchSingleActivity page = searchFromTab("");
        EditText box = page.findViewById(R.id.et_title);
        tap(page.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(history().isEmpty());

        // A word with no hits after one with hits: the list no longer shows the last word's goods.
        box.setText("女装");
        tap(page.findViewById(R.id.tv_search));
        assertTrue(AppHost.waitFor(() -> goods(page.findViewById(R.id.rv)).size() == 20, 8000));
        box.setText("没有这种东西");
        tap(page.findViewById(R.id.tv_search));
        waitToast("没有搜索到结果，试试其他关键字");
        assertTrue(goods(page.findViewById(R.id.rv)).isEmpty());

        box.setText("连衣");
        // Typing 连衣 brings up a suggestion popup. Its content view is kept so that its detachment
        // can be watched once the server is down.
        assertTrue(AppHost.waitFor(() -> popup() != null, 8000));
        View suggestions = popup().getContentView();
        AppHost.withServerDown(() -> {
            // The failed suggestion request takes the suggestions off the screen.
            box.setText("口红");
            assertTrue(AppHost.waitFor(() -> !suggestions.isAttachedToWindow(), 10000));
            tap(page.findViewById(R.id.tv_search));
            // With the server down, the search ends in the same no-result toast as a word without
            // hits.
            waitToast("没有搜索到结果，试试其他关键字");
        });
    }

    @Test
    public void historyWordSearchesTheOwnCatalogueAndFallsBackToTheWholeWeb() {
        // Two history rows are stored before the Search tab opens, so its tag list must show both.
        dao().insert(new SearchContent(null, "女装", 1));
        dao().insert(new SearchContent(null, "全网同款", 2));
        MainActivity main = searchTab();
        TagContainerLayout history = main.findViewById(R.id.tcl_history_tags);
        assertTrue(AppHost.waitFor(() -> history.getTags().size() == 2, 8000));

        // Not in the own catalogue: the local tab says so and the whole-web tab takes over.
        history.getChildAt(0).performClick();
        SearchNewActivity found = (SearchNewActivity) AppHost.next(5000);
        ViewPager vp = found.findViewById(R.id.vp);
        View whole = in(found, WholeSearchFragment.class, R.id.rv);
        // The switch to page 1 and the 4 whole-web goods must both happen, and the local tab keeps
        // its no-data view shown.
        assertTrue(AppHost.waitFor(() -> vp.getCurrentItem() == 1 && goods(whole).size() == 4, 8000));
        assertEquals(View.VISIBLE, in(found, LocalSearchFragment.class, R.id.no_data).getVisibility());

        // In the own catalogue: 24 local hits in two pages; 去全网搜索 gives the 25 of the whole web.
        AppHost.waitFor(() -> false, 600);
        // The waitFor above has a condition that is never true, so it is only a 600 ms pause
        // before the second tag is tapped.
        history.getChildAt(1).performClick();
        SearchNewActivity local = (SearchNewActivity) AppHost.next(5000);
        View rv = in(local, LocalSearchFragment.class, R.id.rv), srl = in(local, LocalSearchFragment.class, R.id.srl);
        assertTrue(AppHost.waitFor(() -> goods(rv).size() == 20, 8000));
        loadMore(srl, rv, 24);
        // The title found only on the whole web is absent from the local list.
        assertFalse(titles(rv).contains("全网同款连衣裙碎花长裙"));
        ViewPager localVp = local.findViewById(R.id.vp);
        assertEquals(0, localVp.getCurrentItem());
        tap(in(local, LocalSearchFragment.class, R.id.tv_whole));
        View wholeRv = in(local, WholeSearchFragment.class, R.id.rv);
        assertTrue(AppHost.waitFor(() -> localVp.getCurrentItem() == 1 && goods(wholeRv).size() == 20, 8000));
        loadMore(in(local, WholeSearchFragment.class, R.id.srl), wholeRv, 25);
        // Captured from the 25 whole-web goods in default order, before any sort, for the coupon
        // check below.
        List<String> expect = couponOnly(goods(wholeRv));
        // Searching again from the history tags adds no entry, so the two stored words remain.
        assertEquals(2, history().size());

        // The whole-web tab's coupon switch also goes back to the default sort.
        tap(in(local, WholeSearchFragment.class, R.id.tv_sort_volume));
        // The volume sort must move the first item away from the first coupon-only id, so the
        // later match shows that the coupon switch reset the order.
        assertTrue(AppHost.waitFor(() -> goods(wholeRv).size() == 20 && !expect.get(0).equals(goods(wholeRv).get(0).getNum_iid()), 8000));
        in(local, WholeSearchFragment.class, R.id.fsb_quan).performClick();
        assertTrue(AppHost.waitFor(() -> goods(wholeRv).size() == 20, 8000));
        assertTrue(in(local, WholeSearchFragment.class, R.id.tv_sort_default).isSelected());
        assertEquals(expect.subList(0, 20), ids(goods(wholeRv)));

        // A word with no hits on the whole-web tab empties it instead of leaving the last word's goods.
        type(local, R.id.et_title, "没有这种东西");
        tap(local.findViewById(R.id.tv_search));
        waitToast("没有搜索到结果，试试其他关键字");
        assertTrue(goods(wholeRv).isEmpty());
    }

    private static List<String> couponOnly(List<GoodsItemBean.ResultsBean> goods) {
        // Keeps, in input order, the ids of goods whose isCoupon is 0 and whose quan is not the
        // string "0". A null quan is kept, since "0".equals(null) is false.
        List<String> out = new ArrayList<>();
        for (GoodsItemBean.ResultsBean g : goods)
            if (g.getIsCoupon() == 0 && !"0".equals(g.getQuan())) out.add(g.getNum_iid());
        return out;
    }
}
