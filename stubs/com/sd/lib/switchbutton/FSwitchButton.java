/*
 * Stands in for sd switchbutton's FSwitchButton (com.sd.lib.switchbutton), which no registry serves. A code-only
 * switch (no resources, so the committed com.sd.lib.switchbutton.R is not needed): a rounded track, grey when
 * off and green when on, with a white thumb that slides; a tap toggles it and tells the callback.
 */
package com.sd.lib.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FSwitchButton extends View implements SwitchButton {
    private static final int COLOR_NORMAL = Color.parseColor("#E3E3E3");
    private static final int COLOR_CHECKED = Color.parseColor("#4CD864");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private float mProgress; // 0 = off position, 1 = on position
    private ValueAnimator mAnimator;
    private OnCheckedChangeCallback mCallback;

    public FSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // A tap is the only way to toggle this stub; the library's switch can also be dragged.
        setOnClickListener(v -> setChecked(!mChecked, true, true));
    }

    /** Sets the state; anim moves the thumb smoothly, notifyCallback tells the callback of a change. */
    public void setChecked(boolean checked, boolean anim, boolean notifyCallback) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        boolean changed = mChecked != checked;
        mChecked = checked;
        float target = checked ? 1f : 0f;
        if (anim && getWindowToken() != null) {
            mAnimator = ValueAnimator.ofFloat(mProgress, target);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(a -> {
                mProgress = (Float) a.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mProgress = target;
            invalidate();
        }
        if (changed && notifyCallback && mCallback != null) {
            mCallback.onCheckedChanged(checked, this);
        }
    }

    public void setOnCheckedChangeCallback(OnCheckedChangeCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(mixColor(COLOR_NORMAL, COLOR_CHECKED, mProgress));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float margin = h * 0.08f;
        float thumbRadius = radius - margin;
        float cx = left + radius + (w - 2 * radius) * mProgress;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    private static int mixColor(int from, int to, float f) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.rgb(r, g, b);
    }
}
