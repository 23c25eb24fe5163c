/*
 * Stands in for SmartRefreshLayout 1.x's api.RefreshFooter (com.scwang.smartrefresh), which no registry serves.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Switches the footer to (or from) its "no more data" look; returns whether it shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
