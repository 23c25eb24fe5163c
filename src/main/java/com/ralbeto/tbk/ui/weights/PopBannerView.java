/*
 * Cycles adapter rows through one child slot with two Runnables that post each other: popNext
 * shows the next row and schedules hide, and hide fades it out and schedules popNext. setAdapter,
 * destory and the window callbacks start and stop that cycle through the same view queue.
 */
package com.ralbeto.tbk.ui.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 首页弹出消息条：按顺序把 adapter 的每一行弹出显示 SHOW_TIME 毫秒，淡出后隔 GAP_TIME 毫秒弹出下一行，循环播放。
 * 没有 adapter 或 adapter 为空时什么也不显示。定时器在 destory() 或移出窗口时停止。
 */
public class PopBannerView extends FrameLayout {
    private static final long SHOW_TIME = 2500;
    private static final long GAP_TIME = 1500;
    private static final long FADE_TIME = 300;

    private ListAdapter adapter;
    /**
     * Position of the next row; it is wrapped against the count before each use.
     */
    private int index;
    private boolean running;

    private final Runnable popNext = new Runnable() {
        @Override
        public void run() {
            if (adapter == null) return;
            if (adapter.getCount() == 0) {
                // An empty adapter is checked again every GAP_TIME until rows appear.
                postDelayed(popNext, GAP_TIME);
                return;
            }
            // Keeps index in range when the adapter has shrunk: index 5 with 3 rows shows row 2.
            index %= adapter.getCount();
            // No convertView is passed, so each pass builds a fresh row.
            View row = adapter.getView(index, null, PopBannerView.this);
            index++;
            removeAllViews();
            if (row != null) {
                addView(row);
                row.setAlpha(0f);
                row.animate().alpha(1f).setDuration(FADE_TIME).start();
            }
            // One cycle lasts SHOW_TIME plus GAP_TIME, 4000 ms per row.
            postDelayed(hide, SHOW_TIME);
        }
    };

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                getChildAt(0).animate().alpha(0f).setDuration(FADE_TIME).start();
            }
            postDelayed(popNext, GAP_TIME);
        }
    };

    public PopBannerView(Context context) {
        this(context, null);
    }

    public PopBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rows come from the adapter (e.g. PopMessageAdapter); setting one starts the rotation.
     */
    public void setAdapter(ListAdapter adapter) {
        // Clearing pending callbacks first keeps a single cycle running.
        stop();
        this.adapter = adapter;
        index = 0;
        removeAllViews();
        running = adapter != null;
        if (running) post(popNext);
    }

    private void stop() {
        removeCallbacks(popNext);
        removeCallbacks(hide);
    }

    /**
     * Stops the timers and drops the rows; the view stays empty until a new adapter is set.
     */
    public void destory() {
        running = false;
        stop();
        removeAllViews();
        adapter = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // running survives a detach, so a reattached banner resumes from the row after the last
        // one shown.
        if (running) {
            stop();
            post(popNext);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
