/*
 * Stands in for SmartRefreshLayout 1.x's constant.RefreshState (com.scwang.smartrefresh), which no registry
 * serves. States of the stand-in SmartRefreshLayout (tests wait for None).
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has cancel, release and finish states.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
