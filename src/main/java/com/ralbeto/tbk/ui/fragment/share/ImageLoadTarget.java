/*
 * Bridges Glide and the image watcher: when Glide finishes loading a drawable, onResourceReady
 * hands it unchanged to the watcher's LoadCallback, and the fragment's loader creates one target
 * per load request.
 */
package com.ralbeto.tbk.ui.fragment.share;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;

class ImageLoadTarget extends SimpleTarget<Drawable> {
    final ShareHotFragment fragment;
    final ImageWatcher.LoadCallback callback;


    ImageLoadTarget(ShareHotFragment fragment, ImageWatcher.LoadCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        callback.onResourceReady(resource);
    }


}
