/*
 * Stands in for SmartRefreshLayout 1.x's api.RefreshLayout (com.scwang.smartrefresh), which no registry serves.
 * The interface the app's listeners and the default initializer (config/MyApp) receive; written from its calls.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setReboundDuration(int duration);

    /** Height in dp. */
    RefreshLayout setFooterHeight(float heightDp);

    RefreshLayout setDisableContentWhenLoading(boolean disable);

    /** Colour resources: the first is the header's and footer's background, the second their text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorIds);
}
