/*
 * Shows one image from a StringImageAdapter.ImageSizeBean in a holder whose item view is itself
 * the ImageView. bindView cancels the holder's previous Glide request, then starts a new one with
 * submit, which loads into no view. A listener puts the loaded drawable, or the error image, into
 * iv. The pending request is kept in imageRequest so the next bind can cancel it.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.ui.adapter.StringImageAdapter;
import com.ralbeto.tbk.utils.Loge;

public class ImageViewHolder extends BaseViewHolder {

    public ImageView iv;

    /**
     * The request in flight for this holder. It is null until the first bind.
     */
    private FutureTarget<Drawable> imageRequest;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // The cast requires the item view to be an ImageView, and any other view type throws
        // ClassCastException here.
        iv = (ImageView) itemView;
    }

    public void bindView(Context context, StringImageAdapter.ImageSizeBean bean) {
        Loge.log(bean.getUrl());
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.mipmap.default_img)
                .error(R.mipmap.error_img);
        // Clearing the old request stops a slow earlier load from landing in the view after the
        // holder has been rebound to another URL.
        if (imageRequest != null) {
            Glide.with(context).clear(imageRequest);
        }
        // submit returns a FutureTarget instead of loading into iv, so the placeholder and error
        // options do not reach the view by themselves. The listener callbacks set iv directly.
        imageRequest = Glide.with(context).load(Urls.getImageUrl(bean.getUrl()))
                .apply(requestOptions)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        iv.setImageResource(R.mipmap.error_img);
                        // Returning false lets Glide carry on with its own failure handling after
                        // the error image is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        iv.setImageDrawable(resource);
                        // Returning false lets the future complete with the resource as usual
                        // after it is placed in iv.
                        return false;
                    }
                })
                .submit();
    }
}
