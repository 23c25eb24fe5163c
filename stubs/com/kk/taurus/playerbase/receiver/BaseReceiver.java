// Stand-in for the video player library's receiver base (BaseReceiver): context, key, group value,
// player state, events to the other receivers and the video view, and the cover-to-player requests.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.event.EventKey;

public abstract class BaseReceiver implements IReceiver {
    private final Context mContext;
    private IReceiverGroup mGroup;
    private String mKey;
    private PlayerStateGetter mStateGetter;
    private OnReceiverEventListener mReceiverEventListener;

    public BaseReceiver(Context context) {
        this.mContext = context;
    }

    @Override
    public final void bindGroup(IReceiverGroup group, String key) {
        this.mGroup = group;
        this.mKey = key;
    }

    @Override
    public final void bindStateGetter(PlayerStateGetter stateGetter) {
        this.mStateGetter = stateGetter;
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener listener) {
        this.mReceiverEventListener = listener;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    public Context getContext() {
        return mContext;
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

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    /** Sends an event to the other receivers of the group and, once attached, to the video view's event handler. */
    public void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mReceiverEventListener != null) {
            mReceiverEventListener.onReceiverEvent(this, eventCode, bundle);
        } else if (mGroup != null) {
            for (IReceiver r : mGroup.getReceivers()) {
                if (r != this) r.onReceiverEvent(eventCode, bundle);
            }
        }
    }

    /** Sends an event to the one receiver with that key and returns its answer. */
    public Bundle notifyReceiverPrivateEvent(String key, int eventCode, Bundle bundle) {
        if (mGroup == null) return null;
        IReceiver r = mGroup.getReceiver(key);
        return r != null ? r.onPrivateEvent(eventCode, bundle) : null;
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    /** The position in ms goes in the bundle under EventKey.INT_DATA. */
    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
    }

    protected final void requestStop(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_STOP, bundle);
    }

    protected final void requestReset(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESET, bundle);
    }

    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_REPLAY, bundle);
    }

    /** Convenience for a seek bundle. */
    protected static Bundle positionBundle(int msc) {
        Bundle b = new Bundle();
        b.putInt(EventKey.INT_DATA, msc);
        return b;
    }
}
