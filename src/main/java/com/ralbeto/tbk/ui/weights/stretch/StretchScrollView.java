package com.ralbeto.tbk.ui.weights.stretch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position to OnScrollYChangedListener. The pull beyond its
 * ends is done by the StretchContainer that wraps it, so its own edge glow is switched off.
 */
public class StretchScrollView extends ScrollView {

    public interface OnScrollYChangedListener {
        void onYChanged(float y);
    }

    private OnScrollYChangedListener onScrollYChangedListener;

    public StretchScrollView(Context context) {
        this(context, null);
    }

    public StretchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this the framework would draw its own glow at the ends as well.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnScrollYChangedListener(OnScrollYChangedListener onScrollYChangedListener) {
        this.onScrollYChangedListener = onScrollYChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollYChangedListener != null) {
            // t is the new vertical scroll position in px; it is sent for any change, including
            // scrolls made in code.
            onScrollYChangedListener.onYChanged(t);
        }
    }
}
