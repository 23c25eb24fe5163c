/*
 * Stands in for SmartRefreshLayout 1.x's api.DefaultRefreshFooterCreator (com.scwang.smartrefresh), which no
 * registry serves. Lambda target of SmartRefreshLayout.setDefaultRefreshFooterCreator (config/MyApp), which
 * makes a ClassicsFooter.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Returns ClassicsFooter here; the library's creator returns any RefreshFooter.
 */
public interface DefaultRefreshFooterCreator {
    @NonNull
    ClassicsFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
