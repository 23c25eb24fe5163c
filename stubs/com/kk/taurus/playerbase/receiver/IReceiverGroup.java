// Stand-in for the video player library's receiver collection contract (IReceiverGroup).
package com.kk.taurus.playerbase.receiver;

import java.util.List;

public interface IReceiverGroup {
    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    <T extends IReceiver> T getReceiver(String key);

    /** Receivers in the order they were added. */
    List<IReceiver> getReceivers();

    GroupValue getGroupValue();

    void setOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }

    /** Told when one of filterKeys() is put into the group value. */
    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
