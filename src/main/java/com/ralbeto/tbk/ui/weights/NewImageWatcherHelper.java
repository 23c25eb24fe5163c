/*
 * Subclasses ImageWatcherHelper only to return its own type from the chained setters and to expose
 * the inherited mImageWatcher field.
 */
package com.ralbeto.tbk.ui.weights;

import android.app.Activity;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

/**
 * 图片查看帮助类：在 ImageWatcherHelper 上加两点——链式设置返回本类，便于
 * {@code ivHelper = NewImageWatcherHelper.with(...).setErrorImageRes(...)}；
 * 并把内部的 ImageWatcher 交出来，让状态监听读取正在显示的图片。
 */
public class NewImageWatcherHelper extends ImageWatcherHelper {

    /**
     * Protected, so instances come from with(), which passes both arguments straight to the
     * parent.
     */
    protected NewImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        super(activity, loader);
    }

    public static NewImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new NewImageWatcherHelper(activity, loader);
    }

    @Override
    public NewImageWatcherHelper setErrorImageRes(int resErrorImage) {
        super.setErrorImageRes(resErrorImage);
        // Returning this with the narrower type keeps a chain typed as NewImageWatcherHelper.
        return this;
    }

    @Override
    public NewImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        super.setOnStateChangedListener(listener);
        return this;
    }

    @Override
    public ImageWatcher getImageWatcher() {
        return mImageWatcher;
    }
}
