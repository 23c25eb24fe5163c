/*
 * Stands in for iielse ImageWatcher's ImageWatcher view (com.github.ielse.imagewatcher), which no registry
 * serves. Written from the app's calls: a full-screen black layer paging through a list of image Uris
 * (a ViewPager of ImageViews filled through the app's Loader), opened at the tapped image by show(...),
 * closed by a tap on the image or handleBackPressed(); the OnStateChangedListener hears state 3 when it
 * opens and 4 when it closes (the numbers the app's listener switches on).
 */
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {
    private static final int STATE_ENTER_DISPLAYING = 3;
    private static final int STATE_EXIT_HIDING = 4;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                                 float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    private final ViewPager mPager;
    private OnStateChangedListener mStateListener;
    private Loader mLoader;
    private List<Uri> mUrls = new ArrayList<>();
    private boolean mShowing;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mStateListener = listener;
    }

    /**
     * Opens at the image whose view is i; imageGroupList maps list positions to their thumbnails, urlList is
     * every image to page through.
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        int position = 0;
        if (imageGroupList != null) {
            int index = imageGroupList.indexOfValue(i);
            if (index >= 0) {
                position = imageGroupList.keyAt(index);
            }
        }
        mUrls = new ArrayList<>(urlList);
        mPager.setAdapter(new PageAdapter());
        mPager.setCurrentItem(Math.min(Math.max(position, 0), mUrls.size() - 1), false);
        setVisibility(VISIBLE);
        bringToFront();
        mShowing = true;
        notifyState(STATE_ENTER_DISPLAYING);
    }

    /** Closes the viewer if it is open; true when it was (the back press is used up). */
    public boolean handleBackPressed() {
        if (!mShowing) {
            return false;
        }
        mShowing = false;
        setVisibility(GONE);
        notifyState(STATE_EXIT_HIDING);
        return true;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public int getCurrentPosition() {
        return mPager.getCurrentItem();
    }

    /** The Uri of the image shown, or null when nothing is. */
    public Uri getDisplayingUri() {
        int position = getCurrentPosition();
        return position >= 0 && position < mUrls.size() ? mUrls.get(position) : null;
    }

    /**
     * Only onStateChanged is ever called here, and the viewer opens and closes with no animation;
     * the library's ImageWatcher also reports each step of its open and close animations through
     * onStateChangeUpdate.
     */
    private void notifyState(int state) {
        if (mStateListener != null) {
            mStateListener.onStateChanged(this, getCurrentPosition(), getDisplayingUri(), state);
        }
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> handleBackPressed());
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mLoader != null) {
                mLoader.load(container.getContext(), mUrls.get(position), image::setImageDrawable);
            }
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
