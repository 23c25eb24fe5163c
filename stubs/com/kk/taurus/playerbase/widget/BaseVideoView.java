// Stand-in for the video player library's video view (BaseVideoView). No decoder: it holds the
// player state, lays the covers over itself by level, sends them the player/error events of start, pause,
// resume, seek, stop, reset and completion, and passes their requests to the OnVideoViewEventHandler.
// A data source whose local file does not exist fails with ERROR_EVENT_IO. Playback never ends by itself:
// a test calls complete() to finish it.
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
import com.kk.taurus.playerbase.event.OnErrorEventListener;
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
    private int state = IPlayer.STATE_IDLE;
    private DataSource dataSource;
    private int position;
    private IReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private final List<ICover> covers = new ArrayList<>();
    private final List<Integer> playerEvents = new ArrayList<>();

    private final OnReceiverEventListener receiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(IReceiver sender, int eventCode, Bundle bundle) {
            if (receiverGroup != null) {
                for (IReceiver r : receiverGroup.getReceivers()) {
                    if (r != sender) r.onReceiverEvent(eventCode, bundle);
                }
            }
            if (eventHandler != null) eventHandler.onAssistHandle(BaseVideoView.this, eventCode, bundle);
        }
    };

    private final IReceiverGroup.OnReceiverGroupChangeListener groupChangeListener = new IReceiverGroup.OnReceiverGroupChangeListener() {
        @Override
        public void onReceiverAdd(String key, IReceiver receiver) {
            attach(receiver);
        }

        @Override
        public void onReceiverRemove(String key, IReceiver receiver) {
            detach(receiver);
        }
    };

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setReceiverGroup(IReceiverGroup group) {
        if (receiverGroup != null) {
            receiverGroup.setOnReceiverGroupChangeListener(null);
            for (IReceiver r : receiverGroup.getReceivers()) detach(r);
        }
        receiverGroup = group;
        if (group != null) {
            for (IReceiver r : group.getReceivers()) attach(r);
            group.setOnReceiverGroupChangeListener(groupChangeListener);
        }
    }

    public IReceiverGroup getReceiverGroup() {
        return receiverGroup;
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

    private void detach(IReceiver r) {
        r.bindStateGetter(null);
        r.bindReceiverEventListener(null);
        if (r instanceof ICover && covers.remove(r)) {
            removeView(((ICover) r).getView());
        }
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        position = 0;
        state = IPlayer.STATE_INITIALIZED;
        Bundle b = new Bundle();
        b.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, b);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void start() {
        start(0);
    }

    public void start(int msc) {
        if (dataSource == null) return;
        open(msc);
    }

    private void open(int msc) {
        String path = dataSource.getData();
        if (path == null || (path.startsWith("/") && !new File(path).isFile())) {
            state = IPlayer.STATE_ERROR;
            Bundle b = new Bundle();
            b.putString(EventKey.STRING_DATA, path);
            dispatchErrorEvent(OnErrorEventListener.ERROR_EVENT_IO, b);
            return;
        }
        state = IPlayer.STATE_PREPARED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
        position = Math.max(msc, 0);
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
        position = Math.max(msc, 0);
        Bundle b = new Bundle();
        b.putInt(EventKey.INT_DATA, position);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, b);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
    }

    public void stop() {
        if (!isInPlaybackState()) return;
        state = IPlayer.STATE_STOPPED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    public void reset() {
        state = IPlayer.STATE_IDLE;
        position = 0;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
    }

    /** Plays the current data source again from msc; does nothing without one. */
    public void rePlay(int msc) {
        if (dataSource == null) return;
        state = IPlayer.STATE_INITIALIZED;
        open(msc);
    }

    public void stopPlayback() {
        stop();
        state = IPlayer.STATE_END;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }

    /** Test-facing: the video has played to its end (from started or paused). */
    public void complete() {
        if (state != IPlayer.STATE_STARTED && state != IPlayer.STATE_PAUSED) return;
        state = IPlayer.STATE_PLAYBACK_COMPLETE;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
    }

    /** Test-facing: the player event codes sent to the covers so far, in order. */
    public List<Integer> getPlayerEvents() {
        return new ArrayList<>(playerEvents);
    }

    public boolean isInPlaybackState() {
        return state != IPlayer.STATE_END && state != IPlayer.STATE_ERROR && state != IPlayer.STATE_IDLE
                && state != IPlayer.STATE_INITIALIZED && state != IPlayer.STATE_STOPPED;
    }

    public boolean isPlaying() {
        return state == IPlayer.STATE_STARTED;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    /** Unknown (0): nothing is decoded. */
    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    private void dispatchPlayerEvent(int code, Bundle bundle) {
        playerEvents.add(code);
        if (receiverGroup == null) return;
        for (IReceiver r : receiverGroup.getReceivers()) r.onPlayerEvent(code, bundle);
    }

    private void dispatchErrorEvent(int code, Bundle bundle) {
        if (receiverGroup == null) return;
        for (IReceiver r : receiverGroup.getReceivers()) r.onErrorEvent(code, bundle);
    }
}
