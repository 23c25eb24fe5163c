// Stand-in for the video player library's cover base (BaseCover): a receiver that owns a view,
// laid over the video view in the order of getCoverLevel() (low, then medium, then high).
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

public abstract class BaseCover extends BaseReceiver implements ICover {
    private final View mCoverView;

    public BaseCover(Context context) {
        mCoverView = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    @Override
    public final View getView() {
        return mCoverView;
    }

    public void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(0);
    }

    protected final int levelLow(int priority) {
        return priority;
    }

    protected final int levelMedium(int priority) {
        return 100 + priority;
    }

    protected final int levelHigh(int priority) {
        return 200 + priority;
    }
}
