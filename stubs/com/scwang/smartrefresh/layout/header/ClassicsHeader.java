/*
 * Stands in for SmartRefreshLayout 1.x's header.ClassicsHeader (com.scwang.smartrefresh), which no registry
 * serves. The default header made by config/MyApp's creator: a progress wheel and the pull-down state in text.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A plain LinearLayout here, with no arrow or last-update line, unlike the library's
 * ClassicsHeader.
 */
public class ClassicsHeader extends LinearLayout {
    private static final String PULLING = "下拉可以刷新";
    private static final String RELEASE = "释放立即刷新";
    private static final String REFRESHING = "正在刷新...";
    private static final String FINISH = "刷新完成";
    private static final String FAILED = "刷新失败";
    /** How long (ms) the finished text stays before the header is pushed back out of sight. */
    private static final int FINISH_DURATION = 500;

    private final TextView mTitleText;
    private final ProgressBar mProgressView;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        mProgressView = new ProgressBar(context);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = size / 2;
        addView(mProgressView, lp);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        addView(mTitleText);
        show(PULLING, false);
    }

    /** colors[0] background, colors[1] text. */
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        mTitleText.setTextColor(colors[1]);
    }

    /** Shows the given pull-down state. */
    public void onStateChanged(RefreshState state) {
        if (state == RefreshState.ReleaseToRefresh) {
            show(RELEASE, false);
        } else if (state == RefreshState.Refreshing) {
            show(REFRESHING, true);
        } else {
            show(PULLING, false);
        }
    }

    /** Shows the end of a refresh; returns how long (ms) to keep showing it before retracting. */
    public int onFinish(boolean success) {
        show(success ? FINISH : FAILED, false);
        // This stub always uses 500 ms; the library's header can change it with setFinishDuration.
        return FINISH_DURATION;
    }

    private void show(String text, boolean busy) {
        mTitleText.setText(text);
        mProgressView.setVisibility(busy ? VISIBLE : GONE);
    }
}
