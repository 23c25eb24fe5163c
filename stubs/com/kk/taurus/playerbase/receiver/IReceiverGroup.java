// Stand-in for the video player library's receiver collection contract (IReceiverGroup).
package com.kk.taurus.playerbase.receiver;

import java.util.List;

public interface IReceiverGroup {
    /** Receivers in the order they were added. */
    List<IReceiver> getReceivers();

    GroupValue getGroupValue();

    /** Told when one of filterKeys() is put into the group value. */
    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
