/*
 * Stands in for SmartRefreshLayout 1.x's footer.ClassicsFooter (com.scwang.smartrefresh), which no registry
 * serves. The default footer made by config/MyApp's creator: a progress wheel and the pull-up/load state in
 * text, including "no more data".
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A plain LinearLayout here; the library's ClassicsFooter implements RefreshFooter and also shows
 * an arrow.
 */
public class ClassicsFooter extends LinearLayout {
    private static final String PULLING = "上拉加载更多";
    private static final String RELEASE = "释放立即加载";
    private static final String LOADING = "正在加载...";
    private static final String FINISH = "加载完成";
    private static final String FAILED = "加载失败";
    private static final String NOTHING = "没有更多数据了";

    private final TextView mTitleText;
    private final ProgressBar mProgressView;
    private int mFinishDuration = 500;
    private boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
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

    /** How long (ms) the finished text stays before the footer is pushed back out of sight. */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    /** colors[0] background, colors[1] text. */
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        mTitleText.setTextColor(colors[1]);
    }

    /** Switches the footer to (or from) its "no more data" look. */
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        show(noMoreData ? NOTHING : PULLING, false);
    }

    /** Shows the given pull-up state. */
    public void onStateChanged(RefreshState state) {
        if (mNoMoreData) {
            show(NOTHING, false);
        } else if (state == RefreshState.ReleaseToLoad) {
            show(RELEASE, false);
        } else if (state == RefreshState.Loading) {
            show(LOADING, true);
        } else {
            show(PULLING, false);
        }
    }

    /** Shows the end of a load; returns how long (ms) to keep showing it before retracting. */
    public int onFinish(boolean success) {
        if (!mNoMoreData) {
            show(success ? FINISH : FAILED, false);
        }
        // This stub keeps the delay even with no more data, where the library's footer returns 0.
        return mFinishDuration;
    }

    private void show(String text, boolean busy) {
        mTitleText.setText(text);
        mProgressView.setVisibility(busy ? VISIBLE : GONE);
    }
}
