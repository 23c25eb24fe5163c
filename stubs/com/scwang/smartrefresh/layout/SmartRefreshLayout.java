/*
 * Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no registry
 * serves. Written from the app's calls: a layout that hosts one content view (the list) between a header and
 * a footer, moves them with the user's pull, calls OnRefreshListener when pulled down past the header and
 * OnLoadMoreListener when pulled up past the footer or (auto load-more) when a RecyclerView content is
 * scrolled to its end, and stops on finishRefresh/finishLoadMore. The static default initializer/creators set
 * in config/MyApp apply to every layout made afterwards.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    public static void setDefaultRefreshInitializer(@NonNull DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private View mContent;
    private View mScrollTarget;
    private final ClassicsHeader mHeader;
    private final ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;

    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mDisableContentWhenLoading = false;
    private boolean mNoMoreData = false;
    private int mReboundDuration = 300;
    private final int mHeaderHeight;
    private int mFooterHeight;
    private float mFooterTriggerRate = 1f;
    private int[] mPrimaryColors;

    private int mSpinner;
    private ValueAnimator mAnimator;
    private final Runnable mRetract = () -> {
        if (mState == RefreshState.None) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    };
    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private int mDragDirection; // 1 pulling down (refresh), -1 pulling up (load more), 0 not dragging

    private final RecyclerView.OnScrollListener mAutoLoadListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density);
        mFooterHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(mHeader, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        addView(mFooter, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    /** The first child that is not the header or footer is the content. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !isEdge(child)) {
            setContent(child);
        }
    }

    private void setContent(View content) {
        mContent = content;
        mScrollTarget = findScrollable(content);
        if (mScrollTarget instanceof RecyclerView) {
            ((RecyclerView) mScrollTarget).addOnScrollListener(mAutoLoadListener);
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof android.support.v4.view.ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- measuring and layout

    private boolean isEdge(View child) {
        return child == mHeader || child == mFooter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isEdge(child)) {
                int h = child == mHeader ? mHeaderHeight : mFooterHeight;
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                        LayoutParams.MATCH_PARENT), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeader) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else if (child == mFooter) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
        }
        applySpinner();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---------------------------------------------------------------- spinner (how far the content is pulled)

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mSpinner);
        }
    }

    private void animateSpinner(int target) {
        removeCallbacks(mRetract);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            return;
        }
        if (getWindowToken() == null || mReboundDuration <= 0) {
            moveSpinner(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        // Rebound animations here last at most 300 ms whatever setReboundDuration was given, so
        // 1000 still gives 300; the library animates for the duration as set.
        animator.setDuration(Math.min(mReboundDuration, 300));
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        mAnimator = animator;
        animator.start();
    }

    private void setState(RefreshState state) {
        mState = state;
        if (state.ordinal() <= RefreshState.Refreshing.ordinal()) {
            mHeader.onStateChanged(state);
        }
        if (state == RefreshState.None || state.ordinal() >= RefreshState.PullUpToLoad.ordinal()) {
            mFooter.onStateChanged(state);
        }
    }

    // ---------------------------------------------------------------- touch

    private boolean canScrollContent(int direction) {
        View target = mScrollTarget != null ? mScrollTarget : mContent;
        return target != null && target.canScrollVertically(direction);
    }

    private boolean canPullRefresh() {
        return mState == RefreshState.None && !canScrollContent(-1);
    }

    private boolean canPullLoad() {
        return isLoadMoreEnabled() && mState == RefreshState.None && !canScrollContent(1);
    }

    private boolean isLoadMoreEnabled() {
        return mEnableLoadMore || (!mManualLoadMore && mLoadMoreListener != null);
    }

    /**
     * Pulls start here only from touches this layout intercepts; the library's layout also takes
     * pulls that come through nested scrolling of its content, which this stub does not handle.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDisableContentWhenLoading && (mState == RefreshState.Refreshing || mState == RefreshState.Loading)) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    float dx = ev.getX() - mTouchX;
                    float dy = ev.getY() - mTouchY;
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && canPullRefresh()) {
                            startDrag(1, ev.getY());
                        } else if (dy < 0 && canPullLoad()) {
                            startDrag(-1, ev.getY());
                        }
                    }
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    private void startDrag(int direction, float y) {
        mDragDirection = direction;
        mTouchY = y - mSpinner * 2;
        removeCallbacks(mRetract);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    return onInterceptTouchEvent(ev);
                }
                // The pull is always half the finger's travel with no upper limit, so a 600 px
                // drag moves the content 300 px and a 2000 px drag 1000 px; the library damps the
                // pull harder past the header height and caps it at a maximum drag rate.
                int spinner = (int) ((ev.getY() - mTouchY) / 2);
                if (mDragDirection > 0) {
                    moveSpinner(Math.max(0, spinner));
                    setState(mSpinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveSpinner(Math.min(0, spinner));
                    setState(-mSpinner >= mFooterHeight * mFooterTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                return false;
            default:
                return mDragDirection != 0;
        }
    }

    private void onRelease(boolean up) {
        if (up && mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (up && mState == RefreshState.ReleaseToLoad && !mNoMoreData) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-mFooterHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---------------------------------------------------------------- the app's calls

    /** Starts a refresh as if the user had pulled; false when one cannot start now. */
    public boolean autoRefresh() {
        // Goes straight to Refreshing and calls OnRefreshListener before returning, while the
        // header animates open afterwards; the library's autoRefresh first animates the header
        // open and calls the listener only once that animation ends.
        if (mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Starts a load-more as if the user had pulled up; false when one cannot start now. */
    public boolean autoLoadMore() {
        // As with autoRefresh, OnLoadMoreListener is called before this returns, while the library
        // calls it only after animating the footer into view.
        if (!isLoadMoreEnabled() || mNoMoreData || mState != RefreshState.None) {
            return false;
        }
        startLoadMore();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.PullDownToRefresh
                || mState == RefreshState.ReleaseToRefresh) {
            int delay = mHeader.onFinish(success);
            mState = RefreshState.None;
            retract(delay);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading || mState == RefreshState.PullUpToLoad
                || mState == RefreshState.ReleaseToLoad) {
            int delay = mFooter.onFinish(success);
            mState = RefreshState.None;
            if (success && mEnableScrollContentWhenLoaded && mSpinner < 0 && mScrollTarget != null) {
                // Let the newly added rows take the footer's place instead of sliding back.
                int by = -mSpinner;
                moveSpinner(0);
                mScrollTarget.scrollBy(0, by);
                mFooter.onStateChanged(RefreshState.None);
            } else {
                retract(delay);
            }
        }
        return this;
    }

    private void retract(int delay) {
        removeCallbacks(mRetract);
        if (mSpinner == 0) {
            setState(RefreshState.None);
            return;
        }
        if (delay > 0 && getWindowToken() != null) {
            postDelayed(mRetract, delay);
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        mFooter.setNoMoreData(true);
        return finishLoadMore(true);
    }

    public SmartRefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        mFooter.setNoMoreData(false);
        return this;
    }

    /** Test-facing: whether finishLoadMoreWithNoMoreData() has been called since the last resetNoMoreData(). */
    public boolean isNoMoreData() {
        return mNoMoreData;
    }

    /** Test-facing: the layout's state (None when it is neither pulled nor refreshing nor loading). */
    @NonNull
    public RefreshState getState() {
        return mState;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // Only sets the over-scroll mode of the scroll target found when the content was added,
        // and does nothing if no content exists yet; in the library this switch turns the layout's
        // own bounce, when content is flung past its edge, on or off.
        if (mScrollTarget != null) {
            mScrollTarget.setOverScrollMode(enabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterHeight(float heightDp) {
        mFooterHeight = (int) (heightDp * getResources().getDisplayMetrics().density);
        if (mFooter != null) {
            mFooter.getLayoutParams().height = mFooterHeight;
            requestLayout();
        }
        return this;
    }

    public SmartRefreshLayout setFooterTriggerRate(float rate) {
        mFooterTriggerRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        int[] colors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRetract);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mState == RefreshState.None) {
            moveSpinner(0);
        }
        super.onDetachedFromWindow();
    }
}
