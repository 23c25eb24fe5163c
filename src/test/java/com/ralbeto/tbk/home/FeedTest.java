/*
 * Drives the home feed page of MainActivity against the test server. It checks the first page of
 * goods, the ads, the menu entries, the ticker and the hot strip, then pages the goods list to its
 * end, refreshes it and uses the back-to-top button. Other tests open goods details from the strip
 * and the list, sort the hot sellers page, and follow each menu entry to the activity it starts,
 * down to the web page with its bridge and link filter. The static helpers judge whether the
 * back-to-top icon is fully shown and whether a goods list is in order.
 */
package com.ralbeto.tbk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.activity.CategoryActivity;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.HotActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.WebkitActivity;
import com.ralbeto.tbk.ui.activity.brand.BrandHomeActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.utils.JsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class FeedTest extends HomeTestBase {

    @Test
    public void feedShowsAdsMenusTickerHotStripAndPagesTheGoods() {
        MainActivity m = main();
        View feed = page(loaded(m), 0).getView();
        List<String> first = ids(goods(feed, R.id.choiceness_rv, 20));
        assertEquals(20, first.size());
        AppHost.waitFor(() -> goods(feed, R.id.rv_hot).size() == 9, 5000);
        List<String> header = AppHost.texts(feed.findViewById(R.id.ll_tab));
        header.addAll(AppHost.texts(feed.findViewById(R.id.ll_tab2)));
        assertEquals(Arrays.asList("女装", "美妆", "美食", "居家数码", "品牌馆", "邀请好友", "新手教程", "找回订单", "限时活动", "今日爆款"), header);
        assertEquals(3, ((ViewGroup) ((ConvenientBanner<?>) feed.findViewById(R.id.banner_top)).getChildAt(1)).getChildCount());
        assertTrue(feed.findViewById(R.id.banner_center).isShown());
        // The first ticker line must be some text, a whole number of minutes and an amount, for
        // example ending in 5分钟前赚了1.5元.
        assertTrue(AppHost.texts(feed.findViewById(R.id.switcher)).get(0).matches(".+\\d+分钟前赚了[\\d.]+元"));
        assertEquals(9, goods(feed, R.id.rv_hot).size());

        // Load more pages on to all 50 goods without repeats, then says there is no more; a pull refreshes.
        SmartRefreshLayout srl = feed.findViewById(R.id.srl);
        srl.autoLoadMore();
        // Each load adds a page of 20: first 20, then 40, then 50 once the last page of 10
        // arrives. The set check proves that all 50 ids differ.
        assertEquals(40, goods(feed, R.id.choiceness_rv, 40).size());
        srl.autoLoadMore();
        List<String> all = ids(goods(feed, R.id.choiceness_rv, 50));
        assertEquals(50, new HashSet<>(all).size());
        srl.autoLoadMore();
        waitToast("没有更多数据了");
        assertEquals(50, goods(feed, R.id.choiceness_rv).size());
        srl.autoRefresh();
        // A pull refresh first moves the count away from 50. The list must then start again with
        // the same first page in the same order.
        AppHost.waitFor(() -> goods(feed, R.id.choiceness_rv).size() != 50, 5000);
        assertEquals(first, ids(goods(feed, R.id.choiceness_rv, 20)));

        // Back to top shows after a screen of scrolling, takes the list back up and shows again later.
        RecyclerView rv = feed.findViewById(R.id.choiceness_rv);
        ImageView top = feed.findViewById(R.id.iv_top);
        assertFalse(seen(top));
        scrollUntilSeen(rv, top);
        tap(top);
        assertEquals(0, rv.computeVerticalScrollOffset());
        assertFalse(seen(top));
        scrollUntilSeen(rv, top);

        // A goods row opens its detail.
        rv.scrollToPosition(1);
        AppHost.waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null, 3000);
        // Adapter position 1 holds goods index 0, so position 0 of this list is taken by something
        // other than a goods row.
        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = opened(GoodsDetailActivity.class);
        assertEquals(goods(feed, R.id.choiceness_rv).get(0).getNum_iid(), ((GoodsItemBean.ResultsBean) detail.getParcelableExtra("data")).getNum_iid());
    }

    @Test
    public void hotSellersOpenFromTheStripAndSort() {
        MainActivity m = main();
        View feed = page(loaded(m), 0).getView();
        AppHost.waitFor(() -> goods(feed, R.id.rv_hot).size() == 9, 10000);
        RecyclerView strip = feed.findViewById(R.id.rv_hot);
        AppHost.waitFor(() -> strip.findViewHolderForAdapterPosition(0) != null, 3000);
        tap(strip.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = opened(GoodsDetailActivity.class);
        assertEquals(goods(feed, R.id.rv_hot).get(0).getNum_iid(), ((GoodsItemBean.ResultsBean) detail.getParcelableExtra("data")).getNum_iid());

        tap(feed.findViewById(R.id.tv_more));
        HotActivity hot = (HotActivity) AppHost.next(3000);
        View root = hot.getWindow().getDecorView();
        assertEquals(13, goods(root, R.id.rv).size());
        // tv_more opens HotActivity with 13 goods. The sort controls live in the adapter's header
        // view, not in the activity layout.
        View header = ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rv)).getAdapter()).getHeaderLayout();
        tap(header.findViewById(R.id.tv_sort_volume));
        AppHost.waitFor(() -> sortedBy(goods(root, R.id.rv), "volume", false), 5000);
        assertTrue(sortedBy(goods(root, R.id.rv), "volume", false));
        assertEquals(13, goods(root, R.id.rv).size());
        // The first tap on price sorts up and a second tap on the same control sorts down. The
        // volume sort above runs down.
        tap(header.findViewById(R.id.rl_sort_price));
        AppHost.waitFor(() -> sortedBy(goods(root, R.id.rv), "price", true), 5000);
        assertTrue(sortedBy(goods(root, R.id.rv), "price", true));
        tap(header.findViewById(R.id.rl_sort_price));
        AppHost.waitFor(() -> sortedBy(goods(root, R.id.rv), "price", false), 5000);
        assertTrue(sortedBy(goods(root, R.id.rv), "price", false));
        ((SmartRefreshLayout) root.findViewById(R.id.srl)).autoLoadMore();
        // A waitFor whose condition is never true only lets 1.5 s pass. The count must stay 13, so
        // a load more adds nothing here.
        AppHost.waitFor(() -> false, 1500);
        assertEquals(13, goods(root, R.id.rv).size());
    }

    @Test
    public void menuIconsFollowTheirEntries() {
        MainActivity m = main();
        View feed = page(loaded(m), 0).getView();
        AppHost.waitFor(() -> withText(feed.findViewById(R.id.ll_tab2), "今日爆款") != null, 10000);
        tap(withText(feed, "女装"));
        Intent cate = opened(CategoryActivity.class);
        assertEquals("女装", cate.getStringExtra("title"));
        // A category entry passes its title, a numeric id and the image URL served under
        // /img/banner.
        assertEquals(1, cate.getIntExtra("id", 0));
        assertEquals(server.url() + "/img/banner/m1.png", cate.getStringExtra("url"));

        tap(withText(feed, "品牌馆"));
        opened(BrandHomeActivity.class);
        tap(withText(feed, "今日爆款"));
        Intent goods = opened(GoodsDetailActivity.class);
        assertEquals("580000001037", goods.getStringExtra("str"));
        // A Taobao page needs a signed-in user first.
        tap(withText(feed, "限时活动"));
        opened(LoginHomeActivity.class);

        tap(withText(feed, "新手教程"));
        Intent web = opened(WebkitActivity.class);
        // With no signed-in user, as the login step above shows, the guide URL ends in Userid=-1.
        assertEquals(server.url() + "/page/guide.html?Userid=-1", web.getStringExtra("str1"));
        WebkitActivity page = AppHost.launch(WebkitActivity.class, web);
        assertTrue(AppHost.texts(page).contains("新手教程"));
        WebView wv = page.findViewById(R.id.webview);
        assertEquals(web.getStringExtra("str1"), shadowOf(wv).getLastLoadedUrl());
        assertTrue(shadowOf(wv).getJavascriptInterface("js") instanceof JsUtils);
        // That bridge stays with the page's own host: links to other hosts are dropped.
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // false means the WebView loads the same-host page; true means the link to the other host
        // is not loaded.
        assertFalse(client.shouldOverrideUrlLoading(wv, server.url() + "/page/activity.html"));
        assertTrue(client.shouldOverrideUrlLoading(wv, "http://h5.example/p"));
    }

    /**
     * Fully shown means on screen, not transparent, and with its image drawn at full alpha 255, so
     * an icon that is still fading in does not count.
     */
    static boolean seen(ImageView v) {
        return v.isShown() && v.getAlpha() > 0 && v.getImageAlpha() == 255;
    }

    static void scrollUntilSeen(RecyclerView rv, ImageView top) {
        // At most 20 steps of 400 px, 8000 px in all, with 50 ms between steps so the icon's show
        // logic can run.
        for (int i = 0; i < 20 && !seen(top); i++) {
            rv.scrollBy(0, 400);
            AppHost.waitFor(() -> false, 50);
        }
        assertTrue(seen(top));
    }

    /**
     * Reads the volume or the coupon price of each item and checks only neighbours, so equal
     * values pass: volumes 9, 9, 3 count as in order going down. An empty list counts as not
     * sorted, so a wait cannot pass before any goods arrive.
     */
    private static boolean sortedBy(List<GoodsItemBean.ResultsBean> l, String key, boolean asc) {
        List<Double> v = new ArrayList<>();
        for (GoodsItemBean.ResultsBean g : l) v.add(key.equals("volume") ? g.getVolume() : g.getCoupon_price());
        for (int i = 1; i < v.size(); i++)
            if (asc ? v.get(i) < v.get(i - 1) : v.get(i) > v.get(i - 1)) return false;
        return !l.isEmpty();
    }
}
