/*
 * Stands in for SmartRefreshLayout 1.x's api.DefaultRefreshHeaderCreator (com.scwang.smartrefresh), which no
 * registry serves. Lambda target of SmartRefreshLayout.setDefaultRefreshHeaderCreator (config/MyApp).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
