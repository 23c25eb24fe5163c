/*
 * Shows a goods item from the launching intent along with the images offered for sharing. It lets
 * the user pick images in a horizontal list, copy the text to the clipboard, and send the pick
 * through ShareUtils. initView runs initData, which reads the "images" and "data" extras and fills
 * the texts, then builds ivHelper, then initRecyclerView, which needs both list and ivHelper.
 * Every share action starts from the adapter's selected paths: getImages passes them on as they
 * are, while getAndSaveImages and getSaveCacheImage first copy them into Constant.CAMERA_PATH. The
 * activity is the PlatformActionListener for shareQQ, sharewx and shareWXQuan, and only its
 * onError reacts, with a toast.
 */
package com.ralbeto.tbk.ui.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.adapter.ShareAdapter;
import com.ralbeto.tbk.ui.dialog.ShareQZONEDialog;
import com.ralbeto.tbk.ui.dialog.ShareWxDialog;
import com.ralbeto.tbk.ui.interfaces.HelperStateChangedListener;
import com.ralbeto.tbk.ui.weights.NewImageWatcherHelper;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.ShareUtils;
import com.ralbeto.tbk.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ShareActivity extends BaseActivity implements PlatformActionListener {

    /**
     * Image Uris from the "images" extra. Its size is compared with the adapter's selected count
     * to drive the select-all state, and the whole list is handed to the preview.
     */
    List<Uri> list;

    GoodsItemBean.ResultsBean bean;
    @BindView(R.id.tv_share_reason)
    TextView tvShareReason;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_select_pic_num)
    TextView tvSelectPicNum;
    @BindView(R.id.cb_all_pic)
    TextView tvAllPic;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_tuijian)
    LinearLayout llTuiJian;
    @BindView(R.id.ll_no_tuijian)
    LinearLayout llNoTuiJian;
    @BindView(R.id.tv_s_title)
    TextView tvSTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    NewImageWatcherHelper ivHelper;
    ShareAdapter adapter;
    /**
     * Becomes true after either copy button and is not reset here; once true, sharewxQuan leaves
     * the clipboard alone.
     */
    boolean isCopy;
    /**
     * Lets ImageWatcher load a uri through Glide; only onResourceReady is overridden, so the
     * callback hears only about a loaded drawable.
     */
    ImageWatcher.Loader loader = (context, uri, callback) -> {
        Glide.with(context)
                .load(uri)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onResourceReady(resource);
                    }
                });
    };

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Must come first: initRecyclerView builds the adapter from list and registers a listener
        // on ivHelper, so both have to exist by then.
        initData();
        ivHelper = NewImageWatcherHelper.with(this, loader)
                .setErrorImageRes(R.mipmap.default_img) // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
                .setErrorImageRes(R.mipmap.error_img);
        initRecyclerView();
    }

    private void initData() {
        list = getIntent().getParcelableArrayListExtra("images");
        bean = getIntent().getParcelableExtra("data");
        // A non-empty intro shows the recommendation block with the intro as reason text.
        // Otherwise the reason text is cleared and the title block shows s_title, or title when
        // s_title is empty. The clear matters because sharewxQuan copies the content text when the
        // reason text is empty.
        if (!StringUtils.isEmpty(bean.getIntro())) {
            llTuiJian.setVisibility(View.VISIBLE);
            llNoTuiJian.setVisibility(View.GONE);
            tvShareReason.setText(bean.getIntro());
        } else {
            tvShareReason.setText("");
            llTuiJian.setVisibility(View.GONE);
            llNoTuiJian.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(bean.getS_title())) {
                tvSTitle.setText(GoodsUtils.getTextIcon(this, bean.getTitle(), bean.getShop_type()));
            } else {
                tvSTitle.setText(GoodsUtils.getTextIcon(this, bean.getS_title(), bean.getShop_type()));
            }
        }
        // The share copy is built only when a token exists, preferring s_title over title in the
        // same way; with no token, tvContent keeps whatever the layout gave it.
        if (!StringUtils.isEmpty(bean.getToken())) {
            if (StringUtils.isEmpty(bean.getS_title())) {
                tvContent.setText(ShareUtils.getShowShareCopy(bean.getTitle(), bean.getPrice(), bean.getCoupon_price(), bean.getToken() == null ? "" : bean.getToken(), bean.getCommission_fee()));
            } else {
                tvContent.setText(ShareUtils.getShowShareCopy(bean.getS_title(), bean.getPrice(), bean.getCoupon_price(), bean.getToken() == null ? "" : bean.getToken(), bean.getCommission_fee()));

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }

    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Runs with the current selected count. With 5 images, a count of 5 marks select-all as
        // selected, and a count of 4 clears it, so the toggle follows manual picks too.
        adapter = new ShareAdapter((num) -> {
            tvSelectPicNum.setText(String.format("   已选择%d张图片", num));
            if (num == list.size()) {
                tvAllPic.setSelected(true);
            } else {
                tvAllPic.setSelected(false);
            }
        }, list);
        rv.setAdapter(adapter);
        adapter.checkedPosition(0);
        // A tap on a child view opens the preview; the map holds only the tapped ImageView under
        // its position, while the full list is passed as the images to page through.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ImageView iv = (ImageView) view;
            SparseArray<ImageView> imageMap = new SparseArray<>();
            imageMap.put(position, iv);
            ivHelper.show(iv, imageMap, list);
        });
        ivHelper.setOnStateChangedListener(new HelperStateChangedListener(this, flContent, ivHelper));
        tvAllPic.setOnClickListener(v -> {
            // The toggle flips its own state first and then chooses checkedALl or checkRemoveAll
            // from the new state; the count callback can then set it again from the real count.
            tvAllPic.setSelected(!tvAllPic.isSelected());
            if (tvAllPic.isSelected()) {
                adapter.checkedALl();
            } else {
                adapter.checkRemoveAll();
            }
        });
    }


    @Override
    public int getViewId() {
        return R.layout.activity_share;
    }


    @OnClick({R.id.iv_back, R.id.tv_copy_reason, R.id.tv_copy_content, R.id.tv_share_wechar, R.id.tv_share_friend, R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_local})
    public void onViewClicked(View view) {
        // Drops the click before any action when ClickUtils.clickValid rejects it; this is a
        // second filter on top of the debouncing in the binding class.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_reason:
                // Recorded so that a later sharewxQuan does not replace what the user copied.
                isCopy = true;
                ShareUtils.copyToClip(tvShareReason.getText().toString());
                showToast("复制完成");
                break;
            case R.id.tv_copy_content:
                isCopy = true;
                ShareUtils.copyToClip(tvContent.getText().toString());
                showToast("复制完成");
                break;
            case R.id.tv_share_wechar:
                sharewx();
                break;
            case R.id.tv_share_friend:
                sharewxQuan();
                break;
            case R.id.tv_share_qq:
                shareQQ();
                break;
            case R.id.tv_share_qzone:
                shareQZone();
                break;
            case R.id.tv_share_local:
                saveLoacl();
                break;
        }

    }

    /**
     * The success toast is shown whatever happens. getAndSaveImages only logs files it failed to
     * copy.
     */
    private void saveLoacl() {
        getAndSaveImages();
        showToast("图片已保存在相册中");
    }


    private void shareQZone() {
        // Qzone gets the original selected paths, without copying them into CAMERA_PATH. On error,
        // a dialog offers to fall back to a QQ share.
        String[] temp = getImages();
        ShareUtils.shareQZone(bean.getIntro(), temp,
                new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // The dialog is created and shown through runOnUiThread, so it reaches the
                        // UI thread whichever thread reports the error; its listener retries with
                        // shareQQ.
                        runOnUiThread(() -> {
                            ShareQZONEDialog dialog = new ShareQZONEDialog(getContext());
                            dialog.setListener(() -> {
                                shareQQ();
                            });
                            dialog.show();


                        });
                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {

                    }

                });
    }


    final void shareQQ() {
        // Also reached from the shareQZone error dialog; it shares the copies in CAMERA_PATH and
        // reports back to this activity's listener methods.
        String[] temp = getAndSaveImages();
        ShareUtils.shareQQ(bean.getIntro(), temp, this);
    }


    private void sharewxQuan() {
        // Unless the user already copied something, the reason text is copied, or the content text
        // when the reason is empty, so text is on the clipboard before the images go out.
        if (!isCopy) {
            if (StringUtils.isEmpty(tvShareReason.getText().toString())) {
                ShareUtils.copyToClip(tvContent.getText().toString());
            } else {
                ShareUtils.copyToClip(tvShareReason.getText().toString());
            }
        }
        String[] temp = getAndSaveImages();
        // Exactly one image goes straight to shareWXQuan with empty text. Zero or several images
        // open ShareWxDialog instead, whose action only launches another app, leaving the user to
        // post the saved images there.
        if (temp.length == 1) {
            ShareUtils.shareWXQuan("", temp[0], this);
        } else {
            ShareWxDialog dialog = new ShareWxDialog(this);
            dialog.setCancelable(true);
            dialog.setListener(() -> {
                try {
                    // Explicit launcher intent for the component com.tencent.mm/.ui.LauncherUI in
                    // a new task; when that component is not installed, startActivity throws and
                    // the catch shows a toast.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cn);
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("手机上未能找到微信");
                }
            });
            dialog.show();
        }
    }


    private void sharewx() {
        // Uses getSaveCacheImage, so the scanner broadcast goes out for each path whether or not
        // its copy succeeded.
        String[] temp = getSaveCacheImage();
        ShareUtils.shareWX(getContext(), bean.getIntro(), temp, this);
    }

    /**
     * Copies each selected file into CAMERA_PATH, named by the MD5 of its file name plus ".jpg",
     * and asks the media scanner to index it; the selected files stay in place. The new path is
     * returned even when the copy fails, so callers may get paths that do not exist.
     */
    public String[] getAndSaveImages() {
        // 取出选中图片的路径
        List<String> selectImage = adapter.getSelectImage();
        Loge.log(selectImage);
        // temp[i] matches the i-th selected path, keeping the adapter's selection order.
        String[] temp = new String[selectImage.size()];
        File newFile2 = new File(Constant.CAMERA_PATH);
        newFile2.mkdirs();
        for (int i = 0; i < selectImage.size(); i++) {
            File f = new File(selectImage.get(i));
            Loge.log(f.getAbsolutePath());
            // The destination name depends only on the source file name, so two selected files
            // with the same name in different folders get the same destination path.
            File newFile = new File(newFile2, Constant.getMD5(f.getName()) + ".jpg");
            Loge.log(newFile.getAbsolutePath());
            boolean isAdd = ShareUtils.copyFile(f, newFile);
            temp[i] = newFile.getAbsolutePath();
            if (isAdd) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
            } else {
                Loge.log("存储失败");
            }
        }
        return temp;
    }

    /**
     * Same as getAndSaveImages, but the copy result is ignored and the scanner broadcast is
     * sent every time.
     */
    public String[] getSaveCacheImage() {
        // 取出选中图片的路径
        List<String> selectImage = adapter.getSelectImage();
        String[] temp = new String[selectImage.size()];
        File newFile2 = new File(Constant.CAMERA_PATH);
        newFile2.mkdirs();
        for (int i = 0; i < selectImage.size(); i++) {
            File f = new File(selectImage.get(i));
            File newFile = new File(newFile2, Constant.getMD5(f.getName()) + ".jpg");
            ShareUtils.copyFile(f, newFile);
            temp[i] = newFile.getAbsolutePath();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
        }
        return temp;
    }

    @NonNull
    private String[] getImages() {
        // Returns the selected paths unchanged and in selection order; an empty selection yields
        // an empty array.
        List<String> selectImage = adapter.getSelectImage();
        String[] temp = new String[selectImage.size()];
        for (int i = 0; i < selectImage.size(); i++) {
            temp[i] = selectImage.get(i);
        }
        return temp;
    }


    @Override
    public void onBackPressed() {
        // The preview gets the back press first, and the activity goes back only when
        // handleBackPressed returns false.
        if (!ivHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Error callback for shares that pass this activity as their listener; onComplete and
        // onCancel do nothing.
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is cleared on destroy. The copies already saved into CAMERA_PATH are outside this
        // method's scope.
        Constant.clearCache();
    }


}
