/*
 * Drives the category pages of the main screen and the menu's category screen through their
 * visible views, and checks paging, sorting and navigation against the test server's goods. Each
 * test starts the main activity, waits for its pager to load, then taps views and waits on list
 * contents, because loading and sorting finish some time after a tap. The helpers at the end reach
 * into the list adapters: header returns the sort bar and sub-category chips, firstRow returns a
 * bound row, and waitSorted polls until a list has a given size and order.
 */
package com.ralbeto.tbk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.activity.CateGoodsActivity;
import com.ralbeto.tbk.ui.activity.CategoryActivity;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.function.ToDoubleFunction;

public class CategoryGoodsTest extends HomeTestBase {
    /**
     * Each sort key maps a goods item to a double, so one waitSorted can check the order of coupon
     * start time, coupon price or sales volume.
     */
    private static final ToDoubleFunction<GoodsItemBean.ResultsBean> NEWEST = g -> g.getCoupon_start_time();
    private static final ToDoubleFunction<GoodsItemBean.ResultsBean> PRICE = GoodsItemBean.ResultsBean::getCoupon_price;
    private static final ToDoubleFunction<GoodsItemBean.ResultsBean> VOLUME = GoodsItemBean.ResultsBean::getVolume;

    @Test
    public void categoryTabPagesSortsAndOpensASubCategory() {
        MainActivity m = main();
        ViewPager vp = loaded(m);
        // Tapping the 女装 tab must move the pager to item 1, the page just after 精选.
        tap(withText(m.findViewById(R.id.top_tablayout), "女装"));
        assertEquals(1, vp.getCurrentItem());
        View page = page(vp, 1).getView();
        assertEquals(20, goods(page, R.id.other_rv, 20).size());
        View header = header(page, R.id.other_rv);
        // The chips fill in after the goods, so the test waits for all four before comparing their
        // texts in order.
        AppHost.waitFor(() -> AppHost.texts(header.findViewById(R.id.rv_cate)).size() == 4, 5000);
        assertEquals(Arrays.asList("连衣裙", "T恤", "半身裙", "外套"), AppHost.texts(header.findViewById(R.id.rv_cate)));

        // 24 goods in this category: one more page of 4, then no more. A page that fails to load
        // is asked for again.
        SmartRefreshLayout srl = page.findViewById(R.id.srl);
        // autoLoadMore returning true shows a load was started even with the server down; the
        // timeout toast then proves the failure was reported.
        AppHost.withServerDown(() -> {
            assertTrue(srl.autoLoadMore());
            waitToast("访问超时，请检查网络!");
        });
        // The retry only starts once the refresh layout is idle again, so this waits for
        // RefreshState.None before loading the same page a second time.
        AppHost.waitFor(() -> srl.getState() == RefreshState.None, 3000);
        srl.autoLoadMore();
        assertEquals(24, goods(page, R.id.other_rv, 24).size());
        // A load past the 24th item must set no-more-data rather than add rows.
        srl.autoLoadMore();
        AppHost.waitFor(srl::isNoMoreData, 3000);
        assertTrue(srl.isNoMoreData());

        // 最新 sorts by the newest coupons, and stays chosen when the page is built again.
        tap(header.findViewById(R.id.tv_sort_new));
        assertTrue(waitSorted(page, R.id.other_rv, NEWEST, false, 20));
        // Moving four pages away lets the pager drop page 1's view, and coming back rebuilds it;
        // the checks after this show the chosen sort outlives that rebuild.
        vp.setCurrentItem(4);
        AppHost.waitFor(() -> page(vp, 1).getView() == null, 3000);
        vp.setCurrentItem(1);
        AppHost.waitFor(() -> page(vp, 1).getView() != null, 3000);
        View again = page(vp, 1).getView();
        assertTrue(header(again, R.id.other_rv).findViewById(R.id.tv_sort_new).isSelected());
        assertTrue(waitSorted(again, R.id.other_rv, NEWEST, false, 20));
        // Two taps on the price header flip the order: the first sorts ascending, the second
        // descending.
        tap(header(again, R.id.other_rv).findViewById(R.id.rl_sort_price));
        assertTrue(waitSorted(again, R.id.other_rv, PRICE, true, 20));
        tap(header(again, R.id.other_rv).findViewById(R.id.rl_sort_price));
        assertTrue(waitSorted(again, R.id.other_rv, PRICE, false, 20));
        // After the list's end, a new sort pages again to its end.
        SmartRefreshLayout srlAgain = again.findViewById(R.id.srl);
        // A new sort restarts the list at 20 items, so paging must again reach 24 and then
        // no-more-data.
        srlAgain.autoLoadMore();
        assertEquals(24, goods(again, R.id.other_rv, 24).size());
        srlAgain.autoLoadMore();
        AppHost.waitFor(srlAgain::isNoMoreData, 3000);
        tap(header(again, R.id.other_rv).findViewById(R.id.tv_sort_volume));
        assertTrue(waitSorted(again, R.id.other_rv, VOLUME, false, 20));
        // After the volume sort, autoLoadMore returns true, so the new sort has cleared the
        // earlier no-more-data state.
        assertTrue(srlAgain.autoLoadMore());
        assertEquals(24, goods(again, R.id.other_rv, 24).size());

        // A chip opens that sub-category's goods with their own sort bar.
        RecyclerView chips = header(again, R.id.other_rv).findViewById(R.id.rv_cate);
        AppHost.waitFor(() -> chips.findViewHolderForAdapterPosition(0) != null, 5000);
        tap(chips.findViewHolderForAdapterPosition(0).itemView);
        // The first chip opens CateGoodsActivity with the chip's title and a category id in its
        // intent.
        CateGoodsActivity cate = (CateGoodsActivity) AppHost.next(3000);
        assertEquals("连衣裙", cate.getIntent().getStringExtra("title"));
        assertEquals(10, cate.getIntent().getIntExtra("cateId", 0));
        View root = cate.getWindow().getDecorView();
        assertTrue(AppHost.texts(cate).contains("连衣裙"));
        assertEquals(7, goods(root, R.id.rv, 7).size());
        // Every listed item's title contains the sub-category name, so the list holds only that
        // sub-category's goods.
        for (GoodsItemBean.ResultsBean g : goods(root, R.id.rv)) assertTrue(g.getTitle().contains("连衣裙"));
        tap(root.findViewById(R.id.tv_sort_volume));
        assertTrue(waitSorted(root, R.id.rv, VOLUME, false, 7));
        tap(firstRow(root));
        Intent detail = opened(GoodsDetailActivity.class);
        // The detail screen receives the first row's item as the "data" parcelable; matching
        // num_iid ties it to the row that was tapped.
        assertEquals(goods(root, R.id.rv).get(0).getNum_iid(), ((GoodsItemBean.ResultsBean) detail.getParcelableExtra("data")).getNum_iid());
    }

