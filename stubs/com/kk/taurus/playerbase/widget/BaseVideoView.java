// Stand-in for the video player library's video view (BaseVideoView). No decoder: it holds the
// player state, lays the covers over itself by level, sends them the player/error events of start, pause,
// resume, seek, stop and completion, and passes their requests to the OnVideoViewEventHandler.
// A data source whose local file does not exist fails with an error event. Playback never ends by itself:
// a test calls complete() to finish it. No position is kept: nothing is decoded.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.ICover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseVideoView extends FrameLayout implements PlayerStateGetter {
    /** The error event sent when the data source cannot be opened. */
    private static final int ERROR_EVENT_IO = 1;

    private int state = IPlayer.STATE_IDLE;
    private DataSource dataSource;
    private IReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private final List<ICover> covers = new ArrayList<>();

    private final OnReceiverEventListener receiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(IReceiver sender, int eventCode, Bundle bundle) {
            for (IReceiver r : receiverGroup.getReceivers()) {
                if (r != sender) r.onReceiverEvent(eventCode, bundle);
            }
            if (eventHandler != null) eventHandler.onAssistHandle(BaseVideoView.this, eventCode, bundle);
        }
    };

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /** Binds the group's receivers to this view and lays their covers over it. */
    public void setReceiverGroup(IReceiverGroup group) {
        receiverGroup = group;
        for (IReceiver r : group.getReceivers()) attach(r);
    }

    private void attach(IReceiver r) {
        r.bindStateGetter(this);
        r.bindReceiverEventListener(receiverEventListener);
        if (r instanceof ICover) {
            ICover cover = (ICover) r;
            int index = 0;
            for (ICover c : covers) {
                if (c.getCoverLevel() <= cover.getCoverLevel()) index++;
            }
            covers.add(index, cover);
            View v = cover.getView();
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            addView(v, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        state = IPlayer.STATE_INITIALIZED;
        Bundle b = new Bundle();
        b.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, b);
    }

    public void start() {
        if (dataSource == null) return;
        open();
    }

    private void open() {
        String path = dataSource.getData();
        // Only a path starting with "/" is checked, so any other string, a URL included, starts at
        // once in this stub; the library reports an error when the stream cannot be opened.
        if (path == null || (path.startsWith("/") && !new File(path).isFile())) {
            state = IPlayer.STATE_ERROR;
            dispatchErrorEvent(ERROR_EVENT_IO);
            return;
        }
        state = IPlayer.STATE_STARTED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
    }

    public void pause() {
        if (state != IPlayer.STATE_STARTED) return;
        state = IPlayer.STATE_PAUSED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    public void resume() {
        if (state != IPlayer.STATE_PAUSED) return;
        state = IPlayer.STATE_STARTED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
    }

    public void seekTo(int msc) {
        if (!isInPlaybackState()) return;
        Bundle b = new Bundle();
        b.putInt(EventKey.INT_DATA, Math.max(msc, 0));
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, b);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
    }

    public void stop() {
        if (!isInPlaybackState()) return;
        state = IPlayer.STATE_STOPPED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    /** Plays the current data source again (from msc, were anything decoded); does nothing without one. */
    public void rePlay(int msc) {
        if (dataSource == null) return;
        state = IPlayer.STATE_INITIALIZED;
        open();
    }

    public void stopPlayback() {
        stop();
        state = IPlayer.STATE_END;
    }

    /** Test-facing: the video has played to its end (from started or paused). */
    public void complete() {
        if (state != IPlayer.STATE_STARTED && state != IPlayer.STATE_PAUSED) return;
        state = IPlayer.STATE_PLAYBACK_COMPLETE;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
    }

    public boolean isInPlaybackState() {
        return state == IPlayer.STATE_STARTED || state == IPlayer.STATE_PAUSED
                || state == IPlayer.STATE_PLAYBACK_COMPLETE;
    }

    public boolean isPlaying() {
        return state == IPlayer.STATE_STARTED;
    }

    @Override
    public int getState() {
        return state;
    }

    private void dispatchPlayerEvent(int code, Bundle bundle) {
        if (receiverGroup == null) return;
        for (IReceiver r : receiverGroup.getReceivers()) r.onPlayerEvent(code, bundle);
    }

    private void dispatchErrorEvent(int code) {
        if (receiverGroup == null) return;
        for (IReceiver r : receiverGroup.getReceivers()) r.onErrorEvent(code, null);
    }
}
