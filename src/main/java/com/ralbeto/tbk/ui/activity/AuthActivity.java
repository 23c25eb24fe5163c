/*
 * Runs the Taobao authorization flow inside an in-code WebView. initView requires a logged-in user
 * and loads the OAuth page through AlibcTrade with a redirect to the server's callback path,
 * passing the user id as state. When the WebView navigates to that callback, auto fetches the URL
 * on an IO thread, parses the reply as AuthBean, and then calls updataUser. updataUser reloads the
 * user, decides the final activity result from longRelationId, and finishes. onDestroy detaches
 * and destroys the WebView.
 */
package com.ralbeto.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.google.gson.Gson;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.AuthBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.Loge;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AuthActivity extends BaseActivity {
    /**
     * The WebView is created in initView with the application context and added to llContent
     * instead of being declared in the layout.
     */
    private WebView mWebView;

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    @Override
    public int getViewId() {
        return R.layout.activity_not_login;
    }

    /**
     * The same client is passed to AlibcTrade.openByUrl, so callback detection applies to pages
     * opened through it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        /**
         * 页面地址调转
         */

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView keep loading the URL while auto fetches it a second
            // time.
            if (url.startsWith(callback)) {
                auto(url);
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
        }
    };
    /**
     * The same value serves as the OAuth redirect_uri and as the prefix matched in
     * shouldOverrideUrlLoading.
     */
    private String callback = Urls.BASE_URL + "/callback";

    /**
     * The body is read in 1024-byte chunks, and each chunk is turned into a String with the
     * platform default charset. The joined text is emitted once.
     */
    private void auto(String url) {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        io.reactivex.Observable.create(e -> {
            URL Url = new URL(url);
            InputStream is = Url.openStream();
            byte[] b = new byte[1024];
            int length = 0;
            StringBuffer stringBuffer = new StringBuffer();
            while ((length = is.read(b)) != -1) {
                String str = new String(b, 0, length);
                stringBuffer.append(str);
            }
            e.onNext(stringBuffer.toString());
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(v -> {
                    loadingDialog.dismiss();
                    AuthBean bean = new Gson().fromJson(v.toString(), AuthBean.class);
                    // Only a resMsg code of 200 sets RESULT_OK here. Otherwise the server message,
                    // or a generic failure text, is shown.
                    if (bean != null && bean.getResMsg() != null && bean.getResMsg().getCode() == 200) {
                        AuthActivity.this.setResult(RESULT_OK);
                    } else if (bean != null && bean.getResMsg() != null && bean.getResMsg().getMessage() != null) {
                        showToast(bean.getResMsg().getMessage());
                    } else {
                        showToast("授权失败！");
                    }
                    // updataUser runs on success, failure and error alike, and the result it sets
                    // replaces the one set above.
                    updataUser();
                }).doOnError(v -> {
            loadingDialog.dismiss();
            updataUser();
        }).subscribe();
    }

    /**
     * A saved relation id above zero sets RESULT_OK; otherwise RESULT_CANCELED is set. The
     * activity finishes in both cases.
     */
    public void updataUser() {
        UserModels.getInstance().getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(v -> {
                    MyApp.getInstance().saveUserBean(v);
                    if (v.getLongRelationId() > 0) {
                        showToast("绑定成功");
                        AuthActivity.this.setResult(RESULT_OK);

                    } else {
                        showToast("绑定失败");
                        AuthActivity.this.setResult(RESULT_CANCELED);

                    }
                    finish();
                }).doOnError(throwable -> {
            Loge.log(throwable.getMessage());
            if (MyApp.getInstance().getUserBean() != null)
                MobclickAgent.reportError(getApplicationContext(), MyApp.getInstance().getUserBean().getUserId() + ":" + throwable.getMessage());
            finish();
        })
                .subscribe();
    }

    @Override
    protected void initView() {

        mWebView = new WebView(getApplicationContext());
        llContent.addView(mWebView);
        //声明WebSettings子类
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are turned on, while file access is turned off.
        webSettings.setJavaScriptEnabled(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setSerifFontFamily("微软雅黑");
        webSettings.setDomStorageEnabled(true);

        tvTitle.setText("淘宝授权");
        mWebView.setWebViewClient(webViewClient);

        // A saved user with an id above zero is required. That id becomes the OAuth state, and
        // otherwise the user is sent to LoginHomeActivity.
        if (MyApp.getInstance().getUserBean() != null && MyApp.getInstance().getUserBean().getUserId() > 0)
            openByUrl("https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=" + callback + "&state=" + MyApp.getInstance().getUserBean().getUserId() + "&view=wap", new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                    Loge.log("回调");
                }

                @Override
                public void onFailure(int i, String s) {
                    Loge.log("回调" + s);

                }
            });
        else {
            showToast("登陆信息获取失败，请重新登陆");
            startActivity(new Intent(getContext(), LoginHomeActivity.class));
            finish();
        }
    }


    /**
     * AlibcTrade picks the open mode itself and falls back to the H5 page when the Taobao client
     * cannot be opened. Taoke and tracking parameters are passed empty, and getContext() must
     * return an Activity for the cast.
     */
    private void openByUrl(String url, AlibcTradeCallback myPageCallback) {

        AlibcShowParams showParams = new AlibcShowParams();
        //设置页面打开方式
        showParams.setOpenType(OpenType.Auto);
        showParams.setPageClose(true);
        //设置手淘页面唤起方式
        showParams.setClientType("taobao_scheme");

        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);


        //淘客信息

        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");

        Map<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByUrl((Activity) getContext(), "", url, mWebView, webViewClient, new WebChromeClient(), showParams, taokeParams, trackParams, myPageCallback);

    }

    /**
     * The WebView is taken out of its parent before destroy() is called, and all of this happens
     * before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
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


}
