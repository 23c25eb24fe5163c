/*
 * Full-screen share sheet for a title and an array of image file paths. A click on a share target
 * first closes the sheet, then passes the title and images to ShareUtils, with this dialog as the
 * PlatformActionListener so a failed share shows a toast. The local target copies the images into
 * Constant.CAMERA_PATH instead, and the close button and root view only dismiss. The shareQZone
 * target uses its own listener, whose onError opens a ShareQZONEDialog that can retry through
 * ShareUtils.shareQQ. shareWxQuan copies the title to the clipboard, then either shares one image
 * directly or opens ShareWxDialog to launch another app.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

public class ShareMeterialDialog extends Dialog implements PlatformActionListener {
    /**
     * Sent with every ShareUtils share call; shareWxQuan also copies it to the clipboard.
     */
    String title;
    /**
     * Paths of the images to share or save; save() and shareWxQuan read images.length, so those
     * paths need a non-null array.
     */
    String[] images;

    public ShareMeterialDialog(@NonNull Context context, String title, String[] images) {
        super(context, R.style.DialogFullStyle);
        this.title = title;
        this.images = images;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Binds the @OnClick method below to the seven listed ids; it must follow setContentView
        // so that those views exist.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_share_wechar, R.id.tv_share_friend, R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_local, R.id.iv_close, R.id.root})
    public void onViewClicked(View view) {
        // A click rejected by ClickUtils.clickValid() returns before dismiss(), so the sheet stays
        // open.
        if (!ClickUtils.clickValid()) {
            return;
        }
        // Closing first means every target, including the ones that open a follow-up dialog,
        // removes the sheet before acting.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_share_wechar:
                ShareUtils.shareWX(getContext(), title, images, this);
                break;
            case R.id.tv_share_friend:
                shareWxQuan();
                break;
            case R.id.tv_share_qq:
                ShareUtils.shareQQ(title, images, this);
                break;
            case R.id.tv_share_qzone:
                // Passes its own listener instead of this, so a failure here opens a fallback
                // dialog instead of the failure toast; success and cancel do nothing.
                ShareUtils.shareQZone(title, images, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // subscribeOn(AndroidSchedulers.mainThread()) runs this emitter body,
                        // which builds and shows a Dialog, on the main thread; the bare
                        // subscribe() is what starts it.
                        Observable.create((ObservableEmitter<String> emitter) -> {
                            ShareQZONEDialog qzonedialog = new ShareQZONEDialog(getContext());
                            // Choosing open in the fallback retries the same title and images
                            // through shareQQ, and this dialog's onError then reports a failure as
                            // a toast.
                            qzonedialog.setListener(() -> ShareUtils.shareQQ(title, images, ShareMeterialDialog.this));
                            qzonedialog.show();
                        }).subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                break;
            case R.id.tv_share_local:
                save();
                break;
            // Both ids only close the sheet; it was already dismissed above, and dismissing a
            // dialog that is not showing has no effect.
            case R.id.iv_close:
            case R.id.root:
                dismiss();
                break;

        }
    }

    /**
     * Copies every image file into the camera folder under an MD5-based name and asks the media
     * scanner to index it; the files stay in place for later shares. The loop stops with an
     * exception if images is null.
     */
    private void save() {
        for (int i = 0; i < images.length; i++) {
            File f = new File(images[i]);
            String name = f.getName();
            // The copy is named after the MD5 of the source file name plus .jpg, so sources with
            // the same name map to one file: /a/x.png and /b/x.png both become <md5 of x.png>.jpg,
            // and the second copy replaces the first.
            File file = new File(Constant.CAMERA_PATH, Constant.getMD5(name) + ".jpg");
            // Creates Constant.CAMERA_PATH and any missing parents before the copy.
            file.getParentFile().mkdirs();
            // copyFile's boolean result is not checked, so the broadcast and the toast happen even
            // when the copy fails.
            ShareUtils.copyFile(f, file);

            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        }
        // One toast after the loop, shown even when images is empty and nothing was copied.
        Toast.makeText(getContext(), "图片已保存在相册中", Toast.LENGTH_SHORT).show();
    }

    /**
     * The title goes to the clipboard before either branch, so it is there for pasting whichever
     * branch runs.
     */
    private void shareWxQuan() {
        ShareUtils.copyToClip(title);
        // Only exactly one image is shared directly; zero or several images take the else branch,
        // which shares nothing and opens ShareWxDialog.
        if (images.length == 1) {
            Loge.log("对话框" + Arrays.toString(images));
            ShareUtils.shareWXQuan(title, images[0], this);
        } else {
            ShareWxDialog shareWxDialog = new ShareWxDialog(getContext());
            shareWxDialog.setCancelable(true);
            // Runs when the user taps the open view in ShareWxDialog, which dismisses itself after
            // calling this.
            shareWxDialog.setListener(() -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Names one app's launcher activity explicitly; FLAG_ACTIVITY_NEW_TASK lets
                    // startActivity run from a context that is not an Activity.
                    final ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
                }

            });
            shareWxDialog.show();
        }
    }

    /**
     * Success and cancel need no action; only onError reacts, with a toast.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
