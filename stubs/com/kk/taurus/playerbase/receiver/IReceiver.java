// Stand-in for the video player library's receiver contract (IReceiver): what a cover is told.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {
    String getKey();

    void bindGroup(IReceiverGroup group, String key);

    void bindStateGetter(PlayerStateGetter stateGetter);

    void bindReceiverEventListener(OnReceiverEventListener listener);

    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);

    Bundle onPrivateEvent(int eventCode, Bundle bundle);
}
