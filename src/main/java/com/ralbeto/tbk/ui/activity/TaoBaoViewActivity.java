/*
 * Shows a web page in a WebView and adds a coupon and commission bar on item pages. initView loads
 * the URL and title from the intent. The WebViewClient sends links that carry a num_iid parameter
 * to GoodsDetailActivity and blocks non-http schemes, and onPageFinished resets the bottom bar for
 * each page. Tapping the find button reads the current page's id parameter, looks the item up
 * through DiscountCouponModels, keeps it in godosBean and fills the bar via setTab. The buy and
 * share actions then use that stored item, fetching its token and click URL on first use and
 * caching them in it.
 */
package com.ralbeto.tbk.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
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
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.dialog.ToastDialog;
import com.ralbeto.tbk.utils.BaiChuan;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.LoginUtils;
import com.ralbeto.tbk.utils.PermissionUtils;
import com.ralbeto.tbk.utils.ShareUtils;
import com.ralbeto.tbk.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TaoBaoViewActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_find_quan)
    TextView tvFindQuan;
    @BindView(R.id.tv_ling_quan)
    TextView tvLingQuan;
    @BindView(R.id.tv_tab_share)
    TextView tvTabShare;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;

    /**
     * Item found for the current page. It is null until findQuan succeeds and is replaced on each
     * later lookup. quanBuy and share fill in its token and click URL so later taps skip the
     * request. Loading another page does not clear it; onPageFinished only hides the tab.
     */
    private GoodsItemBean.ResultsBean godosBean;

    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setSerifFontFamily("微软雅黑");

        // "str1" carries the URL to load and "str2" the title text, both read from the starting
        // intent.
        String str1 = getIntent().getStringExtra("str1");
        String str2 = getIntent().getStringExtra("str2");
        tvTitle.setText(str2);
        // The clients are set before loadUrl so the first page's progress and finish callbacks
        // already reach them.
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(client);
        mWebView.loadUrl(str1);

    }

    private WebChromeClient client = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            String url = view.getUrl();
            if (url != null && url.startsWith("https://s.click")) {
                return;
            }
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
                // Values below 10 are shown as 10 so a load that has just started still draws a
                // visible bar. For example, 3 shows as 10 and 45 shows as 45.
                if (newProgress < 10) {
                    progress.setProgress(10);
                } else {
                    progress.setProgress(newProgress);
                }
            }
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only http and https URLs may load. Any other scheme returns true, which tells the
            // WebView the URL was handled, so it is not loaded at all.
            if (url.startsWith("http")) {
                Loge.log("taobaoView:" + url);
                // Links carrying num_iid open the native detail screen instead of the page. For
                // "…?num_iid=123&x=1", start points at "?num_iid=", end at the '&' after it, and
                // num_id is "123". With no later '&', the value runs to the end of the URL.
                // "?num_iid=" wins when both forms occur.
                if (url.contains("?num_iid=") || url.contains("&num_iid=")) {
                    try {
                        // 9 is the length of "?num_iid=" / "&num_iid="
                        int start;
                        int end;
                        if (url.contains("?num_iid=")) {
                            start = url.indexOf("?num_iid=");
                            end = url.indexOf("&", start + 9);
                        } else {
                            start = url.indexOf("&num_iid=");
                            end = url.indexOf("&", start + 9);
                        }
                        Loge.log(start, end);
                        String num_id;
                        if (end == -1) {
                            num_id = url.substring(start + 9);
                        } else {
                            num_id = url.substring(start + 9, end);
                        }
                        startActivity(new Intent(getContext(), GoodsDetailActivity.class)
                                .putExtra("str", num_id));
                    } catch (Exception e) {
                        // A failure here is only logged. The method still returns true, so the
                        // link is not loaded either way.
                        Loge.log(e.getMessage());
                    }

                    return true;
                }

                // Other http links get the default handling, which lets the WebView load them
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each http(s) page hides the previous item's bottom tab. On pages whose URL has an "id"
            // query parameter the hint and the find-coupon button show; the tab waits for this page's
            // item (setTab). Other pages hide them.
            if (url.startsWith("http")) {
                ll_tab.setVisibility(View.GONE);
                if (url.contains("?id=") || url.contains("&id=")) {
                    tv_top.setVisibility(View.VISIBLE);
                    tv_top.setText("请点击底部“一键查找优惠券”按钮");
                    tvFindQuan.setVisibility(View.VISIBLE);
                } else {
                    tv_top.setVisibility(View.GONE);
                    tvFindQuan.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first. Only when there is none does the
        // activity close, with a slide-out exit animation.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_taobao;
    }

    @OnClick({R.id.tv_close, R.id.ll_share, R.id.tv_find_quan, R.id.tv_ling_quan, R.id.iv_back})
    public void onViewClicked(View view) {
        // ClickUtils.clickValid gates every button here; when it returns false the click is
        // dropped.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.ll_share:
                // Sharing starts only after WRITE_EXTERNAL_STORAGE is granted; a refusal shows a
                // toast dialog instead.
                PermissionUtils.questPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this, () -> {
                    share();
                }, () -> {
                    new ToastDialog(this, "权限被禁止，无法正常分享！").show();
                });

                break;
            case R.id.tv_find_quan:
                findQuan();
                break;
            case R.id.tv_ling_quan:
                quanBuy();
                break;
        }
    }

    /**
     * Needs a logged-in user per LoginUtils.isLoginThree and an item stored by findQuan. A cached
     * click URL buys at once. Otherwise getGoodsToken runs on the io scheduler, and the returned
     * token and click URL are stored in godosBean so the next tap skips the request.
     */
    private void quanBuy() {
        if (LoginUtils.isLoginThree(this, -1)) {
            if (!StringUtils.isEmpty(godosBean.getClick_url())) {
                buy();
            } else {
                Dialog uDialog = new LoadingDialog(getContext());
                uDialog.show();
                DiscountCouponModels.getInstance()
                        .getGoodsToken(godosBean.getNum_iid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            showToast(throwable.getMessage());
                            if (uDialog != null) uDialog.dismiss();
                        })
                        .doOnNext(bean -> {
                            // A null result only reports an error to analytics and buys nothing;
                            // the dialog then closes in doOnComplete.
                            if (bean == null) {
                                MobclickAgent.reportError(getContext(), "num_iid:" + godosBean.getNum_iid() + "没有找到优惠券");
                            } else {

                                godosBean.setToken(bean.getToken());
                                godosBean.setClick_url(bean.getClick_url());
                                buy();
                                if (uDialog != null) uDialog.dismiss();
                            }
                        })
                        .doOnComplete(() -> {
                            if (uDialog != null) uDialog.dismiss();
                        })
                        .subscribe();

            }
        }
    }

    /**
     * Hands the item's click URL to BaiChuan.forAlibcTrade; its success and failure callbacks just
     * log.
     */
    private void buy() {
        BaiChuan.forAlibcTrade(godosBean.getClick_url(), getContext(), new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
                Loge.log("回调");
            }

            @Override
            public void onFailure(int code, String msg) {
                Loge.log("回调" + msg);
            }
        });
    }

    /**
     * Works like quanBuy, but keys the cache on the token and builds a share image instead of
     * buying. Fetched values are stored only when the token and click URL are both non-null.
     * Otherwise an error is reported and nothing is shared.
     */
    private void share() {
        if (LoginUtils.isLoginThree(this, -1)) {
            if (!StringUtils.isEmpty(godosBean.getToken())) {
                createShareImage();
            } else {
                Dialog uDialog = new LoadingDialog(this);
                uDialog.show();
                DiscountCouponModels.getInstance()
                        .getGoodsToken(godosBean.getNum_iid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            showToast(throwable.getMessage());
                            if (uDialog != null) uDialog.dismiss();
                        })
                        .doOnNext(bean -> {
                            if (bean != null && bean.getToken() != null && bean.getClick_url() != null) {
                                godosBean.setToken(bean.getToken());
                                godosBean.setClick_url(bean.getClick_url());
                                createShareImage();
                            } else {
                                MobclickAgent.reportError(getContext(), "num_iid:" + godosBean.getNum_iid() + "没有找到优惠券");
                            }
                        })
                        .doOnComplete(() -> {
                            if (uDialog != null) uDialog.dismiss();
                        })
                        .subscribe();
            }
        }
    }

    /**
     * ShareUtils.drawLayout renders the item on the io scheduler and emits image URIs. On emission
     * the loading dialog closes and shareFile opens the share screen. On error a toast appears and
     * the message is logged.
     */
    public void createShareImage() {
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        ShareUtils.drawLayout(godosBean, getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(uris -> {
                    dialog.dismiss();
                    shareFile(uris);
                })
                .doOnError(throwable -> {
                    dialog.dismiss();
                    showToast("创建分享图片失败");
                    Loge.log(throwable.getMessage());
                })
                .subscribe();

    }

    /**
     * ShareActivity receives the images under "images" and the item itself under "data".
     */
    private void shareFile(ArrayList<Uri> uris) {
        startActivity(new Intent(this, ShareActivity.class)
                .putParcelableArrayListExtra("images", uris)
                .putExtra("data", godosBean)
        );
    }

    private void findQuan() {
        // The id is the value of the first "id" query parameter ("?id=" or "&id=") up to the next '&',
        // or to the end of the URL when no '&' follows. In "…?id=42&a=b" and in "…?id=42" that gives
        // "42".
        String url = mWebView.getUrl();

        int start = url.indexOf("?id=");
        if (start < 0) start = url.indexOf("&id=");
        int end = url.indexOf("&", start + 1);
        String goodsId = null;
        try {
            goodsId = url.substring(start + 4, end < 0 ? url.length() : end);
        } catch (Exception e) {
        }
        // If substring throws, goodsId stays null and the tap does nothing, with no dialog shown.
        if (goodsId == null) {
            return;
        }

        Dialog uDialog = new LoadingDialog(getContext());
        uDialog.show();

        DiscountCouponModels.getInstance()
                .findItemById(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    uDialog.dismiss();
                    showToast("查找失败");
                })
                .doOnNext(godosBean -> {
                    // The lambda parameter shadows the field, hence this.godosBean. The stored
                    // item is what later buy and share taps use, and a failed lookup leaves the
                    // previous item in place.
                    this.godosBean = godosBean;
                    uDialog.dismiss();
                    setTab(godosBean);
                })
                .subscribe();

    }

    /**
     * Swaps the find button for the bottom tab. It then writes the item's commission, formatted by
     * GoodsUtils.getMoney, into the hint line and both tab buttons.
     */
    public void setTab(GoodsItemBean.ResultsBean item) {
        tvFindQuan.setVisibility(View.GONE);
        ll_tab.setVisibility(View.VISIBLE);
        tv_top.setText(String.format("可赚佣金：\u00a5%s", GoodsUtils.getMoney(item.getCommission_fee())));
        tvTabShare.setText(String.format("分享赚\u00a5%s", GoodsUtils.getMoney(item.getCommission_fee())));
        tvLingQuan.setText(String.format("购买返\u00a5%s", GoodsUtils.getMoney(item.getCommission_fee())));
    }
}
