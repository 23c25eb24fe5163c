// Stand-in for the video player library's cover base (BaseCover): a receiver that owns a view,
// laid over the video view in the order of getCoverLevel().
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

public abstract class BaseCover extends BaseReceiver implements ICover {
    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onCoverAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onCoverDetachedToWindow();
            }
        });
    }

    protected abstract View onCreateCoverView(Context context);

    @Override
    public final View getView() {
        return mCoverView;
    }

    @Override
    public void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) mCoverView.findViewById(id);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(0);
    }

    public int getCoverPriority() {
        return getCoverLevel();
    }

    protected final int levelLow(int priority) {
        return COVER_LEVEL_LOW + Math.min(Math.max(priority, 0), LEVEL_MAX - 1);
    }

    protected final int levelMedium(int priority) {
        return COVER_LEVEL_MEDIUM + Math.min(Math.max(priority, 0), LEVEL_MAX - 1);
    }

    protected final int levelHigh(int priority) {
        return COVER_LEVEL_HIGH + Math.min(Math.max(priority, 0), LEVEL_MAX - 1);
    }

    public void onCoverAttachedToWindow() {
    }

    public void onCoverDetachedToWindow() {
    }
}
