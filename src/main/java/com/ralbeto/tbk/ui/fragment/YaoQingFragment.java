/*
 * Shows an invite image that Glide loads from the "url" argument, with an animated loading
 * indicator in the meantime. When the image is ready, the listener reveals a QR code and
 * invite-code label, fills them in, and stops and hides the indicator. A failed load only shows a
 * toast.
 */
package com.ralbeto.tbk.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseFragment;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.DpUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class YaoQingFragment extends BaseFragment {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_yqm)
    TextView tvYqm;
    @BindView(R.id.loading)
    ImageView iv;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view's drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable drawable = (AnimationDrawable) iv.getDrawable();
        drawable.start();
        ivCode.setVisibility(View.INVISIBLE);
        tvYqm.setVisibility(View.INVISIBLE);
        // Needs arguments holding "url"; the value is passed through Urls.getImageUrl before
        // loading.
        String url = getArguments().getString("url");
        RequestListener listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                showToast("邀请图加载失败");
                // Returning false leaves failure handling to Glide's target.
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    ivCode.setVisibility(View.VISIBLE);
                    tvYqm.setVisibility(View.VISIBLE);
                    // The QR bitmap is 70 dp square and encodes the string form of the cache entry
                    // under "version".
                    int codeSize = DpUtils.dpToPx(70, getResources());
                    String inviteUrl = MyApp.getInstance().getCache("version").toString();
                    Bitmap qrBitmap = CodeUtils.createImage(inviteUrl, codeSize, codeSize, null);
                    ivCode.setImageBitmap(qrBitmap);
                    if (MyApp.getInstance().getUserBean() != null) {
                        tvYqm.setText("邀请码：" + MyApp.getInstance().getUserBean().getInvitecode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("邀请图加载失败");
                }
                AnimationDrawable drawable = (AnimationDrawable) iv.getDrawable();
                drawable.stop();
                iv.setVisibility(View.GONE);
                // Returning false lets Glide put the drawable into ivImg as usual.
                return false;
            }
        };
        Glide.with(getContext()).load(Urls.getImageUrl(url)).addListener(listener).into(ivImg);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_yaoqing;
    }
}
