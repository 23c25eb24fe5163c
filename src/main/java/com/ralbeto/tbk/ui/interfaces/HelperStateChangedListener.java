/*
 * Shows a download and back toolbar popup over an image viewer, and saves the displayed image to
 * the camera folder. The viewer calls onStateChanged: state 3 builds and shows the popup anchored
 * on layoutView, and state 4 dismisses it. The download button picks a path by the displaying URI.
 * URLs starting with http go to saveHttpBitmap, which fetches through Glide and writes a JPEG;
 * other URIs go through a storage permission request to saveBitmap, which copies the file. Both
 * save paths do file work on the io scheduler, then on the main thread broadcast a media scan of
 * the new file and show a toast.
 */
package com.ralbeto.tbk.ui.interfaces;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ali.auth.third.core.storage.aes.MD5;
import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.dialog.ToastDialog;
import com.ralbeto.tbk.ui.weights.NewImageWatcherHelper;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class HelperStateChangedListener implements ImageWatcher.OnStateChangedListener {

    /**
     * Context for inflating views, asking permissions, loading through Glide and showing toasts;
     * layoutView is used only as the anchor passed to showAtLocation.
     */
    Activity activity;
    View layoutView;


    /**
     * Supplies the URI currently on display for saving, and handles the back button.
     */
    private NewImageWatcherHelper ivHelper;

    public HelperStateChangedListener(Activity activity, View layoutView, NewImageWatcherHelper ivHelper) {
        this.activity = activity;
        this.layoutView = layoutView;

        this.ivHelper = ivHelper;
    }


    /**
     * Holds only the most recently shown popup; each showPopWindow call replaces it, so
     * dismissPopWindow reaches only that one.
     */
    PopupWindow window;

    private void dismissPopWindow() {
        if (window != null) {
            window.dismiss();
        }
    }

    private void showPopWindow() {

        // Full screen width, with a fixed height of 200 pixels, not dp.
        window = new PopupWindow(activity.getResources().getDisplayMetrics().widthPixels, 200);
        View v = View.inflate(activity, R.layout.weights_watcher, null);

        //下载
        v.findViewById(R.id.rl_down).setOnClickListener(vv -> {
            // Taps are ignored whenever ClickUtils.clickValid() returns false.
            if (!ClickUtils.clickValid()) {
                return;
            }

            final Uri uri = ivHelper.getImageWatcher().getDisplayingUri();
            // startsWith("http") also matches https, so both remote schemes are downloaded;
            // anything else, such as a file URI, is treated as a local path.
            if (uri.toString().startsWith("http")) {
                saveHttpBitmap(uri.toString());
            } else {
                saveLocalBitmap(uri);
            }
        });

        //返回
        v.findViewById(R.id.rl_back).setOnClickListener(vv -> {
            ivHelper.handleBackPressed();
        });


        window.setContentView(v);
        window.setOutsideTouchable(false);// 设置是否允许在外点击使其消失

        // NO_GRAVITY with offset 0,0 places the bar at the top-left of the window that holds
        // layoutView.
        window.showAtLocation(layoutView, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * 保存本地图片到相册
     *
     * @param uri 本地图片路径
     */
    private void saveLocalBitmap(Uri uri) {

        // The write permission is requested on every local save. requestEach emits one result for
        // this single permission; only a granted result reaches saveBitmap, otherwise a dialog
        // says storage is blocked.
        RxPermissions rxPermission = new RxPermissions(activity);

        rxPermission
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(listener -> {
                    if (listener.granted) {
                        saveBitmap(uri);
                    } else {
                        ToastDialog toastDialog = new ToastDialog(activity, "权限被禁止，无法存储！");
                        toastDialog.show();
                    }
                })
                .subscribe();
    }

    private void saveBitmap(Uri uri) {
        Observable.create(emitter -> {

            // Copies the viewed file into the camera folder, leaving it in place for later shares.
            // The new name is the MD5 of the old file name, so saving the same name twice gives the
            // same target. The result of copyFile is not checked, so the success toast shows even
            // if the copy failed.
            File file = new File(uri.getPath());
            File destFile = new File(Constant.CAMERA_PATH, MD5.getMD5(file.getName()) + ".jpg");
            destFile.getParentFile().mkdirs();
            ShareUtils.copyFile(file, destFile);

            emitter.onNext(destFile);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Toast.makeText(activity, "存储失败", Toast.LENGTH_SHORT).show())
                .doOnNext(d -> {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(((File) d))));
                    Toast.makeText(activity, "存储成功,请到相册中查看", Toast.LENGTH_SHORT).show();
                }).subscribe();
    }


    private void saveHttpBitmap(String url) {

        Observable.create(emitter -> {

            // submit().get() blocks until Glide delivers the bitmap, which is why the whole body
            // runs on Schedulers.io(); a load failure throws here and ends in the failure toast.
            Bitmap bitmap = Glide
                    .with(activity)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();

            // The name is the MD5 of the full URL, so saving the same URL again overwrites the
            // same file.
            File file = new File(Constant.CAMERA_PATH, Constant.getMD5(url) + ".jpg");
            file.getParentFile().mkdirs();
            FileOutputStream fos = null;
            try {

                fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting; the output is always .jpg whatever the
                // source format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                // The bitmap is Glide's cached one, so it is left to Glide and not recycled here.
                if (fos != null) {
                    fos.close();
                }
            }
            emitter.onNext(file);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(d -> {
                    // The scan broadcast lets the gallery index the new file; it runs on the main
                    // thread because of observeOn.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(((File) d))));
                    Toast.makeText(activity, "存储成功,请到相册中查看", Toast.LENGTH_SHORT).show();
                })
                .doOnError(throwable -> Toast.makeText(activity, "存储失败", Toast.LENGTH_SHORT).show())
                .subscribe();
    }


    /**
     * Continuous updates while dragging are not used; only discrete state changes drive the popup.
     */
    @Override
    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView, int position, Uri uri, float v, int i2) {

    }

    @Override
    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
        // Only states 3 and 4 are handled; every other state leaves the popup as it is.
        switch (state) {
            case 3: {//激活,创建悬浮窗
                showPopWindow();
                break;
            }
            case 4: {

                dismissPopWindow();
                break;
            }
        }
    }
}
