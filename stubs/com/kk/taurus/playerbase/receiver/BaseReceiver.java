// Stand-in for the video player library's receiver base (BaseReceiver): group value, player state,
// events to the video view, and the cover-to-player requests.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver {
    /** The number VideoDialog's event handler matches for a pause the user asked for. */
    public static final int REQUEST_PAUSE = -66001;
    public static final int REQUEST_RESUME = 1;
    public static final int REQUEST_SEEK = 2;
    public static final int REQUEST_RETRY = 3;
    public static final int REQUEST_REPLAY = 4;

    private IReceiverGroup mGroup;
    private PlayerStateGetter mStateGetter;
    private OnReceiverEventListener mReceiverEventListener;

    @Override
    public final void bindGroup(IReceiverGroup group) {
        this.mGroup = group;
    }

    @Override
    public final void bindStateGetter(PlayerStateGetter stateGetter) {
        this.mStateGetter = stateGetter;
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener listener) {
        this.mReceiverEventListener = listener;
    }

    public GroupValue getGroupValue() {
        return mGroup != null ? mGroup.getGroupValue() : null;
    }

    /** Null until the group is set on a video view. */
    public PlayerStateGetter getPlayerStateGetter() {
        return mStateGetter;
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    /** Sends an event, once the group is set on a video view, to its other receivers and its event handler. */
    public void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mReceiverEventListener != null) {
            mReceiverEventListener.onReceiverEvent(this, eventCode, bundle);
        }
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(REQUEST_RESUME, bundle);
    }

    /** The position in ms goes in the bundle under EventKey.INT_DATA. */
    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(REQUEST_SEEK, bundle);
    }

    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(REQUEST_RETRY, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(REQUEST_REPLAY, bundle);
    }
}
