/*
 * Draws adapter texts as rows of fixed height around a centred current item, and turns them by
 * touch, fling or tap. Touch moves feed doScroll, which adds to offset and steps currentItem each
 * time the rows pass half a row. On release, a Scroller either flings, with scrollStep feeding its
 * distances back into doScroll, or justify animates offset back to 0. scrolling pairs each start
 * notification with one finish, and justifying tells scrollStep whether the run that just ended
 * was a fling or the final settle.
 */
package com.ralbeto.tbk.ui.weights.whieel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.ralbeto.tbk.ui.weights.whieel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示 adapter 的文字，当前项在正中两条分隔线之间。拖动或快速滑动后停在最近的一项上。
 * 当前项一变就通知 OnWheelChangedListener；开始转动和停稳时通知 OnWheelScrollListener。
 * setSelectId / setSelectItem 决定哪一行用高亮色显示。
 */
public class WheelView extends View {
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int TEXT_SIZE_SP = 16;
    private static final int JUSTIFY_DURATION = 200;
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECT = Color.parseColor("#333333");

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * -1 highlights no row, since negative indexes are never drawn.
     */
    private int selectId = -1;
    /** Distance the rows are dragged from rest, in px; positive shows earlier rows. */
    private float offset;
    /** True after a new adapter, so the next setCurrentItem is reported even if the index stays. */
    private boolean adapterChanged;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final int itemHeight;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private int lastScrollerY;
    /**
     * Guards the scroll listeners so that each start is followed by exactly one finish.
     */
    private boolean scrolling;
    private boolean justifying;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 40dp rows: 120px at density 3, so half a row is 60px.
        itemHeight = (int) (ITEM_HEIGHT_DP * density);
        // scaledDensity makes the text follow the user's font size setting.
        textPaint.setTextSize(TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        linePaint.setStrokeWidth(Math.max(1, density));
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setVisibleItems(int count) {
        // At least one row, so the measured height is never just padding.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        adapterChanged = true;
        stopScroller();
        offset = 0;
        int count = getItemsCount();
        // Clamps the index to the new list: item 8 with 5 items becomes 4, and an empty list gives
        // 0. No listener is told here; adapterChanged makes the next setCurrentItem report.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index (out-of-range values are ignored) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // Also ignores every index while the adapter is empty or unset.
        if (index < 0 || index >= count) return;
        stopScroller();
        offset = 0;
        // The same index is still reported once after a new adapter, so the first setCurrentItem
        // after setViewAdapter always notifies.
        if (index != currentItem || adapterChanged) {
            int old = currentItem;
            currentItem = index;
            adapterChanged = false;
            notifyChanged(old, index);
        }
        invalidate();
    }

    /**
     * Highlights the row at id, whatever the current item is.
     */
    public void setSelectId(int id) {
        selectId = id;
        invalidate();
    }

    /**
     * Highlights the current item.
     */
    public void setSelectItem() {
        selectId = currentItem;
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void notifyChanged(int old, int now) {
        // Iterates a copy so a listener may add listeners during the callback without breaking the
        // loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, now);
        }
    }

    private void startScrolling() {
        if (scrolling) return;
        scrolling = true;
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void finishScrolling() {
        if (!scrolling) return;
        scrolling = false;
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * Moves the rows by dy px, stepping the current item whenever the rows pass half a row.
     * Returns false when the end of the list stopped the move.
     */
    private boolean doScroll(float dy) {
        int count = getItemsCount();
        if (count == 0) return false;
        int old = currentItem;
        offset += dy;
        float half = itemHeight / 2f;
        // With 120px rows at item 3, offset 0 and dy 130: offset 130 passes 60, so the item
        // becomes 2 and offset becomes 10. At item 0 the loop stops, and the clamp below caps
        // offset at 60.
        while (offset > half && currentItem > 0) {
            currentItem--;
            offset -= itemHeight;
        }
        while (offset < -half && currentItem < count - 1) {
            currentItem++;
            offset += itemHeight;
        }
        boolean free = true;
        // Only reached at an end of the list, where the rows may show at most half a row of empty
        // space.
        if (offset > half) {
            offset = half;
            free = false;
        } else if (offset < -half) {
            offset = -half;
            free = false;
        }
        // One notification per call, from the index before the move to the index after it, even
        // when several rows were passed.
        if (old != currentItem) {
            adapterChanged = false;
            notifyChanged(old, currentItem);
        }
        invalidate();
        return free;
    }

    private void justify() {
        // The scroller runs from 0 to -offset: offset 25 gives distance -25, and doScroll is fed
        // those negative steps until offset is back near 0.
        int distance = Math.round(-offset);
        // Less than half a pixel off: snap to rest at once and end the scroll.
        if (distance == 0) {
            offset = 0;
            invalidate();
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        postOnAnimation(scrollStep);
    }

    /**
     * One frame of a fling or of settling on an item; runs on the animation timer until the
     * scroller is done.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // False once stopScroller has forced the scroller to finish, so a frame posted before
            // that does nothing.
            if (!scroller.computeScrollOffset()) return;
            int y = scroller.getCurrY();
            // Hitting an end of the list cuts the fling short and moves straight on to settling.
            if (!doScroll(y - lastScrollerY)) {
                scroller.forceFinished(true);
            }
            lastScrollerY = y;
            if (!scroller.isFinished()) {
                postOnAnimation(this);
                return;
            }
            if (justifying) {
                justifying = false;
                // Forced to exactly 0 to drop any rounding left over from the integer scroller
                // steps.
                offset = 0;
                invalidate();
                finishScrolling();
            } else {
                // A fling, including one cut short at an end, always ends with a settle onto the
                // nearest row.
                justify();
            }
        }
    };

    private void stopScroller() {
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consumed while disabled or empty, so the parent can handle the touch.
        if (!isEnabled() || getItemsCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroller();
                justifying = false;
                lastY = event.getY();
                // Keeps parents such as scrolling containers from taking the drag away
                // mid-gesture.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The first move sends the start notification; later calls return early.
                startScrolling();
                doScroll(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second, compared with the system's minimum fling speed.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A CANCEL never flings; it only settles a drag that is already in progress.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                    startScrolling();
                    lastScrollerY = 0;
                    // The fling range is the full list height either way; doScroll still stops at
                    // the first or last row.
                    scroller.fling(0, 0, 0, (int) velocity, 0, 0, -itemHeight * getItemsCount(), itemHeight * getItemsCount());
                    postOnAnimation(scrollStep);
                } else if (scrolling) {
                    justify();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the centre turns the wheel to the tapped row.
                    int rows = Math.round((getHeight() / 2f - event.getY()) / itemHeight);
                    int target = Math.max(0, Math.min(getItemsCount() - 1, currentItem - rows));
                    if (target != currentItem) {
                        // The jump is immediate, with no animation, but still sends start, change
                        // and finish notifications.
                        startScrolling();
                        int old = currentItem;
                        currentItem = target;
                        offset = 0;
                        invalidate();
                        notifyChanged(old, target);
                        finishScrolling();
                    }
                }
                return true;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops any fling or settle so that scrollStep is not posted to a detached view.
        stopScroller();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (100 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
        int count = getItemsCount();
        if (count == 0) return;
        // Half of descent plus ascent; subtracting it from y centres the text vertically on the
        // row line.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // With 5 visible items range is 3, so rows currentItem - 3 to currentItem + 3 are drawn,
        // which covers rows sliding in at the edges.
        int range = visibleItems / 2 + 1;
        for (int i = currentItem - range; i <= currentItem + range; i++) {
            if (i < 0 || i >= count) continue;
            float y = centerY + (i - currentItem) * itemHeight + offset;
            // Rows fade out towards the top and bottom edges.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (range + 0.5f)));
            // The highlight depends only on selectId, not on which row sits at the centre.
            textPaint.setColor(i == selectId ? COLOR_SELECT : COLOR_NORMAL);
            // Alpha falls from 255 at the centre to 255 * 0.3 = 76 at distance 1.
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            // Text wider than the padded width is cut with an ellipsis.
            CharSequence text = TextUtils.ellipsize(viewAdapter.getItemText(i), textPaint, maxWidth, TextUtils.TruncateAt.END);
            canvas.drawText(text, 0, text.length(), centerX, y - textOffset, textPaint);
        }
    }
}
