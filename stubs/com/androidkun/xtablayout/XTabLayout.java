/*
 * Stands in for XTabLayout (com.androidkun.xtablayout.XTabLayout), which no registry serves. Written from the
 * app's calls: setupWithViewPager shows one tab per page titled by the pager adapter's getPageTitle, keeps
 * the selected tab and its underline in step with the pager, and a tab tap turns the pager to that page;
 * tabs share the width equally unless setTabMode(MODE_SCROLLABLE) lets them scroll at their own width.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 1;

    private final LinearLayout mStrip;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private int mTextColor = Color.parseColor("#666666");
    private int mSelectedTextColor;
    private boolean mScrollable;
    private int mScrollPosition;
    private float mScrollOffset;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mScrollPosition = position;
            mScrollOffset = positionOffset;
            mStrip.invalidate();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener =
            (pager, oldAdapter, newAdapter) -> setPagerAdapter(newAdapter);

    /**
     * The attribute set goes only to HorizontalScrollView. The library reads its own xTab styled
     * attributes here, such as indicator colour and height, text colours and tab mode. This stub
     * ignores them, so colours and indicator height keep the fixed values below, and the mode
     * stays fixed-width until setTabMode is called.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (12 * density);
        // Dark enough to read on the app's red headers as on white pages.
        mSelectedTextColor = Color.parseColor("#222222");
        mIndicatorPaint.setColor(mSelectedTextColor);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) {
        if (mScrollable != (mode == MODE_SCROLLABLE)) {
            mScrollable = mode == MODE_SCROLLABLE;
            for (int i = 0; i < mStrip.getChildCount(); i++) {
                mStrip.getChildAt(i).setLayoutParams(tabLayoutParams());
            }
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);
        viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
        setPagerAdapter(viewPager.getAdapter());
    }

    private void setPagerAdapter(@Nullable PagerAdapter adapter) {
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mPagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        mStrip.removeAllViews();
        if (mPagerAdapter == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mPagerAdapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setTextColor(mTextColor);
            final int position = i;
            tab.setOnClickListener(v -> {
                mViewPager.setCurrentItem(position);
                selectTab(position);
            });
            mStrip.addView(tab, tabLayoutParams());
        }
        if (count > 0) {
            mScrollPosition = Math.min(mViewPager.getCurrentItem(), count - 1);
            mScrollOffset = 0;
            selectTab(mScrollPosition);
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mScrollable) {
            return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
    }

    private void selectTab(int position) {
        if (position < 0 || position >= mStrip.getChildCount()) {
            return;
        }
        mScrollPosition = position;
        mScrollOffset = 0;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            View tab = mStrip.getChildAt(i);
            tab.setSelected(i == position);
            ((TextView) tab).setTextColor(i == position ? mSelectedTextColor : mTextColor);
        }
        final View tab = mStrip.getChildAt(position);
        post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStrip.getChildCount() == 0 || mScrollPosition >= mStrip.getChildCount()) {
            return;
        }
        View tab = mStrip.getChildAt(mScrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mScrollOffset > 0 && mScrollPosition + 1 < mStrip.getChildCount()) {
            View next = mStrip.getChildAt(mScrollPosition + 1);
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
