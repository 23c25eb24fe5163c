/*
 * Stands in for youth banner 1.x's loader.ImageLoader (com.youth.banner.loader), which no registry serves.
 * The app's ui/adapter/BannerAdapter extends it to load a banner item's image into an ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Has no createImageView, unlike the banner's, which returns a new ImageView.
 */
public abstract class ImageLoader {
    /** Loads the item (path) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
