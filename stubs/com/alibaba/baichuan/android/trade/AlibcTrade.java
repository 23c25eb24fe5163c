// Stand-in for the shop trade SDK's page opener (AlibcTrade). There is no shop app here:
// openByUrl and openByPage record what they were asked; given a WebView they load the address there with
// the caller's clients. Nothing answers the trade callback.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlibcTrade {

    /** One openByUrl call, as recorded. */
    public static class Request {
        public final String url;
        public final WebView webView;
        public final AlibcShowParams showParams;

        Request(String url, WebView webView, AlibcShowParams showParams) {
            this.url = url;
            this.webView = webView;
            this.showParams = showParams;
        }
    }

    private static final List<Request> requests = new ArrayList<>();

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> exParams, AlibcTradeCallback callback) {
        requests.add(new Request(url, webView, showParams));
        if (webView != null) {
            if (webViewClient != null) webView.setWebViewClient(webViewClient);
            if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        }
        return 0;
    }

    /** Opens a page description as openByUrl opens its address; recorded as one request. */
    public static int openByPage(Activity activity, AlibcBasePage page, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> exParams, AlibcTradeCallback callback) {
        return openByUrl(activity, "", page.getUrl(), webView, webViewClient, webChromeClient, showParams,
                taokeParams, exParams, callback);
    }

    /** Test-facing: every openByUrl/openByPage call so far, oldest first. */
    public static List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    public static void clearRequests() {
        requests.clear();
    }
}
