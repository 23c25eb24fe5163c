/*
 * Plays shop pages inside the app's WebViews: the test calls the WebViewClient and JavaScript
 * interfaces itself, in the order a loaded page would. The item browser reads the item id from the
 * page address, looks the item up on the server when asked and then offers the rebate buy through
 * AlibcTrade. Links carrying an item id open the app's own detail, and the cart and orders screens
 * map item links to the server's rebate items. AlibcTrade's recorded requests show which URLs went
 * to the shop and which WebView loaded them.
 */
package com.ralbeto.tbk.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.activity.BaiChuanCartActivity;
import com.ralbeto.tbk.ui.activity.CartDetailActivity;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.TaoBaoOrderActivity;
import com.ralbeto.tbk.ui.activity.TaoBaoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Shop pages in the app's WebViews; the test plays what the pages do (load, links, script calls). */
public class TaoBaoPagesTest extends AppTest {
    /**
     * Prefix of item page addresses; the id is appended right after "id=".
     */
    private static final String ITEM = "https://item.taobao.com/item.htm?id=";

    @Before
    public void clearShop() {
        // Request counts in each test start from zero.
        AlibcTrade.clearRequests();
    }

    private static <T extends Activity> T open(Class<T> cls, String url) {
        // "str1" carries the address to load and "str2" the title.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("str1", url).putExtra("str2", "淘宝");
        T a = AppHost.launch(cls, i);
        Goods.settle();
        return a;
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webview);
    }

    private static WebViewClient client(Activity a) {
        // The client the screen set, so the test can call its page events directly.
        return shadowOf(web(a)).getWebViewClient();
    }

    @Test
    public void browsePageFindCouponAndBuy() {
        signIn(10001);
        String url = ITEM + "580000001037&spm=a1";
        TaoBaoViewActivity a = open(TaoBaoViewActivity.class, url);
        // The screen loads exactly the address it was given.
        assertEquals(url, shadowOf(web(a)).getLastLoadedUrl());
        // Page events are played by hand; the item controls change only after this call.
        client(a).onPageFinished(web(a), url);
        // A page with an id shows the hint and the find button, but no buy tab yet.
        assertTrue(AppHost.texts(a).contains("请点击底部“一键查找优惠券”按钮"));
        assertTrue(Goods.visible(a, R.id.tv_find_quan));
        assertFalse(Goods.visible(a, R.id.ll_tab));

        a.findViewById(R.id.tv_find_quan).performClick();
        assertTrue(AppHost.waitFor(() -> Goods.visible(a, R.id.ll_tab), 8000));
        // After the lookup the tab shows the item's commission, ¥19.47 for this item.
        assertTrue(AppHost.texts(a).contains("可赚佣金：¥19.47"));
        assertEquals("购买返¥19.47", ((TextView) a.findViewById(R.id.tv_ling_quan)).getText().toString());
        assertFalse(Goods.visible(a, R.id.tv_find_quan));

        Goods.settle();
        a.findViewById(R.id.tv_ling_quan).performClick();
        assertEquals(1, AlibcTrade.getRequests().size());
        // The buy URL carries the item id and user 10001's relation id.
        assertEquals("https://s.click.example/t?e=580000001037&relationId=20010001", AlibcTrade.getRequests().get(0).url);

        // A link carrying num_iid opens the app's own detail instead.
        assertTrue(client(a).shouldOverrideUrlLoading(web(a), "https://m.example/x?num_iid=580000001074&b=1"));
        Activity detail = AppHost.next(3000);
        assertTrue(detail instanceof GoodsDetailActivity);
        assertEquals("580000001074", detail.getIntent().getStringExtra("str"));
    }

    /** A second item page, its address ending with the id, drops the first item's tab; its own lookup buys the item now shown. */
    @Test
    public void secondItemPageFollowsItsItem() {
        signIn(10001);
        String first = ITEM + "580000001037&spm=a1";
        TaoBaoViewActivity a = open(TaoBaoViewActivity.class, first);
        client(a).onPageFinished(web(a), first);
        a.findViewById(R.id.tv_find_quan).performClick();
        assertTrue(AppHost.waitFor(() -> Goods.visible(a, R.id.ll_tab), 8000));

        String second = ITEM + "580000001074";
        // The new page replaces the first one in the same screen.
        web(a).loadUrl(second);
        client(a).onPageFinished(web(a), second);
        // Finishing the second page hides the first item's tab and offers the lookup again.
        assertFalse(Goods.visible(a, R.id.ll_tab));
        assertTrue(Goods.visible(a, R.id.tv_find_quan));
        assertTrue(AppHost.texts(a).contains("请点击底部“一键查找优惠券”按钮"));

        Goods.settle();
        a.findViewById(R.id.tv_find_quan).performClick();
        assertTrue(AppHost.waitFor(() -> Goods.visible(a, R.id.ll_tab), 8000));
        // The second lookup shows the second item's commission, ¥25.4.
        assertEquals("购买返¥25.4", ((TextView) a.findViewById(R.id.tv_ling_quan)).getText().toString());
        Goods.settle();
        a.findViewById(R.id.tv_ling_quan).performClick();
        assertEquals(1, AlibcTrade.getRequests().size());
        // The trailing "&" makes the match stop at the full id.
        assertTrue(AlibcTrade.getRequests().get(0).url.contains("e=580000001074&"));
    }

    /** A page without an id offers nothing; an id the server does not know: 查找失败. */
    @Test
    public void pageWithoutItemOrUnknownItem() {
        String list = "https://m.example/list?q=1";
        TaoBaoViewActivity a = open(TaoBaoViewActivity.class, list);
        client(a).onPageFinished(web(a), list);
        // A page without an id hides the find button, the tab and tv_top.
        assertFalse(Goods.visible(a, R.id.tv_find_quan));
        assertFalse(Goods.visible(a, R.id.ll_tab));
        assertFalse(Goods.visible(a, R.id.tv_top));

        // Id 123 is sent to the server, which does not know it.
        String unknown = ITEM + "123&spm=a1";
        TaoBaoViewActivity b = open(TaoBaoViewActivity.class, unknown);
        client(b).onPageFinished(web(b), unknown);
        b.findViewById(R.id.tv_find_quan).performClick();
        waitToast("查找失败");
        assertFalse(Goods.visible(b, R.id.ll_tab));
    }

    @Test
    public void cartFindsRebateVersions() throws Exception {
        BaiChuanCartActivity a = AppHost.launch(BaiChuanCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaiChuanCartActivity.class));
        Goods.settle();
        // The cart page is opened through AlibcTrade, and its recorded URL is what the WebView
        // loaded.
        String cart = AlibcTrade.getRequests().get(0).url;
        assertEquals(cart, shadowOf(web(a)).getLastLoadedUrl());
        a.findViewById(R.id.iv_search).performClick();
        // Searching before the page finishes only asks the user to wait.
        assertEquals("正在打开页面，请稍后", ShadowToast.getTextOfLatestToast());

        // The page loads, counts two items for the script bridge, and each click shows an item link.
        client(a).onPageFinished(web(a), cart);
        // The interface is held as Object, so getLength is called by reflection; it tells the
        // screen the cart has two items.
        Object api = shadowOf(web(a)).getJavascriptInterface("api");
        api.getClass().getMethod("getLength", int.class).invoke(api, 2);
        // Each item link is kept by the screen instead of being followed.
        assertTrue(client(a).shouldOverrideUrlLoading(web(a), ITEM + "580000001037"));
        assertTrue(client(a).shouldOverrideUrlLoading(web(a), ITEM + "580000001111"));
        Goods.settle();
        a.findViewById(R.id.iv_search).performClick();
        Activity found = AppHost.next(10000);
        // The search lists the rebate versions of the two item links in a new screen.
        assertTrue(found instanceof CartDetailActivity);
        ArrayList<GoodsItemBean.ResultsBean> list = found.getIntent().getParcelableArrayListExtra("list");
        assertEquals(2, list.size());
        RecyclerView rv = found.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        Goods.settle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppHost.next(3000);
        assertTrue(detail instanceof GoodsDetailActivity);
        // The row opens the detail with its bean as "data".
        assertTrue(detail.getIntent().getParcelableExtra("data") != null);

        // After the scan an item link opens its rebate version; an unknown one is not found.
        assertTrue(client(a).shouldOverrideUrlLoading(web(a), ITEM + "999"));
        waitToast("没有找到该商品!");
    }

    @Test
    public void ordersOpenItems() {
        AppHost.launch(TaoBaoOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaoBaoOrderActivity.class));
        // Opening the orders screen sends one request to the shop.
        assertEquals(1, AlibcTrade.getRequests().size());
        WebView web = AlibcTrade.getRequests().get(0).webView;
        assertEquals(AlibcTrade.getRequests().get(0).url, shadowOf(web).getLastLoadedUrl());
        // The page's script can call into the screen through "js".
        assertTrue(shadowOf(web).getJavascriptInterface("js") != null);

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, ITEM + "580000001037"));
        Activity detail = AppHost.next(8000);
        assertTrue(detail instanceof GoodsDetailActivity);
        // The item link is looked up and the detail opens with the server's bean for that id.
        assertEquals("580000001037", ((GoodsItemBean.ResultsBean) detail.getIntent().getParcelableExtra("data")).getNum_iid());

        // An unknown item link is caught the same way and only raises the not-found toast.
        assertTrue(client.shouldOverrideUrlLoading(web, ITEM + "999"));
        waitToast("没有找到该商品!");
    }
}