    @Test
    public void menuCategoryListsItsGoodsAndASortStartsAtTheFirstPage() {
        MainActivity m = main();
        // The feed is pager page 0, and its ll_tab row of category entries fills in after loading,
        // hence the long wait.
        View feed = page(loaded(m), 0).getView();
        AppHost.waitFor(() -> withText(feed.findViewById(R.id.ll_tab), "女装") != null, 10000);
        tap(withText(feed.findViewById(R.id.ll_tab), "女装"));
        CategoryActivity c = (CategoryActivity) AppHost.next(3000);
        ViewPager vp = c.findViewById(R.id.vp);
        AppHost.waitFor(() -> vp.getAdapter() != null, 5000);
        // The category screen's tabs are 精选 followed by the same four sub-categories the chips
        // showed.
        assertEquals(Arrays.asList("精选", "连衣裙", "T恤", "半身裙", "外套"), AppHost.texts(c.findViewById(R.id.tab_layout)));
        assertTrue(AppHost.texts(c).contains("女装"));

        View all = page(vp, 0).getView();
        assertEquals(20, goods(all, R.id.rv, 20).size());
        ((SmartRefreshLayout) all.findViewById(R.id.srl)).autoLoadMore();
        assertEquals(24, goods(all, R.id.rv, 24).size());
        tap(header(all, R.id.rv).findViewById(R.id.tv_sort_new));
        assertTrue(waitSorted(all, R.id.rv, NEWEST, false, 20));
        // Back to top, and it shows again on the next long scroll.
        RecyclerView rv = all.findViewById(R.id.rv);
        ImageView top = all.findViewById(R.id.iv_top);
        // The back-to-top button appears only after a long scroll; tapping it must bring the
        // scroll offset to exactly 0, and the second scroll shows that it can appear again.
        FeedTest.scrollUntilSeen(rv, top);
        tap(top);
        assertEquals(0, rv.computeVerticalScrollOffset());
        FeedTest.scrollUntilSeen(rv, top);

        tap(withText(c.findViewById(R.id.tab_layout), "连衣裙"));
        View sub = page(vp, 1).getView();
        // The 连衣裙 tab is pager item 1 and lists its own six goods.
        assertEquals(6, goods(sub, R.id.rv, 6).size());
    }

    /**
     * Returns the header layout of the list's BaseQuickAdapter, where the sort bar and chips sit;
     * the cast fails if the list uses another adapter type.
     */
    static View header(View root, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(listId)).getAdapter()).getHeaderLayout();
    }

    /**
     * Always uses the list with id R.id.rv. It waits up to 3 s because
     * findViewHolderForAdapterPosition returns null until position 0 has been laid out.
     */
    static View firstRow(View root) {
        RecyclerView rv = root.findViewById(R.id.rv);
        AppHost.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null, 3000);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Waits until the list holds n goods in that order. */
    static boolean waitSorted(View root, int listId, ToDoubleFunction<GoodsItemBean.ResultsBean> key, boolean asc, int n) {
        // Re-runs the whole check until it holds or 8 s pass, and returns waitFor's result. Equal
        // neighbours pass in both directions: prices 3, 5, 5 pass ascending, while volumes 9, 7, 8
        // fail descending at the third item because 8 > 7.
        return AppHost.waitFor(() -> {
            List<GoodsItemBean.ResultsBean> l = goods(root, listId);
            if (l.size() != n) return false;
            for (int i = 1; i < l.size(); i++) {
                double a = key.applyAsDouble(l.get(i - 1)), b = key.applyAsDouble(l.get(i));
                if (asc ? b < a : b > a) return false;
            }
            return true;
        }, 8000);
    }
}
