/*
 * Shows a Taobao order page in a WebView that is built in code, and turns taps on item links into
 * an in-app product lookup. initView configures the WebView, registers the shared webViewClient
 * and client, adds the script bridge, then loads the page through BaiChuan with those same
 * clients. When a tapped URL is an item page, shouldOverrideUrlLoading extracts the id and
 * openTuiJian fetches the item before opening GoodsDetailActivity. Back presses walk the web
 * history first, and onDestroy detaches and tears down the WebView.
 */
package com.ralbeto.tbk.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.BaiChuan;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.JsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaoBaoOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Built in initView from the application context rather than declared in the layout, so it is
     * only valid after initView runs.
     */
    WebView mWebView;
    JsUtils utils;

    @Override
    public int getViewId() {
        return R.layout.activity_taobao_order;
    }

    @Override
    protected void initView() {
        // The WebView is added to llContent by hand, which is why onDestroy must remove it from
        // its parent itself.
        mWebView = new WebView(getApplicationContext());
        llContent.addView(mWebView);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setSerifFontFamily("微软雅黑");
        mWebView.getSettings().setDomStorageEnabled(true);

        tvTitle.setText("淘宝订单");
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(client);
        // The bridge is added before showOrder so that the page load it starts can already reach
        // the "js" object.
        addJs();
        showOrder();
    }

    private void showOrder() {
        // The same webViewClient and client are passed on, so item-link interception and the
        // progress bar also apply to the page BaiChuan loads.
        BaiChuan.showAlibcTradePage(this, mWebView, webViewClient, client, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    private void addJs() {
        utils = new JsUtils(getContext());
        // Page scripts reach utils as the global "js"; a bridge added this way only appears in
        // pages loaded after the call.
        mWebView.addJavascriptInterface(utils, "js");
    }

    private void openTuiJian(String itemId) {
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();

        // The lookup runs on the io scheduler and its results arrive on the main thread, so the
        // dialog and toasts are touched on the UI thread. Every outcome dismisses the dialog.
        DiscountCouponModels.getInstance()
                .findItemById(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<GoodsItemBean.ResultsBean>() {
                    @Override
                    public void error(String errorMsg) {
                        dialog.dismiss();
                        showCenterToast("没有找到该商品!");
                    }

                    @Override
                    public void noNet() {
                        dialog.dismiss();
                        showCenterToast("网络请求失败!");
                    }

                    @Override
                    public void onNext(GoodsItemBean.ResultsBean bean) {
                        super.onNext(bean);
                        dialog.dismiss();
                        jumpActivity(GoodsDetailActivity.class, bean);
                    }

                    // This empty onNext means the request finished with no item, so it is reported
                    // the same way as an error.
                    @Override
                    public void onNext() {
                        super.onNext();
                        dialog.dismiss();
                        showCenterToast("没有找到该商品!");
                    }
                });
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {

            if (str.startsWith("https://item.taobao.com/item.htm")) {

                try {
                    // For "...item.htm?id=123&spm=x", the id starts 4 characters after "?id=" and
                    // ends at the next "&", giving "123"; with no later "&" the rest of the URL is
                    // used.
                    int itemIdStartIdx = str.indexOf("?id=");
                    String itemId = "";
                    if (itemIdStartIdx == -1) {
                        // For "...item.htm?spm=a&id=456&scm=b" the id is the text between "&id="
                        // and "&scm", giving "456". If "&scm" is absent, substring throws and the
                        // catch below takes over.
                        itemId = str.substring(str.indexOf("&id=") + 4, str.indexOf("&scm"));
                    } else {
                        int itemIdEndIdx = str.indexOf("&", itemIdStartIdx + 4);
                        itemId = itemIdEndIdx == -1 ? str.substring(itemIdStartIdx + 4) : str.substring(itemIdStartIdx + 4, itemIdEndIdx);
                    }
                    openTuiJian(itemId);
                } catch (Exception e) {

                }

                // Returning true keeps the WebView from opening the item page, even when
                // extracting the id failed.
                return true;
            }

            return super.shouldOverrideUrlLoading(webView, str);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };

    private WebChromeClient client = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden; any lower value shows it again, so a new load brings it
            // back.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Steps back through pages opened inside the WebView before leaving the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is detached from its parent before destroy so the layout no longer holds a
            // destroyed WebView.
            mWebView.setVisibility(View.GONE);
            final ViewParent parent = mWebView.getParent();
            if (parent != null) {
                final ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(mWebView);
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

    @OnClick({R.id.iv_back, R.id.tv_close})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils.clickValid reports false, so that click does nothing.
        if (!ClickUtils.clickValid())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through onBackPressed and so steps through web history first; close
                // finishes at once.
                onBackPressed();
                break;
            case R.id.tv_close:
                finish();
                overridePendingTransition(0, R.anim.slide_out_right);
                break;
        }
    }
}
