// Stand-in for the Getui common component's ConfigStore: the SDK's remote settings. No settings server is reached, so
// they stay empty and never change (a listener is never called).
package com.getui.gtc.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {

    /** Returns the settings as they are now. */
    public static Map<String, String> addListener(ConfigListener listener) {
        return new HashMap<>();
    }
}
