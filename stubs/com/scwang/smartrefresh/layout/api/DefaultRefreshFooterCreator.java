/*
 * Stands in for SmartRefreshLayout 1.x's api.DefaultRefreshFooterCreator (com.scwang.smartrefresh), which no
 * registry serves. Lambda target of SmartRefreshLayout.setDefaultRefreshFooterCreator (config/MyApp).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
