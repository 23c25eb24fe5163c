/*
 * Replay overlay for the player. It stays hidden until the player reports that playback completed,
 * and hides again when a new source is set or playback starts. A tap on its button hides it and
 * calls requestReplay. View binding is made in onReceiverBind and released in onReceiverUnBind, so
 * the button works only between those two calls.
 */
package com.ralbeto.tbk.ui.activity.helper.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.ralbeto.tbk.R;

/**
 * Shown once the video has played to its end; its button plays it again from the start.
 */
public class CompleteCover extends BaseCover {

    private Unbinder unbinder;

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_complete, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        // Starts hidden; only the play-complete event below reveals it.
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
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setCoverVisibility(View.VISIBLE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @OnClick(R.id.tv_replay)
    void onViewClick() {
        setCoverVisibility(View.GONE);
        // The replay request carries no bundle, so no start position is passed with it.
        requestReplay(null);
    }

    @Override
    public int getCoverLevel() {
        // Same medium level as LoadingCover, with 2 against its 1; ControllerCover is at the low
        // level and ErrorCover at the high one.
        return levelMedium(2);
    }
}
