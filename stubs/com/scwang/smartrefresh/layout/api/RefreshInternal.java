/*
 * Stands in for SmartRefreshLayout 1.x's header/footer contract (com.scwang.smartrefresh), which no registry
 * serves. What the stand-in SmartRefreshLayout needs from a header or footer view.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    @NonNull
    View getView();

    /** Shows the given state (pulling, release, refreshing/loading...). */
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState newState);

    /** Shows the end of a refresh/load; returns how long (ms) to keep showing it before retracting. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    /** colors[0] background, colors[1] text. */
    void setPrimaryColors(int... colors);
}
