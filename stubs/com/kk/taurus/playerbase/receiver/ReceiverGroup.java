// Stand-in for the video player library's receiver collection (ReceiverGroup): keeps the covers by key
// and binds them as they are added.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup implements IReceiverGroup {
    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue = new GroupValue();

    public void addReceiver(String key, IReceiver receiver) {
        receiver.bindGroup(this);
        receivers.put(key, receiver);
        receiver.onReceiverBind();
    }

    @Override
    public List<IReceiver> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    @Override
    public GroupValue getGroupValue() {
        return groupValue;
    }
}
