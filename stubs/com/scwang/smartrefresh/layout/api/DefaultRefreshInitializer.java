/*
 * Stands in for SmartRefreshLayout 1.x's api.DefaultRefreshInitializer (com.scwang.smartrefresh), which no
 * registry serves. Lambda target of SmartRefreshLayout.setDefaultRefreshInitializer (config/MyApp).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
