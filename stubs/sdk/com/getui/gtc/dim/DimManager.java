// Stand-in for the Getui common component's DimManager: keeps device-info settings by group and id, in memory.
package com.getui.gtc.dim;

import java.util.HashMap;
import java.util.Map;

public class DimManager {
    private static final DimManager INSTANCE = new DimManager();
    private final Map<String, Map<String, String>> mGroups = new HashMap<>();

    public static DimManager getInstance() {
        return INSTANCE;
    }

    public synchronized void set(String group, String dimId, String value) {
        Map<String, String> values = mGroups.get(group);
        if (values == null) {
            values = new HashMap<>();
            mGroups.put(group, values);
        }
        values.put(dimId, value);
    }
}
