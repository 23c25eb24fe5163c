/*
 * Stands in for iielse ImageWatcher's ImageWatcherHelper (com.github.ielse.imagewatcher), which no registry
 * serves. Keeps one ImageWatcher for an Activity, lays it over the Activity's content the first time show() is
 * called, and passes the loader and state listener to it (the loaders never report a failure, so the error
 * image is not kept). The app's ui.weights.NewImageWatcherHelper extends it: the constructor and the watcher
 * are protected for that.
 */
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    protected final ImageWatcher mImageWatcher;

    protected ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.mImageWatcher = new ImageWatcher(activity);
        this.mImageWatcher.setLoader(loader);
    }

    /**
     * The resource is ignored in this stub, while the library keeps it and shows it for an image
     * that fails to load.
     */
    public ImageWatcherHelper setErrorImageRes(int resErrorImage) {
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        mImageWatcher.setOnStateChangedListener(listener);
        return this;
    }

    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (mImageWatcher.getParent() == null) {
            ViewGroup content = ((Activity) mImageWatcher.getContext()).findViewById(android.R.id.content);
            content.addView(mImageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mImageWatcher.show(i, imageGroupList, urlList);
    }

    /** True when the viewer was open and has been closed by this back press. */
    public boolean handleBackPressed() {
        return mImageWatcher.handleBackPressed();
    }

    public ImageWatcher getImageWatcher() {
        return mImageWatcher;
    }
}
