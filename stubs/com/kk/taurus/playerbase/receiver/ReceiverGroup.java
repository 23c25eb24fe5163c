// Stand-in for the video player library's receiver collection (ReceiverGroup): keeps the covers by key,
// binds them on add and unbinds them on remove.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup implements IReceiverGroup {
    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue;
    private OnReceiverGroupChangeListener changeListener;

    public ReceiverGroup() {
        this(null);
    }

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue != null ? groupValue : new GroupValue();
    }

    @Override
    public void setOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public void addReceiver(String key, IReceiver receiver) {
        removeReceiver(key);
        receiver.bindGroup(this, key);
        receivers.put(key, receiver);
        receiver.onReceiverBind();
        if (changeListener != null) changeListener.onReceiverAdd(key, receiver);
    }

    @Override
    public void removeReceiver(String key) {
        IReceiver old = receivers.remove(key);
        if (old == null) return;
        if (changeListener != null) changeListener.onReceiverRemove(key, old);
        old.onReceiverUnBind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends IReceiver> T getReceiver(String key) {
        return (T) receivers.get(key);
    }

    @Override
    public List<IReceiver> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    @Override
    public GroupValue getGroupValue() {
        return groupValue;
    }

    public void clearReceivers() {
        for (String key : new ArrayList<>(receivers.keySet())) {
            removeReceiver(key);
        }
    }
}
