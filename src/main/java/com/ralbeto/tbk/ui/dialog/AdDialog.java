/*
 * Shows one ad image in a dialog with a close button. The image name is given at construction;
 * when the dialog is created, it is turned into a URL by Urls.getImageUrl and loaded by Glide with
 * rounded corners. Tapping the image calls onImageClick, and tapping close calls onCancel; both
 * then dismiss the dialog. The listener is optional and is read only when a tap happens.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.net.base.Urls;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AdDialog extends Dialog {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    String img;

    public AdDialog(@NonNull Context context, String img) {
        super(context, R.style.DialogStyle);

        this.img = img;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_full_ad);
        ButterKnife.bind(this);
        RequestOptions options = new RequestOptions();
        // The corners use a radius of 30 and a margin of 5.
        options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(30, 5));
        Glide.with(getContext()).load(Urls.getImageUrl(img)).apply(options).into(ivImg);
        // The listener is called before dismiss, and the dialog is dismissed even when no listener
        // is set.
        ivImg.setOnClickListener(view -> {
            if (onAdDialogClickListener != null) {
                onAdDialogClickListener.onImageClick();
            }
            dismiss();
        });
        ivClose.setOnClickListener(view -> {
            if (onAdDialogClickListener != null) {
                onAdDialogClickListener.onCancel();
            }
            dismiss();
        });
        // Touching outside closes the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);
    }


    /**
     * Because this is read only inside the click handlers, it can be set after show.
     */
    private OnAdDialogClickListener onAdDialogClickListener;

    public void setOnAdDialogClickListener(OnAdDialogClickListener onAdDialogClickListener) {
        this.onAdDialogClickListener = onAdDialogClickListener;
    }


    public interface OnAdDialogClickListener {
        void onImageClick();

        void onCancel();
    }
}
