/*
 * Finishes a share started from the hot-share list once the goods detail arrives. The detail is
 * given the list item's token and click url, then turned into a share image on an IO thread. The
 * title is copied and a share-material dialog opens on the main thread. The loading dialog it was
 * given is dismissed on server error, timeout, image failure and image success, so the caller must
 * show it before subscribing.
 */
package com.ralbeto.tbk.ui.fragment.share;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.ali.auth.third.core.storage.aes.MD5;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.ui.dialog.ShareMeterialDialog;
import com.ralbeto.tbk.utils.BitmapDrawUtils;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

class GoodsDetailObserver extends BaseErrorObserver<GoodsItemBean.ResultsBean> {
    final ShareHotFragment fragment;
    final Dialog dialog;
    final ShareDataBean shareDataBean;

    GoodsDetailObserver(ShareHotFragment shareHotFragment, Dialog dialog, ShareDataBean t) {
        this.fragment = shareHotFragment;
        this.dialog = dialog;
        shareDataBean = t;
    }

    @Override
    public void error(String msg) {
        dialog.dismiss();
        Loge.log(msg);
    }

    @Override
    public void noNet() {
        dialog.dismiss();
        fragment.showToast("访问超时，请检查网络!");
    }

    @Override
    public void onNext(GoodsItemBean.ResultsBean resultsBean) {
        // Token and click url are copied from the list item onto the detail before drawing, so
        // drawShareImage receives them together with the detail.
        resultsBean.setToken(shareDataBean.getToken());
        resultsBean.setClick_url(shareDataBean.getCheckUrl());
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // share image is cached on disk, keyed by the MD5 of the picture url and the user,
            // since its QR carries that user's 淘口令
            File file = new File(Constant.IMAGE_PATH, MD5.getMD5(resultsBean.getPic_url()) + MyApp.getInstance().getUserBean().getUserId() + ".jpg");
            // A zero-length file counts as missing, so only a non-empty cached image is reused;
            // otherwise the image is drawn and written at full quality.
            if (!file.exists() || file.length() == 0) {
                // mkdirs creates the image directory on first use and just returns false when it
                // already exists.
                file.getParentFile().mkdirs();
                Bitmap b = BitmapDrawUtils.drawShareImage(resultsBean, fragment.getContext());
                FileOutputStream out = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
            emitter.onNext(file.getAbsolutePath());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    dialog.dismiss();
                    fragment.showToast("创建分享失败");
                })
                .doOnNext(o -> {
                    dialog.dismiss();
                    // The title reaches the clipboard before the dialog opens, and the dialog gets
                    // a one-element array holding the cached image path.
                    ShareUtils.copyToClip(shareDataBean.getTitle());
                    new ShareMeterialDialog(fragment.getContext(), shareDataBean.getTitle(), new String[]{o.toString()}).show();
                }).subscribe();
    }


}
