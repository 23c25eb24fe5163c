/*
 * Draws three red dots whose radii pulse in turn. A repeating ValueAnimator moves phase from 0 to
 * 1 every 750ms and redraws on each step. updateAnimation is called from every visibility and
 * attach callback; it starts the animator only while the view is attached, visible and in a
 * visible window, and stops it otherwise.
 */
package com.ralbeto.tbk.ui.weights.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载指示器：三个圆点依次放大缩小。只在显示且挂在窗口上时转动，隐藏或移除后停止动画。
 */
public class AVLoadingIndicatorView extends View {
    private static final int DEFAULT_SIZE_DP = 45;
    private static final long DURATION = 750;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ff4f4f"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a 45dp square, 135px at density 3, within the parent's limits.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = 4 * getResources().getDisplayMetrics().density;
        // The row is three dots (6 radii) plus two gaps. At 135px wide with a 12px gap, the radius
        // is (135 - 24) / 6 = 18.5px unless half the height is smaller.
        float radius = Math.min((w - 2 * gap) / 6f, h / 2f);
        if (radius <= 0) return;
        float cy = getPaddingTop() + h / 2f;
        // Centre of the first dot, placed so that the whole row sits in the middle of the padded
        // area.
        float startX = getPaddingLeft() + (w - 6 * radius - 2 * gap) / 2f + radius;
        for (int i = 0; i < 3; i++) {
            // Each dot lags the previous one by a third of a cycle; the scale runs 0.3..1..0.3.
            float p = (phase + i / 3f) % 1f;
            // p = 0.5 gives full size; p = 0 or close to 1 gives 0.3 of the radius.
            float scale = 0.3f + 0.7f * (1f - Math.abs(2 * p - 1f));
            canvas.drawCircle(startX + i * (2 * radius + gap), cy, radius * scale, paint);
        }
    }

    private void startAnimation() {
        // Returns early so repeated visibility callbacks never stack a second animator.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void updateAnimation() {
        // All three conditions must hold. Hiding the view or its window, or detaching it, cancels
        // the animator and drops it.
        if (isAttachedToWindow() && getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
