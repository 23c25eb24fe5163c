/*
 * Lays out one child per adapter item in a grid of four columns and rebuilds all children whenever
 * the adapter reports a change. fillViews creates the views and wires each click to the item's
 * adapter index. onMeasure sizes the cells, and onLayout places child i at column i % 4 and row i
 * / 4.
 */
package com.ralbeto.tbk.ui.weights;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 不滚动的网格：把 adapter 的每一项按 COLUMNS 列排成若干行，点击某项时把它的下标交给 OnItemClickListener。
 * 高度给定（EXACTLY）时各行平分高度，否则行高取最高的那一项。
 */
public class CurrGridLayout extends ViewGroup {
    private static final int COLUMNS = 4;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * Both change and invalidation rebuild every child from scratch, since getView is called with
     * no view to reuse.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public CurrGridLayout(Context context) {
        this(context, null);
    }

    public CurrGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its changes from rebuilding the grid after it has
        // been replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillViews();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Number of rows the current items take, 0 without items.
     */
    public int getNums() {
        int count = adapter == null ? 0 : adapter.getCount();
        // Rounds up: 9 items give (9 + 3) / 4 = 3 rows, and 0 items give 0.
        return (count + COLUMNS - 1) / COLUMNS;
    }

    private void fillViews() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            // A null view is skipped, so later views shift back one cell while their click still
            // reports the adapter index.
            if (child == null) continue;
            final int index = i;
            child.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            });
            addView(child);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is split evenly: 403px with no padding gives 100px cells and leaves 3px unused at
        // the right.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / COLUMNS);
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        boolean exactHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellHeight = 0;
        // With an exact height of 300px and 3 rows, each row gets 100px. With no rows the cell
        // height stays 0.
        if (exactHeight && rows > 0) {
            cellHeight = Math.max(0, (height - getPaddingTop() - getPaddingBottom()) / rows);
        }
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A cell height of 0 (height not exact, or padding takes all of it) lets the child
            // choose its own height.
            int childHeightSpec = cellHeight > 0
                    ? MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // Second pass: every child is re-measured at the tallest child's height so the rows line
        // up, and resolveSize clamps the total to the parent's limit.
        if (!exactHeight) {
            cellHeight = maxChildHeight;
            height = resolveSize(rows * cellHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The step is the child's measured size, which equals the cell size whenever onMeasure
            // measured it EXACTLY.
            int left = getPaddingLeft() + (i % COLUMNS) * child.getMeasuredWidth();
            int top = getPaddingTop() + (i / COLUMNS) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
