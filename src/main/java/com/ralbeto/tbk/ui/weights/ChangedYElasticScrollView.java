/*
 * Filters the scroll reports from ElasticScrollView so the listener hears a value only when it
 * differs from the previous one.
 */
package com.ralbeto.tbk.ui.weights;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品详情用的弹性 ScrollView：只在 Y 值真正变化时才回调 OnScrollYChangedListener，
 * 同一位置的重复通知（布局、fullScroll 到原位等）被略去。
 */
public class ChangedYElasticScrollView extends ElasticScrollView {
    /**
     * Starts at Integer.MIN_VALUE so the first report passes.
     */
    private int lastY = Integer.MIN_VALUE;

    public ChangedYElasticScrollView(Context context) {
        this(context, null);
    }

    public ChangedYElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void notifyScrollY(int y) {
        if (y == lastY) return;
        lastY = y;
        super.notifyScrollY(y);
    }
}
