/*
 * Pushes remote configuration into DimManager: creating the singleton registers a ConfigStore
 * listener, applies the map that addListener returns, and re-applies every later change. Four keys
 * are handled in separate try blocks, so a bad value under one key is logged without stopping the
 * others. Prefixed "type:value" entries fan out to the dim ids chosen by mapToDimIds. Bare values
 * are stored under the group key itself. Time values are stored multiplied by 1000, and the last
 * key is copied through unparsed.
 */
package com.getui.gtc.i.dimconfig;

import com.getui.gtc.config.ConfigListener;
import com.getui.gtc.config.ConfigStore;
import com.getui.gtc.dim.DimManager;
import com.getui.gtc.internal.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DimConfigLoader {

    private DimConfigLoader() {

        // The map returned by addListener is applied at once, so settings present at registration
        // take effect without waiting for a change event. applyConfig ignores a null or empty map.
        applyConfig(ConfigStore.addListener(new ConfigListener() {

            @Override
            public void onConfigChanged(Map<String, String> previous, Map<String, String> current) {
                // Only the new map is applied; previous is ignored. A key missing from the new map
                // leaves its earlier DimManager values in place.
                applyConfig(current);
            }

            @Override
            public void onError(String error) {
            }
        }));
    }

    /**
     * The holder idiom delays construction, and with it listener registration, until getInstance
     * is first called. JVM class initialisation makes sure the constructor runs only once.
     */
    public static final class InstanceHolder {
        private static final DimConfigLoader INSTANCE = new DimConfigLoader();

        public static DimConfigLoader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * An unknown type returns an empty list, so its entry is skipped without error. Matching is
     * exact and case-sensitive, so " imei" left by a space after a comma does not match. A null
     * type throws NullPointerException from the switch.
     */
    private static List<String> mapToDimIds(String type) {

        List<String> dimIds = new ArrayList<>();
        switch (type) {
            case "imei":
                dimIds.add("dim-2-1-1-1");
                dimIds.add("dim-2-1-1-3");
                dimIds.add("dim-2-1-1-4");
                break;
            case "imsi":
                dimIds.add("dim-2-1-2-1");
                dimIds.add("dim-2-1-2-3");
                dimIds.add("dim-2-1-2-4");
                break;
            case "serial_number":
                dimIds.add("dim-2-1-4-1");
                break;
            case "mac":
                dimIds.add("dim-2-1-3-1");
                dimIds.add("dim-2-1-3-2");
                break;
            case "oaid":
                dimIds.add("dim-2-1-5-1");
                break;
            case "iccid":
                dimIds.add("dim-2-1-6-1");
                dimIds.add("dim-2-1-6-3");
                dimIds.add("dim-2-1-6-4");
                break;
            case "android_id":
                dimIds.add("dim-2-1-7-1");
                break;
            case "advertising_id":
                dimIds.add("dim-2-1-8-1");
                break;
            case "brand":
                dimIds.add("dim-2-1-9-1");
                break;
            case "model":
                dimIds.add("dim-2-1-10-1");
                break;
            case "rom":
                dimIds.add("dim-2-1-11-1");
                break;
            case "manufacturer":
                dimIds.add("dim-2-1-12-1");
                break;
            case "sys":
                dimIds.add("dim-2-1-13-1");
                break;
            case "carrier":
                dimIds.add("dim-2-1-14-1");
                break;
            case "network":
                dimIds.add("dim-2-1-15-1");
                break;
            case "ip":
                dimIds.add("dim-2-1-16-1");
                dimIds.add("dim-2-1-16-2");
                break;
            case "location_network":
                dimIds.add("dim-2-1-17-2");
                break;
            case "location_gps":
                dimIds.add("dim-2-1-17-1");
                break;
            case "cell":
                dimIds.add("dim-2-1-19-1");
                dimIds.add("dim-2-1-19-2");
                break;
            case "wifi_mac":
                dimIds.add("dim-2-1-18-3");
                break;
            case "wifi_info":
                dimIds.add("dim-2-1-18-1");
                break;
            case "wifi_scan_list":
                dimIds.add("dim-2-1-18-2");
                break;
            case "app_list_by_installed_package":
                dimIds.add("dim-2-1-21-2");
                break;
            case "app_list_by_query_intent":
                dimIds.add("dim-2-1-21-1");
                break;
        }

        return dimIds;
    }

    // Entries are comma-separated, either "type:value" for specific dims or a bare value as the default.
    public static void applyConfig(Map<String, String> params) {
        // A null or empty map is ignored, so an empty change event cannot clear or reset anything.
        if (params == null || params.size() <= 0) {
            return;
        }

        // Example: "imei:60,300" sets the three imei dim ids to "60000" under the group, then sets
        // the group's own default to "300000".
        try {
            if (params.containsKey("sdk.gtc.dim.ram.valid.time")) {
                String configStr = params.get("sdk.gtc.dim.ram.valid.time");
                String[] configArr = configStr.split(",");
                for (String config : configArr) {
                    if (config.contains(":")) {
                        // Text after a second colon is dropped. "imei:" splits to one element, so
                        // arr[1] throws. The catch below logs it, and every entry after it under
                        // this key is skipped, while earlier entries stay applied.
                        String[] arr = config.split(":");
                        List<String> dimIds = mapToDimIds(arr[0]);
                        long time = Long.parseLong(arr[1]);
                        for (String dimId : dimIds) {
                            // A very large time wraps around silently in time * 1000, because long
                            // multiplication overflows without an error.
                            DimManager.getInstance().set("dim-2-2-1-1", dimId, String.valueOf(time * 1000));
                        }
                    } else {
                        // Long.parseLong does not trim, so " 300" throws NumberFormatException and
                        // ends processing of this key.
                        long time = Long.parseLong(config);
                        DimManager.getInstance().set("dim-2-2-1-1", "dim-2-2-1-1", String.valueOf(time * 1000));
                    }
                }
            }
        } catch (Throwable e) {
            Logger.error(e);
        }

        try {
            // Same entry format and failure rules as the block above, stored under a different
            // group id.
            if (params.containsKey("sdk.gtc.dim.storage.valid.time")) {
                String configStr = params.get("sdk.gtc.dim.storage.valid.time");
                String[] configArr = configStr.split(",");
                for (String config : configArr) {
                    if (config.contains(":")) {
                        String[] arr = config.split(":");
                        List<String> dimIds = mapToDimIds(arr[0]);
                        long time = Long.parseLong(arr[1]);
                        for (String dimId : dimIds) {
                            DimManager.getInstance().set("dim-2-2-2-1", dimId, String.valueOf(time * 1000));
                        }
                    } else {
                        long time = Long.parseLong(config);
                        DimManager.getInstance().set("dim-2-2-2-1", "dim-2-2-2-1", String.valueOf(time * 1000));
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(t);
        }

        try {
            if (params.containsKey("sdk.gtc.dim.sys.call.enable")) {
                String configStr = params.get("sdk.gtc.dim.sys.call.enable");
                String[] configArr = configStr.split(",");
                for (String config : configArr) {
                    if (config.contains(":")) {
                        String[] arr = config.split(":");
                        List<String> dimIds = mapToDimIds(arr[0]);
                        // The parsed int is stored as its decimal string, so "01" is stored as "1"
                        // and a non-numeric value aborts the rest of this key.
                        int enable = Integer.parseInt(arr[1]);
                        for (String dimId : dimIds) {
                            DimManager.getInstance().set("dim-2-2-3-1", dimId, String.valueOf(enable));
                        }
                    } else {
                        int enable = Integer.parseInt(config);
                        DimManager.getInstance().set("dim-2-2-3-1", "dim-2-2-3-1", String.valueOf(enable));
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(t);
        }

        try {
            if (params.containsKey("sdk.gtc.dim.rom.map.extension")) {
                String configValue = params.get("sdk.gtc.dim.rom.map.extension");
                // The raw string is stored as-is under the group's own id, with no splitting or
                // number parsing. A key present with a null value still reaches this call.
                DimManager.getInstance().set("dim-2-2-4-1", "dim-2-2-4-1", configValue);
            }
        } catch (Throwable t) {
            Logger.error(t);
        }
    }
}
