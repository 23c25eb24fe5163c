/*
 * Stands in for youth banner 1.x's loader.ImageLoader (com.youth.banner.loader), which no registry serves.
 * The app's ui/adapter/BannerAdapter extends it to load a banner item's image into the view the banner makes.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Loads the item (path) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view the banner shows an item in. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
