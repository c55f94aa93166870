// Stand-in for the Getui common component's ConfigListener: told when the SDK's remote settings change.
package com.getui.gtc.config;

import java.util.Map;

public interface ConfigListener {
    void onConfigChanged(Map<String, String> previous, Map<String, String> current);

    void onError(String error);
}
