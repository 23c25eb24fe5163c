/*
 * Tests the brand hall (BrandHomeActivity) and brand detail (BrandDetailActivity) screens against
 * the test server's data. Helpers read each screen's rv adapter list through data(), derive coupon
 * prices and sales volumes from BrandGoodsBean items, and check their order with isSorted. Paging
 * is driven either through SmartRefreshLayout or through a drag gesture (pullUp). A server-down
 * case checks that both screens load once asked again: the hall through a refresh, the detail
 * through its retry button.
 */
package com.ralbeto.tbk.brandpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.BrandGoodsBean;
import com.ralbeto.tbk.bean.BrandHotBean;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.brand.BrandDetailActivity;
import com.ralbeto.tbk.ui.activity.brand.BrandHomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandTest extends AppTest {

    @SuppressWarnings("unchecked")
    static <T> List<T> data(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        return rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    static List<Double> prices(Activity detail) {
        List<Double> out = new ArrayList<>();
        // Coupon prices in list order. Every row must be a BrandGoodsBean.ItemListBean, or the
        // cast fails.
        for (Object g : data(detail)) out.add(((BrandGoodsBean.ItemListBean) g).getCoupon_price());
        return out;
    }

    static List<Double> volumes(Activity detail) {
        List<Double> out = new ArrayList<>();
        // Volumes are widened to double so isSorted serves both price and volume checks.
        for (Object g : data(detail)) out.add((double) ((BrandGoodsBean.ItemListBean) g).getVolume());
        return out;
    }

    /**
     * Opens a brand's detail by id and waits up to 10 s for its first goods. It does not fail on
     * timeout; callers check the size themselves.
     */
    static BrandDetailActivity detail(int id) {
        BrandDetailActivity d = AppHost.launch(BrandDetailActivity.class, new Intent(app(), BrandDetailActivity.class).putExtra("id", id));
        AppHost.waitFor(() -> data(d).size() > 0, 10000);
        return d;
    }

    @Test
    public void brandHallFromTheHomeMenuOpensABrandsGoods() {
        MainActivity m = main();
        View root = m.getWindow().getDecorView();
        // The entry is found by its text, so the wait covers the menu arriving from the server.
        assertTrue(AppHost.waitFor(() -> withText(root, "品牌馆") != null, 10000));
        tap(withText(root, "品牌馆"));
        Activity hall = AppHost.next(5000);
        assertTrue(String.valueOf(hall), hall instanceof BrandHomeActivity);
        // Hot brands (1, 2, 4, 5) with three goods each; the logo pager holds the top brands (1, 2, 3, 5).
        assertTrue(AppHost.waitFor(() -> data(hall).size() == 4, 10000));
        List<Integer> hot = new ArrayList<>();
        for (Object b : data(hall)) hot.add(((BrandHotBean) b).getBrand_id());
        assertEquals(Arrays.asList(1, 2, 4, 5), hot);
        assertTrue(AppHost.texts(hall).containsAll(Arrays.asList("青禾", "进入品牌 >")));
        ViewPager vp = hall.findViewById(R.id.vp);
        assertEquals(View.VISIBLE, vp.getVisibility());
        // A hall shorter than a page: a pull asks page 2, which is empty and ends the list.
        SmartRefreshLayout srl = hall.findViewById(R.id.srl);
        // With only 4 brands, one load-more request must set the no-more-data state and leave the
        // count at 4.
        srl.autoLoadMore();
        assertTrue(AppHost.waitFor(srl::isNoMoreData, 10000));
        assertEquals(4, data(hall).size());

        // The third logo is brand 3, which is not among the hot ones.
        ViewGroup page = (ViewGroup) vp.getChildAt(0);
        // Taps the third child of the first view in the pager's first page, which the test expects
        // to be brand 3's logo.
        tap(((ViewGroup) page.getChildAt(0)).getChildAt(2));
        Activity d = AppHost.next(5000);
        assertTrue(d instanceof BrandDetailActivity);
        assertTrue(AppHost.waitFor(() -> data(d).size() == 4, 10000));
        assertTrue(AppHost.texts(d).containsAll(Arrays.asList("好物集市", "好物集市品牌特卖，精选好物低至5折")));

        // "进入品牌 >" of the first hot brand.
        RecyclerView rv = hall.findViewById(R.id.rv);
        // tv_more of the first hot-brand row must open a detail with id 1, the first hot brand.
        tap(rv.getChildAt(0).findViewById(R.id.tv_more));
        Intent i = AppHost.next(5000).getIntent();
        assertEquals(1, i.getIntExtra("id", -1));
    }

    @Test
    public void sortingAndPagingABrandsGoods() {
        BrandDetailActivity d = detail(1);
        assertEquals(4, data(d).size());
        // The first price tap must sort ascending, the second descending. The extra !isSorted(...,
        // true) rejects a list of equal prices such as [9.9, 9.9, 9.9, 9.9], which counts as
        // sorted both ways.
        tap(d.findViewById(R.id.rl_sort_price));
        assertTrue(AppHost.waitFor(() -> isSorted(prices(d), true), 10000));
        tap(d.findViewById(R.id.rl_sort_price));
        assertTrue(AppHost.waitFor(() -> isSorted(prices(d), false) && !isSorted(prices(d), true), 10000));
        // After two taps the price label stays selected.
        assertTrue(d.findViewById(R.id.rl_sort_price).findViewById(R.id.tv_price).isSelected());

        // Pulling up past the last goods asks for page 2: nothing more.
        pullUp(d);
        // Page 2 is empty, so the toast shows and the 4 goods stay.
        waitToast("没有更多数据了！");
        assertEquals(4, data(d).size());
        // A new sort starts again from the first page.
        tap(d.findViewById(R.id.tv_sort_volume));
        // Volume must be descending with exactly 4 goods, so the list was reloaded from page 1,
        // not appended to.
        assertTrue(AppHost.waitFor(() -> isSorted(volumes(d), false) && data(d).size() == 4, 10000));
    }

    @Test
    public void serverDownLeavesEmptyScreensThatRetryLater() {
        // The array lets the lambda hand out the two activities it launches.
        Activity[] a = new Activity[2];
        AppHost.withServerDown(() -> {
            a[0] = AppHost.launch(BrandHomeActivity.class, new Intent(app(), BrandHomeActivity.class));
            waitToast("访问超时，请检查网络!");
            a[1] = AppHost.launch(BrandDetailActivity.class, new Intent(app(), BrandDetailActivity.class).putExtra("id", 2));
            // The detail shows its ll_timeout panel instead of a toast; 15 s allows for the failed
            // request to time out.
            assertTrue(AppHost.waitFor(() -> a[1].findViewById(R.id.ll_timeout).getVisibility() == View.VISIBLE, 15000));
        });
        // After the server is back the hall stays empty until asked again, here through
        // autoRefresh.
        assertEquals(0, data(a[0]).size());
        ((SmartRefreshLayout) a[0].findViewById(R.id.srl)).autoRefresh();
        assertTrue(AppHost.waitFor(() -> data(a[0]).size() == 4, 10000));
        // The detail's retry button asks again.
        tap(a[1].findViewById(R.id.tv_btn));
        assertTrue(AppHost.waitFor(() -> data(a[1]).size() == 4, 10000));
        assertEquals(View.GONE, a[1].findViewById(R.id.ll_timeout).getVisibility());
        assertTrue(AppHost.texts(a[1]).contains("品质生活"));
    }

    static boolean isSorted(List<Double> l, boolean up) {
        // Fewer than two values never count as sorted, so an empty, still-loading list cannot pass
        // a wait. Equal neighbours are allowed. Example: [3.0, 1.0, 2.0] ascending fails at i = 1,
        // because 1.0 < 3.0.
        if (l.size() < 2) return false;
        for (int i = 1; i < l.size(); i++)
            if (up ? l.get(i) < l.get(i - 1) : l.get(i) > l.get(i - 1)) return false;
        return true;
    }

    /** A finger drags the goods up past the bottom of the list and lets go. */
    static void pullUp(Activity a) {
        // sv is scrolled to the bottom first, so the drag on sc reaches past the last goods.
        View sv = a.findViewById(R.id.sv);
        sv.scrollTo(0, 100000);
        View sc = a.findViewById(R.id.sc);
        long t = SystemClock.uptimeMillis();
        // The drag runs from y = 450 to y = -200, 650 px upward, with a move every 16 ms, and lets
        // go at 200 ms.
        float[] ys = {450, 400, 300, 200, 100, 0, -100, -200};
        sc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++)
            sc.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        sc.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, -200, 0));
    }
}
