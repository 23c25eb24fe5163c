/*
 * Shows one message at a time from a stored list and, once startAutoScroll is called, advances to
 * the next entry every three seconds with a slide-up animation. setTextList copies the data and
 * shows entry 0 without animation; the posted Runnable then steps index and reposts itself. The
 * scrolling flag remembers whether the timer should run, so detaching stops the callbacks and
 * reattaching restarts them.
 */
package com.ralbeto.tbk.ui.weights;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ralbeto.tbk.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时收益轮播：每条显示 "名字 X分钟前赚了Y元"，金额标红，每隔 INTERVAL 毫秒向上切换到下一条。
 */
public class AutoScrollTextView extends TextSwitcher {
    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 400;

    private final List<MessageBean> list = new ArrayList<>();
    private int index;
    private boolean scrolling;

    /**
     * Reposts itself on every run, even with zero or one entry, so the timer keeps going until
     * stopAutoScroll or detach.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1) {
                // Wraps to the start: with three entries, index 2 becomes (2 + 1) % 3 = 0.
                index = (index + 1) % list.size();
                setText(getItemText(list.get(index)));
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher builds its two child TextViews from this factory, so both get the same
        // single-line, ellipsized style.
        setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.parseColor("#333333"));
            return tv;
        });
        // Incoming text starts one own height below and outgoing text ends one height above, so
        // entries move upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the list and shows its first entry at once, without animation.
     */
    public void setTextList(List<MessageBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // Reset so the next tick, when there are two or more entries, shows entry 1 of the new
        // list.
        index = 0;
        if (list.isEmpty()) {
            setCurrentText("");
        } else {
            setCurrentText(getItemText(list.get(0)));
        }
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls from queueing two timers.
        removeCallbacks(next);
        scrolling = true;
        postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(next);
    }

    private CharSequence getItemText(MessageBean bean) {
        String money = bean.getMoney();
        // Money must be non-null because its length places the red span; for name "Ann", time "T"
        // and money "9.9" the text is "Ann T9.9" (8 chars) and chars 5 to 8 turn red.
        String text = (bean.getName() == null ? "" : bean.getName()) + " " + bean.getTime() + money;
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4f4f")), text.length() - money.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The header can be detached while the list recycles it; the timer resumes on attach.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
