/*
 * Builds one ImageView per image source up front and hands those same views to a ViewPager, so the
 * page count always equals the number of sources given. Remote paths go through Urls.getImageUrl
 * and Glide with the shared default options, drawable ids are set directly, and bitmaps are
 * stretched to fill the view with padding. The pager adds a stored view when a page is created and
 * removes that same view when the page is dropped, so no page views are created after
 * construction.
 */
package com.ralbeto.tbk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.GoodsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器
 */

public class ImageViewPagerAdapter extends PagerAdapter {
    /**
     * Index i holds the view for page i and is filled only by the constructors, so the page order
     * follows the order of the inputs.
     */
    List<ImageView> list = new ArrayList<>();

    /**
     * 网络图片列表
     * @param context
     * @param urls
     */
    public ImageViewPagerAdapter(Context context, String... urls){
        for (String url:urls){
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(Urls.getImageUrl(url)).apply(GoodsUtils.getImageDefault()).into(imageView);
            list.add(imageView);
        }
    }

    /***
     * 网络图片列表
     * @param context
     * @param urls
     */
    public ImageViewPagerAdapter(Context context, List<String> urls){
        for (String url:urls){
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(Urls.getImageUrl(url)).apply(GoodsUtils.getImageDefault()).into(imageView);
            list.add(imageView);
        }
    }

    /**
     * 本地图片限
     * @param context
     * @param drawables
     */
    public ImageViewPagerAdapter(Context context, int... drawables){
        for (int drawable:drawables){
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(drawable);
            list.add(imageView);
        }
    }

    /**
     * Bitmaps are drawn with FIT_XY inside a 20px padding on every side, so they are stretched to
     * the padded area rather than cropped like the other sources.
     */
    public ImageViewPagerAdapter(Context context, List<Bitmap> bitmaps,int value){
        for (Bitmap bitmap:bitmaps){
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(bitmap);
            imageView.setPadding(20,20,20,20);
            list.add(imageView);
        }
    }

    @Override
    public int getCount() {//获取长度
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so comparing by identity is
        // enough to match a page to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The stored view is reused each time, and a view that already has a parent cannot be
        // added again, so this depends on destroyItem having removed it before the same position
        // is instantiated again.
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(list.get(position));
    }
}
