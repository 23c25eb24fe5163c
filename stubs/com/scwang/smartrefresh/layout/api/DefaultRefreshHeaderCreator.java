/*
 * Stands in for SmartRefreshLayout 1.x's api.DefaultRefreshHeaderCreator (com.scwang.smartrefresh), which no
 * registry serves. Lambda target of SmartRefreshLayout.setDefaultRefreshHeaderCreator (config/MyApp), which
 * makes a ClassicsHeader.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Returns ClassicsHeader here; the library's creator returns any RefreshHeader.
 */
public interface DefaultRefreshHeaderCreator {
    @NonNull
    ClassicsHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
