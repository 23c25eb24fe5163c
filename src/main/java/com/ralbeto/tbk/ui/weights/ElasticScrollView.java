/*
 * Lets a drag past either end move the content itself, scaled by DAMPING, and animates it back on
 * release. dispatchTouchEvent sees every event before the children. Once the finger has passed the
 * touch slop toward an edge with nothing left to scroll, it cancels the children's gesture and
 * feeds the movement to setOffset. setOffset translates the first child and reports scrollY minus
 * offset, and onScrollChanged reports the same value during normal scrolling.
 */
package com.ralbeto.tbk.ui.weights;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 弹性 ScrollView：内容（或内容里自己会滚动的列表）已到顶再下拉、已到底再上拉时，内容按 DAMPING 跟手位移，
 * 松手后弹回。每次滚动位置变化（包括弹性位移）都报告给 OnScrollYChangedListener：
 * 值为 scrollY 减去弹性位移，所以到顶下拉时为负数。内容不满一屏时撑满视口（fillViewport）。
 */
public class ElasticScrollView extends ScrollView {
    private static final float DAMPING = 0.4f;
    private static final long BACK_DURATION = 300;

    public interface OnScrollYChangedListener {
        void onScrollYChanged(int y);
    }

    private OnScrollYChangedListener onScrollYChangedListener;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean stretching;
    /**
     * Current translation of the content in px; positive when the content is pulled down at the
     * top.
     */
    private float offset;
    private ValueAnimator backAnimator;

    public ElasticScrollView(Context context) {
        this(context, null);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setFillViewport(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnScrollYChangedListener(OnScrollYChangedListener onScrollYChangedListener) {
        this.onScrollYChangedListener = onScrollYChangedListener;
    }

    protected void notifyScrollY(int y) {
        if (onScrollYChangedListener != null) {
            onScrollYChangedListener.onScrollYChanged(y);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With scrollY 0 and the content pulled down 20px, the reported value is -20.
        notifyScrollY(t - Math.round(offset));
    }

    /**
     * True when neither this view nor anything shown inside it (such as a list) can scroll further
     * in direction (negative = up).
     */
    private boolean atEdge(int direction) {
        return !canScrollVertically(direction) && !canScrollInside(getChildAt(0), direction);
    }

    /**
     * Walks the subtree depth first and stops at the first visible view that can still scroll, so
     * a nested list hands the pull to this view only once it has reached its own edge.
     */
    private static boolean canScrollInside(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollInside(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private void setOffset(float value) {
        offset = value;
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(value);
        }
        notifyScrollY(getScrollY() - Math.round(value));
    }

    private void springBack() {
        if (offset == 0) return;
        backAnimator = ValueAnimator.ofFloat(offset, 0f);
        backAnimator.setDuration(BACK_DURATION);
        backAnimator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        backAnimator.start();
    }

    /**
     * Works on a copy so the caller's event keeps its action, and recycles the copy once it has
     * been dispatched.
     */
    private void dispatchAs(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getChildAt(0) == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops the spring-back and takes over the content where it stands.
                if (backAnimator != null) {
                    backAnimator.cancel();
                    backAnimator = null;
                }
                downY = lastY = ev.getY();
                // A touch that lands while the content is still displaced goes on stretching it.
                stretching = offset != 0;
                // This DOWN is consumed before super sees it, so neither ScrollView nor the
                // children start a gesture of their own.
                if (stretching) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (!stretching) {
                    // Pulling down (dy > 0) starts a stretch only when nothing can scroll up, and
                    // pulling up only when nothing can scroll down.
                    if (Math.abs(ev.getY() - downY) > touchSlop
                            && ((dy > 0 && atEdge(-1)) || (dy < 0 && atEdge(1)))) {
                        stretching = true;
                        // The children lose the gesture, so a drag never ends as a click.
                        dispatchAs(ev, MotionEvent.ACTION_CANCEL);
                    } else {
                        break;
                    }
                }
                // A 10px finger move adds 4px of offset. If the move would cross zero, as offset 3
                // with dy -20 giving -5, it stops at 0 instead of stretching the other way.
                float next = offset + dy * DAMPING;
                if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) {
                    next = 0;
                }
                setOffset(next);
                if (next == 0) {
                    // Back at rest: the rest of the gesture scrolls normally again.
                    stretching = false;
                    // A synthetic DOWN makes ScrollView take up the rest of the drag from this
                    // point.
                    dispatchAs(ev, MotionEvent.ACTION_DOWN);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release that ends a stretch is consumed, so the children never see it.
                if (stretching) {
                    stretching = false;
                    springBack();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (backAnimator != null) {
            backAnimator.cancel();
            backAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
