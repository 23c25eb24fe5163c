/*
 * Builds a vertical stack of the dot indicator and a grey "加载中..." label, centred in the frame,
 * and shows or hides the whole bar by switching its own visibility.
 */
package com.ralbeto.tbk.ui.weights;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbeto.tbk.ui.weights.avi.AVLoadingIndicatorView;

/**
 * 页面加载条：居中的圆点指示器加 "加载中..." 文字。showLoading 显示，hideLoading 隐藏（GONE）。
 */
public class LodingBar extends FrameLayout {

    public LodingBar(Context context) {
        this(context, null);
    }

    public LodingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(new AVLoadingIndicatorView(context));
        TextView tv = new TextView(context);
        tv.setText("加载中...");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(Color.parseColor("#999999"));
        content.addView(tv);
        // WRAP_CONTENT with CENTER gravity keeps the stack in the middle whatever size the bar is
        // given.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        // GONE rather than INVISIBLE, so the bar also gives up its layout space.
        setVisibility(GONE);
    }
}
