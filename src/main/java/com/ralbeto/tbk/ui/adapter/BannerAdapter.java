/*
 * Loads each banner image with Glide into the image view the banner library supplies, rounding its
 * corners and showing placeholder and error images. The path object is cast to AppMenuBean, so the
 * banner must be given a list of AppMenuBean.
 */
package com.ralbeto.tbk.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.net.base.Urls;
import com.youth.banner.loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Banner适配器
 */
public class BannerAdapter extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        AppMenuBean bean = (AppMenuBean) path;
        imageView.setPadding(20, 0, 20, 0);
        RequestOptions requestOptions = new RequestOptions();
        // The transformation gets 15 as the corner radius and 10 as the margin. The placeholder
        // shows while the image loads, and the error image shows if the load fails.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 10))
                .placeholder(R.mipmap.default_img).error(R.mipmap.error_img);
        Glide.with(context).load(Urls.getImageUrl(bean.getBannerImage())).apply(requestOptions).into(imageView);
    }
}
