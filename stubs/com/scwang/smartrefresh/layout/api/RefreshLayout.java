/*
 * Stands in for SmartRefreshLayout 1.x's api.RefreshLayout (com.scwang.smartrefresh), which no registry serves.
 * The interface the app's listeners and the default initializer (config/MyApp) receive; written from its calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setReboundDuration(int duration);

    /** Height in dp. */
    RefreshLayout setHeaderHeight(float heightDp);

    /** Height in dp. */
    RefreshLayout setFooterHeight(float heightDp);

    /** How much of the footer's height (1 = all of it) must be pulled up before letting go loads more. */
    RefreshLayout setFooterTriggerRate(float rate);

    RefreshLayout setDisableContentWhenLoading(boolean disable);

    RefreshLayout setPrimaryColorsId(int... primaryColorIds);

    RefreshLayout setPrimaryColors(int... colors);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);

    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    /** Starts a refresh as if the user had pulled; false when one cannot start now. */
    boolean autoRefresh();

    /** Starts a load-more as if the user had pulled up; false when one cannot start now. */
    boolean autoLoadMore();

    @NonNull
    RefreshState getState();

    @NonNull
    ViewGroup getLayout();
}
