/*
 * Handles overscroll pulls on the first child in two steps. onInterceptTouchEvent uses the slop
 * and the inner ScrollView's edges to decide when to take the gesture, and onTouchEvent then maps
 * finger travel to a damped translation through setOffset, which also reports to the listener. On
 * release springBack animates the offset to 0; a new touch during that animation cancels it and
 * carries on from the current offset.
 */
package com.ralbeto.tbk.ui.weights.stretch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * 下拉/上拉容器：包住一个 StretchScrollView。里面的滚动视图已到顶还往下拉、已到底还往上拉时，
 * 容器拦下手势，让内容按 DAMPING 跟手移动，并把拉动距离报告给 OnScrollYChangedListener：
 * 下拉为负数，上拉为正数；松手后内容弹回，距离一路报告直到 0。
 */
public class StretchContainer extends FrameLayout {
    private static final float DAMPING = 0.5f;
    private static final long BACK_DURATION = 300;

    public interface OnScrollYChangedListener {
        void onScrollYChanged(float distance);
    }

    private OnScrollYChangedListener onScrollYChangedListener;
    private final int touchSlop;
    private float downY;
    /**
     * Finger y at which the offset would be 0; onTouchEvent measures travel from it.
     */
    private float startY;
    private boolean dragging;
    /** Content translation; positive when the content is pulled down. */
    private float offset;
    /** Direction of the current pull: 1 when pulled down, -1 when pulled up. */
    private int pullDirection;
    private ValueAnimator backAnimator;

    public StretchContainer(Context context) {
        this(context, null);
    }

    public StretchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollYChangedListener(OnScrollYChangedListener onScrollYChangedListener) {
        this.onScrollYChangedListener = onScrollYChangedListener;
    }

    private View findScrollTarget(View view) {
        // Depth-first: the first ScrollView in child order is the one whose edges are checked.
        if (view instanceof ScrollView) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View content = getChildAt(0);
        View target = content == null ? null : findScrollTarget(content);
        // With no ScrollView found, the content counts as being at both edges, so any pull past
        // the slop stretches.
        return target != null && target.canScrollVertically(direction);
    }

    private void setOffset(float value) {
        offset = value;
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(value);
        }
        if (onScrollYChangedListener != null) {
            // 0 at rest (never -0f), negative when the content is pulled down.
            onScrollYChangedListener.onScrollYChanged(value == 0 ? 0 : -value);
        }
    }

    private void cancelBack() {
        if (backAnimator != null) {
            backAnimator.cancel();
            backAnimator = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildAt(0) == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during the spring-back stops it and keeps the content where it is.
                cancelBack();
                downY = ev.getY();
                dragging = offset != 0;
                pullDirection = offset > 0 ? 1 : -1;
                // Chosen so the next move continues without a jump: an offset of 40 and a down at
                // y 300 give startY 220, and a move at 300 gives (300 - 220) * 0.5 = 40.
                startY = downY - offset / DAMPING;
                // Content that is already stretched takes the whole gesture from its down event.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A downward drag stretches only when the scroll view can't go further up, and an
                // upward one only when it can't go further down.
                if (Math.abs(dy) > touchSlop && ((dy > 0 && !canScroll(-1)) || (dy < 0 && !canScroll(1)))) {
                    dragging = true;
                    pullDirection = dy > 0 ? 1 : -1;
                    // Measuring from here starts the offset at 0 instead of jumping by the slop.
                    startY = ev.getY();
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                // With DAMPING 0.5 the content moves half as far as the finger: 100 px of travel
                // gives 50.
                float value = (ev.getY() - startY) * DAMPING;
                // A pull may come back to rest but not swing past it to the other side.
                if ((pullDirection > 0 && value < 0) || (pullDirection < 0 && value > 0)) {
                    value = 0;
                }
                setOffset(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                springBack();
                return true;
        }
        return dragging;
    }

    private void springBack() {
        // Still reported once, so the listener ends on 0.
        if (offset == 0) {
            setOffset(0);
            return;
        }
        backAnimator = ValueAnimator.ofFloat(offset, 0f);
        backAnimator.setDuration(BACK_DURATION);
        backAnimator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        backAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelBack();
        // Content left stretched is put back at rest before the view leaves the window.
        if (offset != 0) setOffset(0);
        super.onDetachedFromWindow();
    }
}
