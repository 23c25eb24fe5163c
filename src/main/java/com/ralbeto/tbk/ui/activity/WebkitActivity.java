/*
 * Shows one web page in a WebView with JavaScript and DOM storage on, a progress bar and a title
 * bar, and gives the page a JsUtils bridge under the name "js". initView sets up the WebView,
 * installs the link filter and the progress handler, then loads the "str1" URL. Back steps through
 * the page history before it closes the screen. onDestroy removes the bridge before it destroys
 * the WebView.
 */
package com.ralbeto.tbk.ui.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.utils.JsUtils;
import com.ralbeto.tbk.utils.StringUtils;

/**
 * In-app web page: "str1" is the URL (http or a local file:// page), "str2" the title. Pages can
 * call into the app through JsUtils, registered as "js".
 */
public class WebkitActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.title)
    TextView tvTitle;

    @Override
    public int getViewId() {
        return R.layout.activity_webkit;
    }

    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        // Asset pages (file:///android_asset/...) must load.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.addJavascriptInterface(new JsUtils(this), "js");

        tvTitle.setText(getIntent().getStringExtra("str2"));
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true drops the load and false lets the WebView load it. The host of each
            // link is compared with the host of "str1", which is read again from the intent on
            // every call.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every page here gets the "js" bridge, so only web and local pages of the opened
                // page's own host load; other hosts and schemes are dropped.
                return !((url.startsWith("http") || url.startsWith("file"))
                        && StringUtils.equalsNull(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("str1")).getHost()));
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Any other value shows the bar with at least 10, so a
                // page at 3% still fills a tenth of it.
                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    progress.setProgress(Math.max(newProgress, 10));
                }
            }
        });
        String url = getIntent().getStringExtra("str1");
        // With no "str1" extra, nothing is loaded and the page stays blank under its title.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The bridge comes off before destroy(), and the WebView is torn down before
        // super.onDestroy() runs.
        mWebView.removeJavascriptInterface("js");
        mWebView.destroy();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_close})
    public void onViewClicked(View view) {
        // The back icon goes through onBackPressed, so it steps back in the web history first.
        // Close finishes at once, whatever the history holds.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }
}
