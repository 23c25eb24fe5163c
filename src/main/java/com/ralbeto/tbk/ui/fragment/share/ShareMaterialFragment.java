/*
 * Shows a paged feed of share material in a RecyclerView with pull-to-refresh and load-more, a
 * full-screen image preview, a back-to-top button that fades in while scrolling, and a share flow
 * that saves the post's images as local JPEG files. retry() starts again from page 1 and replaces
 * the adapter's data, while loadmore() advances the page and appends; both call
 * SharePresenter.requestData with type 1 and report the result to the refresh layout. The page
 * field is shared by those two methods, and totalDay is shared by the scroll listener and the top
 * button. Sharing first asks for storage-write permission, saves the images on an IO thread, then
 * shows the share dialog and copies the text on the main thread.
 */
package com.ralbeto.tbk.ui.fragment.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.ui.adapter.ShareMaterialAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.dialog.ShareMeterialDialog;
import com.ralbeto.tbk.ui.dialog.ToastDialog;
import com.ralbeto.tbk.ui.fragment.base.BackFragment;
import com.ralbeto.tbk.ui.interfaces.HelperStateChangedListener;
import com.ralbeto.tbk.ui.weights.LodingBar;
import com.ralbeto.tbk.ui.weights.NewImageWatcherHelper;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareMaterialFragment extends BackFragment  implements ShareMaterialAdapter.OnShareListener{


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.avload)
    LodingBar avload;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    ShareMaterialAdapter adapter;
    int page = 1;
    NewImageWatcherHelper ivHelper;
    int totalDay = 0;
    int height;
    /**
     * Bridges the image watcher to Glide: the uri is loaded as a Drawable and handed to the
     * watcher's callback once it is ready.
     */
    ImageWatcher.Loader loader = (context, uri, callback) -> {
        Glide.with(context).load(uri)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onResourceReady(resource);
                    }
                });
    };

    @Override
    public boolean isBack() {
        // Relies on ivHelper, which initHelper assigns during onViewCreated.
        return ivHelper.handleBackPressed();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_material_share;
    }

    @Override
    public String getTitle() {
        return "素材区";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the first retry() fills the list through setNewData.
        adapter = new ShareMaterialAdapter(R.layout.item_share_material, null);
        rv.setAdapter(adapter);
        retry();
        //加载更多
        srl.setOnLoadMoreListener((refreshLayout -> loadmore()));
        //刷新
        srl.setOnRefreshListener((layout -> retry()));
        // Lets the layout call loadmore() by itself as the list nears its end, without a pull.
        srl.setEnableAutoLoadMore(true);
        //adapter 监听
        adapter.setOnShareListener(this);
        // Must run after the adapter is created, because initHelper registers the adapter's
        // image-tap listener.
        initHelper(view);
        setTop();
    }

    private void setTop() {
        // The screen height in pixels is the scroll distance at which the top button starts to
        // appear.
        height = getResources().getDisplayMetrics().heightPixels;
        ivTop.setOnClickListener(view -> {
            rv.scrollToPosition(0);
            // scrollToPosition jumps without a matching sum of dy, so the offset is reset here by
            // hand to keep it in step with the list.
            totalDay = 0;
            ivTop.setAlpha(0);
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalDay is the negated running sum of dy, so it goes negative when scrolling
                // down and only its absolute value is tested. For a height of 1920, the button is
                // gone below 1920, fades in from 1920 to 2019 (for example, 1970 gives alpha (1970
                // - 1920) / 100 = 0.5), and is fully opaque from 2020.
                totalDay -= dy;
                if (Math.abs(totalDay) < height) {
                    ivTop.setVisibility(View.GONE);
                } else {
                    if (Math.abs(totalDay) < height + 100) {
                        ivTop.setVisibility(View.VISIBLE);
                        ivTop.setAlpha((Math.abs(totalDay) * 1f - height) / 100);
                    } else {
                        ivTop.setVisibility(View.VISIBLE);
                        ivTop.setAlpha(1f);
                    }
                }
            }
        });

    }

    /**
     * 初始化ImageWatcHelper
     */
    //初始化 大图预览
    private void initHelper(@NonNull View view) {
        ivHelper = NewImageWatcherHelper.with(getActivity(), loader)
                .setErrorImageRes(R.mipmap.default_img)
                .setErrorImageRes(R.mipmap.error_img);
        // The root view must be focusable in touch mode to receive key events, so backlistener can
        // close the preview on Back.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(backlistener);
        // Only the tapped position is mapped to its ImageView, so the preview opens from that
        // thumbnail while list supplies every image to page through.
        adapter.setListener((list, iv, pos) -> {
            SparseArray<ImageView> imgs = new SparseArray<>();
            imgs.put(pos, iv);
            ivHelper.show(iv, imgs, list);
        });
        ivHelper.setOnStateChangedListener(new HelperStateChangedListener(getActivity(), getView(), ivHelper));
    }

    private void retry() {
        avload.setVisibility(View.VISIBLE);
        // Resetting to 1 means the next loadmore() asks for page 2.
        page = 1;
        SharePresenter.requestData(1, page, new SharePresenter.OnDateListener() {
            @Override
            public void error(String msg) {
                showToast(msg);
                // Failures close the refresh with false, and the loading bar is hidden on every
                // outcome.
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
                // setNewData replaces the whole list, dropping pages that were loaded earlier.
                adapter.setNewData(entity);
                avload.setVisibility(View.GONE);
            }
        });
    }

    //加载更多
    private void loadmore() {
        // The page number is advanced before the request and is rolled back when it fails, so
        // the next load-more asks for the same page again.
        page++;
        SharePresenter.requestData(1, page, new SharePresenter.OnDateListener() {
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
                // An empty page marks that there is no more data. A non-empty one clears that
                // flag, so load-more stays enabled after a refresh.
                if (entity.size() == 0) {
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                    srl.resetNoMoreData();
                }
                srl.finishLoadMore();
                // The adapter's own list is appended to directly, so the whole data set is
                // redrawn.
                adapter.getData().addAll(entity);
                adapter.notifyDataSetChanged();
            }
        });
    }


    View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Back is handled; every other key and action returns false
            // and goes on as usual.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // Returns true, consuming the back key, only when the preview helper handled it
                // (closed the preview); otherwise Back goes on to the activity.
                return ivHelper.handleBackPressed();
            }
            return false;
        }
    };


    @Override
    public void onShareClick(ArrayList<Uri> c, String msg) {

        // requestEach emits one result per permission name; one name is asked for here, so the
        // share runs at most once per click.
        new RxPermissions(getActivity())
                .requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .doOnNext(permission -> {
                    if (permission.granted) {
                        showShareDialog(c, msg);
                    } else {
                        new ToastDialog(getActivity(), "权限被禁止，无法正常分享！").show();
                    }
                }).subscribe();
    }

    private void showShareDialog(ArrayList<Uri> c, String msg) {
        // The loading dialog stays up until every image has been saved or an error ends the chain.
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        // The uris are handled one at a time on IO threads, because Glide's blocking get() must
        // not run on the main thread.
        Observable.fromIterable(c)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(uri -> {
                    // submit().get() blocks this IO thread until Glide has fetched and decoded the
                    // full bitmap.
                    Bitmap m = Glide.with(getContext()).asBitmap().load(uri.toString()).submit().get();
                    File dirs = new File(Constant.IMAGE_PATH);
                    dirs.mkdirs();
                    // The file name is the uri path with every non-word character removed, plus
                    // ".jpg". For example, "/img/a-1.png" becomes "imga1png.jpg", so the same path
                    // always writes over the same file.
                    File file = new File(dirs, uri.getPath().replaceAll("\\W", "") + ".jpg");
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        // Quality 100 keeps the most JPEG detail; the finally block closes the
                        // stream even if compress throws.
                        m.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                    return file.getAbsolutePath();
                })
                .doOnError(e -> loadingDialog.dismiss())
                .toList()
                .map(s -> {
                    // toList keeps the order of the emitted paths, and this copies them into the
                    // String[] that ShareMeterialDialog takes.
                    String[] imgsUri = new String[s.size()];
                    for (int i = 0; i < s.size(); i++) {
                        imgsUri[i] = s.get(i);
                    }
                    return imgsUri;
                })
                .doOnError(e -> loadingDialog.dismiss())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    Loge.log(e.getMessage());
                    loadingDialog.dismiss();
                })
                .doOnSuccess(imgUrls -> {
                    Loge.log(imgUrls);
                    loadingDialog.dismiss();
                    // The dialog gets the share text and the absolute paths of the saved files, in
                    // the same order as the uris.
                    new ShareMeterialDialog(getActivity(), msg, imgUrls).show();
                    //复制文案到剪贴板
                    ShareUtils.copyToClip(msg);
                })
                .subscribe();
    }
}
