/*
 * Stands in for SmartRefreshLayout 1.x's listener.OnLoadMoreListener (com.scwang.smartrefresh), which no
 * registry serves. Called when the user pulls up at the end of the content, when the content is scrolled
 * to its end (auto load-more), or on autoLoadMore().
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
