/*
 * Stands in for SmartRefreshLayout 1.x's listener.OnRefreshListener (com.scwang.smartrefresh), which no
 * registry serves. Called when the user pulls down far enough and lets go, or on autoRefresh().
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
