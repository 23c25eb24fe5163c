/*
 * Stands in for AndroidTagView's TagContainerLayout (co.lujun.androidtagview), which no registry serves.
 * Written from the app's calls (ui/fragment/main/SearchFragment): lays out TagViews in wrapping rows inside a
 * rounded, bordered box; setTags replaces the tags (no arguments clears them); tag style setters apply to
 * every tag; setTagMaxLength shortens the shown text; a tap / long press on a tag reports its index in the
 * list given to setTags and its full text.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagContainerLayout extends ViewGroup {
    private final float mDensity;
    private final int mHorizontalInterval;
    private final int mVerticalInterval;

    private int mBackgroundColor = Color.parseColor("#22FF0000");
    private int mBorderColor = Color.parseColor("#22FF0000");
    private float mBorderWidth;
    private float mBorderRadius;

    private int mTagBackgroundColor = Color.parseColor("#33F44336");
    private int mTagBorderColor = Color.parseColor("#88F44336");
    private float mTagBorderWidth;
    private float mTagBorderRadius;
    private int mTagTextColor = Color.parseColor("#FF666666");
    private int mTagMaxLength = 23;

    private final List<String> mTags = new ArrayList<>();
    private TagView.OnTagClickListener mOnTagClickListener;

    /**
     * The attribute set goes only to ViewGroup. The library also reads its own styled XML
     * attributes here, such as container and tag colours, radii and max length. This stub ignores
     * them, so tag styling written in a layout file has no effect and only the setters below
     * change the look.
     */
    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mHorizontalInterval = (int) (5 * mDensity);
        mVerticalInterval = (int) (5 * mDensity);
        mBorderWidth = 0.5f * mDensity;
        mBorderRadius = 10 * mDensity;
        mTagBorderWidth = 0.5f * mDensity;
        mTagBorderRadius = 15 * mDensity;
        applyBox();
    }

    // ---------------------------------------------------------------- tags

    public void setTags(List<String> tags) {
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            final int position = i;
            final TagView tag = new TagView(getContext(), mTags.get(i));
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(position, tag.getOriginText());
                }
            });
            tag.setOnLongClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagLongClick(position, tag.getOriginText());
                }
                return true;
            });
            addView(tag);
        }
        applyTagStyle();
    }

    public void setTags(String... tags) {
        setTags(Arrays.asList(tags));
    }

    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    // ---------------------------------------------------------------- style

    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        applyBox();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        applyBox();
    }

    public void setBorderRadius(float radius) {
        mBorderRadius = radius;
        applyBox();
    }

    public void setTagBackgroundColor(int color) {
        mTagBackgroundColor = color;
        applyTagStyle();
    }

    public void setTagBorderColor(int color) {
        mTagBorderColor = color;
        applyTagStyle();
    }

    public void setTagBorderRadius(float radius) {
        mTagBorderRadius = radius;
        applyTagStyle();
    }

    public void setTagTextColor(int color) {
        mTagTextColor = color;
        applyTagStyle();
    }

    /** Longer tag texts are shown cut to this many characters. */
    public void setTagMaxLength(int maxLength) {
        mTagMaxLength = maxLength;
        applyTagStyle();
    }

    private void applyBox() {
        GradientDrawable box = new GradientDrawable();
        box.setColor(mBackgroundColor);
        box.setCornerRadius(mBorderRadius);
        box.setStroke((int) mBorderWidth, mBorderColor);
        setBackground(box);
    }

    private void applyTagStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).applyStyle(mTagMaxLength, mTagBackgroundColor, mTagBorderColor,
                    mTagBorderWidth, mTagBorderRadius, mTagTextColor);
        }
        requestLayout();
    }

    // ---------------------------------------------------------------- layout: wrapping rows

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int available = (widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : maxWidth)
                - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > available) {
                height += rowHeight + mVerticalInterval;
                x = 0;
                rowHeight = 0;
            }
            x += w + mHorizontalInterval;
            widest = Math.max(widest, x - mHorizontalInterval);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? maxWidth : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                y += rowHeight + mVerticalInterval;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + w, y + h);
            x += w + mHorizontalInterval;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
