/*
 * Error overlay that also follows the playback position. Timer updates record the latest position,
 * and a new data source resets it to zero and hides the cover. Any error event shows the cover
 * with a fixed message. The retry tap hides the cover and passes the recorded position to
 * requestRetry in EventKey.INT_DATA.
 */
package com.ralbeto.tbk.ui.activity.helper.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.ralbeto.tbk.R;

/**
 * Shown when the player reports an error. It asks the dialog to stop the player (event -111) and
 * its retry button plays again from the last known position.
 */
public class ErrorCover extends BaseCover {

    @BindView(R.id.tv_error_info)
    TextView mInfo;
    @BindView(R.id.iv_retry)
    ImageView mRetry;
    private Unbinder unbinder;
    /**
     * Last timer position in ms; it is 0 after a new source, or when no timer update came before
     * the error.
     */
    private int currentPosition;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_error, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        // Hidden until onErrorEvent.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        unbinder.unbind();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                currentPosition = 0;
                setCoverVisibility(View.GONE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                if (bundle != null) {
                    currentPosition = bundle.getInt(EventKey.INT_ARG1);
                }
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Every error code gets the same message; eventCode and bundle are not read.
        mInfo.setText("视频播放出错，请重试");
        setCoverVisibility(View.VISIBLE);
        notifyReceiverEvent(-111, null);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @OnClick(R.id.iv_retry)
    void onViewClick(View view) {
        setCoverVisibility(View.GONE);
        Bundle bundle = new Bundle();
        // Example: after a timer update with arg1 45000, an error and a retry send INT_DATA 45000.
        bundle.putInt(EventKey.INT_DATA, currentPosition);
        requestRetry(bundle);
    }

    @Override
    public int getCoverLevel() {
        // levelHigh(0) is the only high level among these covers.
        return levelHigh(0);
    }
}
