/*
 * Shows a paged, pull-to-refresh list of daily hot share items and lets the user copy or share
 * each one. Pages come from SharePresenter: retry resets to page 1 and replaces the adapter data,
 * while loadmore appends the next page. Sharing asks for storage permission and then checks login.
 * It fetches a token and click url when either is missing, loads the goods detail and hands it to
 * GoodsDetailObserver. Tapped images open in a full-screen watcher that gets back presses first,
 * and a presenter registered with the app reloads the list when the user changes.
 */
package com.ralbeto.tbk.ui.fragment.share;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.adapter.ShareHotAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.dialog.ToastDialog;
import com.ralbeto.tbk.ui.fragment.base.BackFragment;
import com.ralbeto.tbk.ui.interfaces.HelperStateChangedListener;
import com.ralbeto.tbk.ui.weights.LodingBar;
import com.ralbeto.tbk.ui.weights.NewImageWatcherHelper;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.LoginUtils;
import com.ralbeto.tbk.utils.ShareUtils;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShareHotFragment extends BackFragment implements ShareHotAdapter.OnItemClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.avload)
    LodingBar avload;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    NewImageWatcherHelper ivHelper;
    /**
     * The 1-based page last requested; retry sets it to 1 and loadmore moves it forward.
     */
    int page;
    ShareHotAdapter adapter;
    MyPresenter presenter;
    /**
     * Running sum of negated vertical scroll deltas, so its absolute value is how far the list has
     * scrolled from the top; the top button resets it to 0.
     */
    int totalDay=0;
    /**
     * Screen height in pixels, the scroll distance after which the back-to-top button starts to
     * appear.
     */
    int height;

    @Override
    public String getTitle() {
        return "每日爆款";
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_hot_share;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MyPresenter();
        // Registering the presenter lets userChanged trigger retry; onDestroy removes it again.
        MyApp.getInstance().addPresenter(presenter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShareHotAdapter(R.layout.item_share_hot, null);
        rv.setAdapter(adapter);
        retry();
        adapter.setListener(this);
        srl.setOnLoadMoreListener(refreshLayout -> loadmore());
        srl.setOnRefreshListener(refreshLayout -> retry());
        srl.setEnableAutoLoadMore(true);
        initHelper();
        setTop();
    }

    private void setTop() {
        height = getResources().getDisplayMetrics().heightPixels;
        ivTop.setOnClickListener(v -> {
            rv.scrollToPosition(0);
            totalDay=0;
            // Jumping to the top also zeroes the counter and hides the button at once through
            // alpha 0.
            ivTop.setAlpha(0);
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling toward the end, so totalDay goes negative; only
                // its absolute value is compared.
                totalDay -= dy;
                if (Math.abs(totalDay) < height) {
                    ivTop.setVisibility(View.GONE);
                } else if (Math.abs(totalDay) < height + 100) {
                    ivTop.setVisibility(View.VISIBLE);
                    // fade in over the first 100px past one screen height
                    float alpha = ((Math.abs(totalDay) * 1f - height) / 100);
                    ivTop.setAlpha(alpha);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha(1);

                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means a later user change no longer calls retry on
        // this fragment.
        MyApp.getInstance().removePresenter(presenter);
        presenter = null;
        super.onDestroy();
    }

    private void initHelper() {
        ivHelper = NewImageWatcherHelper.with(getActivity(), loader)
                .setErrorImageRes(R.mipmap.default_img)
                .setErrorImageRes(R.mipmap.error_img);
        // The tapped thumbnail goes into a one-entry SparseArray at its position, so the watcher
        // has a source view only for that index while showing all uris.
        adapter.setListener((uris, thumb, position) -> {
            SparseArray<ImageView> imgs = new SparseArray<>();
            imgs.put(position, thumb);
            ivHelper.show(thumb, imgs, uris);
        });
        ivHelper.setOnStateChangedListener(new HelperStateChangedListener(getActivity(), getView(), ivHelper));

    }

    private void retry() {
        // Each of the three callbacks ends the refresh and hides the loading bar, and the two
        // failure paths mark the refresh as unsuccessful.
        avload.setVisibility(View.VISIBLE);
        page = 1;
        SharePresenter.requestData(0,page, new SharePresenter.OnDateListener() {
            @Override
            public void error(String msg) {
                showToast(msg);
                srl.finishRefresh(false);
                avload.setVisibility(View.GONE);
            }

            @Override
            public void noNet() {
                showToast("访问超时，请检查网络!");
                srl.finishRefresh(false);
                avload.setVisibility(View.GONE);
            }

            @Override
            public void onNext(List<ShareDataBean> entity) {
                srl.finishRefresh();
                // setNewData replaces the whole list, so a refresh after load-more drops the
                // appended pages.
                adapter.setNewData(entity);
                avload.setVisibility(View.GONE);
            }
        });
    }

    private void loadmore() {
        // page is advanced before the request and is rolled back on error or no network, so a
        // failed page is asked for again on the next load-more.
        page++;
        SharePresenter.requestData(0,page, new SharePresenter.OnDateListener() {
            @Override
            public void error(String msg) {
                page--;
                showToast(msg);
                srl.finishLoadMore(false);

            }

            @Override
            public void noNet() {
                page--;
                showToast("访问超时，请检查网络!");
                srl.finishLoadMore(false);
            }

            @Override
            public void onNext(List<ShareDataBean> entity) {
                // An empty page marks the end so auto load-more stops, and a non-empty page clears
                // that mark.
                if (entity.size() == 0) {
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                    srl.resetNoMoreData();
                }
                srl.finishLoadMore();
                // New items are appended to the adapter's list in place and the whole list is
                // redrawn.
                adapter.getData().addAll(entity);
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onShareClick(ShareDataBean t, ArrayList<Uri> arrayList) {
        // Storage permission is asked for first because GoodsDetailObserver writes the share image
        // to disk.
        RxPermissions rxPermissions = new RxPermissions(getActivity());

        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(permission -> {
                    if (permission.granted) {
                        checkShareToken(t);
                    } else {
                        new ToastDialog(getContext(), "权限被禁止，无法正常分享！").show();
                    }
                }).subscribe();

    }

    private void checkShareToken(ShareDataBean t) {
        // If the login check fails, nothing further happens here.
        if (LoginUtils.isLoginThree(getActivity(), 1)) {
            // A share needs both token and click url; if either is empty both are fetched by
            // num_iid and stored on the item, so a later share of the same item skips the request.
            if (!StringUtils.isEmpty(t.getToken()) && !StringUtils.isEmpty(t.getCheckUrl())) {
                goShare(t);
            } else {
                Loge.log(t.getNum_iid());
                DiscountCouponModels.getInstance().getGoodsToken(t.getNum_iid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            showToast("查找淘口令失败");
                        }).doOnNext(dialog -> {
                    // A null result is treated as no coupon for the item, and no share is started.
                    if (dialog == null) {
                        showToast("没有优惠券");
                    } else {
                        t.setToken(dialog.getToken());
                        t.setCheckUrl(dialog.getClick_url());
                        goShare(t);
                    }
                }).subscribe();
            }
        }
    }

    private void goShare(ShareDataBean t) {


        // The dialog cannot be cancelled, so it stays up until GoodsDetailObserver dismisses it.
        Dialog dialog = new LoadingDialog(getContext());
        dialog.setCancelable(false);
        dialog.show();
        DiscountCouponModels.getInstance().loadGoodsDetail(t.getNum_iid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoodsDetailObserver(this, dialog, t));
    }


    @Override
    public boolean isBack() {
        // Returns the watcher's own result, so back presses reach the image watcher before the
        // fragment's default handling.
        return ivHelper.handleBackPressed();
    }



    @Override
    public void onItemClick(String item) {
        jumpActivity(GoodsDetailActivity.class, item);
    }

    /**
     * Each uri the watcher asks for is loaded through Glide into a new ImageLoadTarget, which
     * passes the drawable to the watcher's callback.
     */
    ImageWatcher.Loader loader = (context, uri, loadCallback) -> Glide.with(context)
            .load(uri)
            .into(new ImageLoadTarget(this, loadCallback));

    @Override
    public void onCopyClick(ShareDataBean t) {
        if (LoginUtils.isLoginThree(getActivity(),1)){
            // Only the token is checked here, unlike sharing, which also needs the click url. A
            // missing token is fetched, stored on the item with the click url and then copied, and
            // the loading dialog closes on error or completion.
            if (StringUtils.isEmpty(t.getToken())) {
                Dialog dialog = new LoadingDialog(getContext());
                dialog.show();
                DiscountCouponModels.getInstance()
                        .getGoodsToken(t.getNum_iid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            showToast("淘口令获取失败");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }).doOnNext(bean -> {
                    t.setToken(bean.getToken());
                    t.setCheckUrl(bean.getClick_url());
                    copy(t.getTitle(),t.getToken());
                }).doOnComplete(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).subscribe();
            } else {
                copy(t.getTitle(), t.getToken());
            }

        }
    }

    private void copy(String title, String token) {
        // The clipboard receives the title and token combined by
        // ShareUtils.getOnlyTitleShareString.
        ShareUtils.copyToClip(ShareUtils.getOnlyTitleShareString(title,token));
        showToast("复制成功");
    }

    /**
     * Reloads the list from page 1 whenever the app reports a user change.
     */
    private class MyPresenter extends BasePresenter {

        @Override
        public void userChanged() {
            Loge.log("用户更新，重新加载");
            retry();
        }
    }



}
