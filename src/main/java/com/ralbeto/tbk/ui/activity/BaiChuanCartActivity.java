/*
 * Loads the Taobao cart into a WebView through BaiChuan, then collects the cart's item ids and
 * looks each one up. When the cart page finishes loading, injected JavaScript reports the number
 * of item-img elements to JavaApi.getLength. That method clicks each item in turn every 300 ms,
 * and shouldOverrideUrlLoading cancels each resulting navigation and stores the item's id in
 * uidList. One second after the last click isSearch is set, and search() queries every stored id
 * at 100 ms intervals. showList counts the replies and, once every id has answered, opens
 * CartDetailActivity with the items that were found; the search button works only after getLength
 * has run, which searchSwitch records.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.ui.dialog.CartDialog;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.BaiChuan;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 淘宝购物车
 */
public class BaiChuanCartActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_pmd)
    TextView tv_pmd;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Ids taken from intercepted item links; being a set, an item clicked twice is looked up only
     * once. Cleared each time the cart page finishes loading.
     */
    Set<String> uidList = new HashSet<>();
    /**
     * False while items are being clicked to collect ids, true once collection has finished; after
     * that an item link opens its detail page instead of being stored.
     */
    boolean isSearch = false;
    /**
     * Stops the pull-to-refresh animation once the page reports full progress.
     */
    private WebChromeClient client = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                srl.finishRefresh();
            }
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the cart page itself resets the collection and asks the page for its item
            // count; the injected script calls back into JavaApi.getLength through the interface
            // registered as "api".
            if (url.startsWith("https://h5.m.taobao.com/mlapp/cart.html")) {
                isSearch = false;
                uidList.clear();
                view.loadUrl("javascript:window.api.getLength(document.getElementsByClassName('item-img').length)");
            } else {
                if (isSearch) {
                    // After collection, moving from the cart to another page hides tv_pmd, and
                    // onPageStarted shows it again for any cart.html URL.
                    tv_pmd.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url.contains("cart.html")) {
                tv_pmd.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Item links carry the id either as ?id= or as &id=. Without ?id=, the id is cut from
            // between &id= and &scm (for example ...&id=123&scm=x gives 123) and the item opens at
            // once, whatever isSearch is.
            if (url.contains("&id=") || url.contains("?id=")) {
                try {
                    int i = url.indexOf("?id=");
                    String uid;
                    if (i == -1) {
                        uid = url.substring(url.indexOf("&id=") + 4, url.indexOf("&scm"));
                        openTuiJian(uid);
                        return true;
                    }
                    // Everything after ?id= is taken as the id, so ...detail?id=123 gives 123.
                    // During collection the id is only stored, and returning true keeps the
                    // WebView on the cart so the next scripted click still finds its elements.
                    uid = url.substring(i + 4);
                    if (isSearch) {
                        Loge.log(uid);
                        openTuiJian(uid);
                        return true;
                    }
                    Loge.log("添加的地址" + url);
                    uidList.add(uid);
                    return true;
                } catch (Exception e) {
                    return true;
                }
            } else {
                Loge.log("打开的地址" + url);
                if (url.startsWith("https://shop.m.taobao.com")) {//商家页面拦截
                    return true;
                }
            }
            // All other URLs load normally in the WebView.
            return false;
        }
    };

    @Override
    protected void initView() {
        // JavaScript must be on, both for the cart page and for the javascript: URLs injected by
        // onPageFinished and JavaApi.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setSerifFontFamily("微软雅黑");
        mWebView.getSettings().setDomStorageEnabled(true);
        // Exposes JavaApi to page scripts as window.api, which the injected getLength call relies
        // on.
        mWebView.addJavascriptInterface(new JavaApi(), "api");
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(client);
        // Pulling to refresh reloads the cart through show(), which starts the whole collection
        // again.
        srl.setOnRefreshListener(refreshlayout -> show());
        srl.setEnableLoadMore(false);
        tv_pmd.setSelected(true);
        ((AnimationDrawable) ivSearch.getDrawable()).start();
        show();
    }

    /**
     * Progress dialog for the item lookup; created on each valid search-button press and read by
     * the timers in JavaApi and by search and showList.
     */
    CartDialog dialog;
    /**
     * Resets searchSwitch and progress before reloading, so the search button refuses until the
     * new page has reported its item count through getLength.
     */
    private void show() {
        searchSwitch = false;
        progress = 0;
        BaiChuan.showMyCartsPage(this, mWebView, webViewClient, client, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                Loge.log("打开成功" + alibcTradeResult.payResult.paySuccessOrders);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Looks up one item by id and opens GoodsDetailActivity with it; a loading dialog covers the
     * request and every outcome dismisses it. The no-argument onNext is handled as not found.
     */
    private void openTuiJian(String id) {
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        DiscountCouponModels.getInstance().findItemById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<GoodsItemBean.ResultsBean>() {
                    @Override
                    public void error(String error) {
                        dialog.dismiss();
                        showCenterToast("没有找到该商品!");
                    }

                    @Override
                    public void noNet() {
                        dialog.dismiss();
                        showCenterToast("网络请求失败!");
                    }

                    @Override
                    public void onNext(GoodsItemBean.ResultsBean item) {
                        super.onNext(item);
                        dialog.dismiss();
                        jumpActivity(GoodsDetailActivity.class, item);
                    }

                    @Override
                    public void onNext() {
                        super.onNext();
                        dialog.dismiss();
                        showCenterToast("没有找到该商品!");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history, for example from an item page back to the cart,
        // and leaves the activity only when no history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending intervals and timers are disposed first so their callbacks can no longer reach
        // the WebView destroyed below; the WebView is removed from its parent before destroy().
        disposables.dispose();
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_search:
                // searchSwitch is true only after getLength has run for the current load. Pressing
                // during collection shows the dialog with the count so far; search() then only
                // resets index because isSearch is still false, and the timer in getLength starts
                // the lookup when collection ends.
                if (searchSwitch) {
                    dialog = new CartDialog(getContext(), maxLength, progress);
                    dialog.show();
                    search();
                } else {
                    showCenterToast("正在打开页面，请稍后");
                }
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_baichuan_cart;
    }

    public final class JavaApi {
        /**
         * Current click loop; disposed when getLength is called again so that two loops never
         * click at once.
         */
        Disposable disposable;

        @JavascriptInterface
        public void getLength(int end) {
            Loge.log(end);
            searchSwitch = true;
            maxLength = end;
            if (disposable != null) {
                disposable.dispose();
            }
            // Ticks 0, 1, 2, ... every 300 ms, starting at once. With end = 3, ticks 0 to 2 click
            // items 0 to 2 and set progress to 1 to 3, and tick 3 stops the loop and schedules the
            // finishing step one second later.
            disposable = Observable.interval(0, 300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        if (aLong < end) {
                            progress = aLong.intValue() + 1;
                            if (dialog != null) {
                                dialog.setProgress(progress);
                            }
                            mWebView.loadUrl("javascript:document.getElementsByClassName('item-img')[" + aLong + "].getElementsByTagName('a')[0].click();");
                        } else {
                            disposable.dispose();
                            disposables.add(Observable.timer(1, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(aLong1 -> {
                                        if (dialog != null) {
                                            dialog.setProgress(end);
                                        }
                                        // From here, item clicks open details instead of being
                                        // collected; if the user has already opened the dialog,
                                        // the lookup starts now.
                                        isSearch = true;
                                        if ((dialog != null) && dialog.isShowing()) {
                                            search();
                                        }
                                    })
                                    .subscribe());
                        }
                    })
                    .subscribe();
            // Also kept in the shared CompositeDisposable so that onDestroy stops it.
            disposables.add(disposable);
        }
    }

    /**
     * Item count reported by the page; used as the dialog's maximum.
     */
    int maxLength;
    /**
     * Number of items clicked so far, counted from 1, and handed to a newly opened dialog.
     */
    int progress;
    boolean searchSwitch = false;
    /**
     * The lookup loop in search(), disposed by its own final tick.
     */
    Disposable localDisposable;
    CompositeDisposable disposables = new CompositeDisposable();

    private void search() {
        // Resets the reply counter that showList compares with searchCount, even when isSearch is
        // still false and nothing else happens.
        index = 0;
        if (isSearch) {
            resultsBeanList.clear();
            // One observer serves every lookup. Each of error, noNet and both onNext variants
            // calls showList exactly once, so every id adds one count whether or not an item is
            // found.
            BaseErrorObserver<GoodsItemBean.ResultsBean> observer = new BaseErrorObserver<GoodsItemBean.ResultsBean>() {
                @Override
                public void error(String error) {
                    showList(null);
                }

                @Override
                public void noNet() {
                    showList(null);
                }

                @Override
                public void onNext() {
                    super.onNext();
                    Loge.log("无结果");
                    showList(null);
                }

                @Override
                public void onNext(GoodsItemBean.ResultsBean beans) {
                    super.onNext(beans);
                    Loge.log(beans);
                    showList(beans);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    Loge.log("执行完毕");
                }
            };
            // A snapshot of the collected ids, so the loop indexes a fixed list.
            ArrayList<String> list = new ArrayList<>(uidList);
            searchCount = list.size();
            // With no ids collected, the dialog just closes and no detail screen opens.
            if (list.isEmpty()) {
                dialog.dismiss();
                return;
            }
            // Each 100 ms tick i requests the i-th id; for 2 ids, ticks 0 and 1 send requests and
            // tick 2 disposes the loop.
            localDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> Loge.log("错误"))
                    .doOnNext(second -> {
                        int i = second.intValue();
                        if (i == list.size()) {
                            localDisposable.dispose();
                        } else {
                            String goodsId = list.get(i);
                            DiscountCouponModels.getInstance().findItemById(goodsId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(observer);
                        }
                    })
                    .subscribe();
            disposables.add(localDisposable);
        }
    }

    /**
     * index counts replies received, searchCount is the number of ids requested, and
     * resultsBeanList holds the items found.
     */
    int index = 0;
    int searchCount;
    ArrayList<GoodsItemBean.ResultsBean> resultsBeanList = new ArrayList<>();

    /**
     * Counts one reply and keeps it if an item came back. With 3 ids whose replies are null, item,
     * item, the third call sees index == 3, closes the dialog and opens CartDetailActivity with
     * the 2 items under the "list" extra.
     */
    private void showList(GoodsItemBean.ResultsBean bean) {
        index++;
        if (bean != null) {
            resultsBeanList.add(bean);
        }
        if (index == searchCount) {
            dialog.dismiss();
            startActivity(new Intent(BaiChuanCartActivity.this, CartDetailActivity.class)
                    .putParcelableArrayListExtra("list", resultsBeanList));
        }
    }
}
