package com.ralbeto.tbk.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for a RecyclerView placed inside a scroll view; callers override
 * canScrollVertically so the outer view does the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Adds nothing to GridLayoutManager; it lays out exactly as its parent does.
     */
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
