// Stand-in for the video player library's shared values of a receiver group (GroupValue).
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores only booleans, unlike the library's GroupValue, which also puts and gets ints, strings
 * and other objects.
 */
public class GroupValue {
    private final Map<String, Object> values = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> listeners = new ArrayList<>();

    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        listeners.remove(listener);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
        for (IReceiverGroup.OnGroupValueUpdateListener l : new ArrayList<>(listeners)) {
            String[] keys = l.filterKeys();
            if (keys == null) continue;
            for (String k : keys) {
                if (k.equals(key)) {
                    l.onValueUpdate(key, value);
                    break;
                }
            }
        }
    }

    /** False when the key holds no boolean. */
    public boolean getBoolean(String key) {
        Object v = values.get(key);
        return v instanceof Boolean && (Boolean) v;
    }
}
