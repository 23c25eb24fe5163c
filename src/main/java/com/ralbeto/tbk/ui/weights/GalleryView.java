/*
 * A ViewPager that shows a looping strip of images, each page an ImageView whose content a
 * caller-supplied listener loads from the int that each list item returns. The adapter is built
 * only once both the list and the listener are known, either by the three-argument constructor or
 * by the two setters in either order; each such call replaces the adapter with a new one.
 * transformPage dims every page and scales it by its distance from the centre page, and
 * onTouchEvent declines every touch event.
 */
package com.ralbeto.tbk.ui.weights;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbeto.tbk.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends ViewPager implements ViewPager.PageTransformer {
    private List<? extends IGetImageUrl> list;

    private GalleryViewListener listener;
    ThisAdapter adapter;

    public GalleryView(@NonNull Context context, List<? extends IGetImageUrl> list, GalleryViewListener listener) {
        super(context);
        this.setPageTransformer(true, this);
        this.listener = listener;
        this.list = list;
        init();
    }

    public GalleryView(@NonNull Context context) {
        super(context);
        this.setPageTransformer(true, this);
    }

    /**
     * This constructor does not register the page transformer; setList and setListener register
     * it, so the transform still applies once either of them is called.
     */
    public GalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter is built here only if the listener is already set; otherwise setListener builds
     * it when it arrives.
     */
    public void setList(List<? extends IGetImageUrl> list) {
        this.setPageTransformer(true, this);
        this.list = list;
        if (listener != null) {
            init();
        }
    }

    private void init() {
        adapter = new ThisAdapter();
        this.setAdapter(adapter);
    }


    public void setListener(GalleryViewListener listener) {
        this.setPageTransformer(true, this);
        this.listener = listener;
        if (list != null) {
            init();
        }
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setAlpha(0.5f);
        if (position < -2 || position > 2) {
            page.setScaleX(0.8f);
            page.setScaleY(0.8f);
        } else {
            // Pages one to two positions away shrink linearly from scale 1.0 at distance 1 to 0.8
            // at distance 2, for example 0.9 at 1.5, which meets the fixed 0.8 used beyond 2.
            float reduce = 0.2f - 0.2f * Math.abs(position);
            float scale = 1 + reduce;
            if (position < -1) {
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else if (position > 1) {
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else {
                // Within one position of the centre, scale2 falls from 1.5 at position 0 to 1.25
                // at 0.5 and 1.0 at 1, matching the outer branch at the boundary. The translation
                // is scale2 in pixels, so it moves the page only 1 to 1.5 pixels, left for
                // negative positions.
                float reduce2 = 0.5f - 0.5f * Math.abs(position);
                float scale2 = 1 + reduce2;
                if (position < 0) {
                    page.setScaleX(scale2);
                    page.setScaleY(scale2);
                    page.setTranslationX(-scale2);
                } else if (position > 0) {
                    page.setScaleX(scale2);
                    page.setScaleY(scale2);
                    page.setTranslationX(scale2);
                } else {
                    page.setScaleX(scale2);
                    page.setScaleY(scale2);
                    page.setTranslationX(0);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes no touch event, so swiping does not move the pages.
        return false;
    }


    class ThisAdapter extends PagerAdapter {
        List<ImageView> views = new ArrayList<>();

        /**
         * One ImageView is made per list item up front. With no listener the view list stays
         * empty, and getCount then reports zero pages.
         */
        public ThisAdapter() {
            if (listener != null) {
                for (int i = 0; i < list.size(); i++) {
                    IGetImageUrl entity = list.get(i);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setBackgroundResource(R.drawable.sp_round_white_bg);
                    image.setPadding(2, 2, 2, 2);
                    listener.loadImage(image, entity.getUrl());
                    views.add(image);
                }
            }
        }

        @Override
        public int getCount() {
            // The count is reported as endless so the gallery can keep paging in either direction
            // and wrap around through the modulo in instantiateItem. With no images there are no
            // pages.
            return views.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A position maps to a page by taking it modulo the list size, so with 3 images
            // position 7 shows image 1. An empty list reports no pages, so it never gets here.
            ImageView view = views.get(position % views.size());
            // With one or two images neighbouring positions share a view, so it is moved here.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            view.bringToFront();
            return view;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position % views.size()));
        }
    }


    /**
     * The int returned here is passed unchanged to loadImage as its url argument.
     */
    public interface IGetImageUrl {
        int getUrl();
    }

    public interface GalleryViewListener {
        void loadImage(ImageView view, int url);
    }
}
