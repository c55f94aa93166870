/*
 * Holds one analytics event: a flat set of device, app, location, campaign and free-form attribute
 * values, plus an optional list of nested events. It converts the event to and from org.json
 * objects. fromJson reads each key with the opt getters, so a missing key becomes "", 0 or false
 * instead of an error, and it recurses into "items" through fromJsonArray. toJson writes the same
 * keys back and recurses through toJsonArray. Two groups of fields use other key names: appUuid is
 * stored under "lfapp_uuid" and attributeN under "attrN". Fields are public, and many also have
 * setters.
 */
package nz.talmetec.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvent {
    /**
     * Read only when the JSON value is present and not null, so it stays null otherwise. The other
     * string fields instead become "" when their key is missing.
     */
    public String externalId;

    public String appUuid;

    /**
     * Read with optLong, so a parsed event without "eventDate" holds 0, never null.
     */
    public Long eventDate;

    public String event;

    public String sdkVersion;

    public String sdkType;

    public String platform;

    public String ipAddress;

    /**
     * Like eventDate, screenWidth and screenHeight parse to 0 when their keys are missing.
     */
    public Long screenWidth;

    public Long screenHeight;

    public String appVersion;

    public String os;

    public String osVersion;

    public String networkType;

    public String manufacturer;

    public String deviceModel;

    public String operator;

    public String imei;

    public String latitude;

    public String longitude;

    /**
     * optBoolean gives false when "debugMode" is absent.
     */
    public Boolean debugMode;

    public String bundleKey;

    public String source;

    public String campaign;

    public String medium;

    public String term;

    /**
     * attribute1 through attribute20 map to the JSON keys "attr1" through "attr20" in both
     * directions.
     */
    public String attribute1;

    public String attribute2;

    public String attribute3;

    public String attribute4;

    public String attribute5;

    public String attribute6;

    public String attribute7;

    public String attribute8;

    public String attribute9;

    public String attribute10;

    public String attribute11;

    public String attribute12;

    public String attribute13;

    public String attribute14;

    public String attribute15;

    public String attribute16;

    public String attribute17;

    public String attribute18;

    public String attribute19;

    public String attribute20;

    /**
     * Nested events in the same format. This is null when the JSON has no "items" array, and
     * toJson then writes no "items" key.
     */
    public List<AnalyticsEvent> items;

    /**
     * Serialises each event in list order with toJson. A null list gives null rather than an empty
     * array, and toJson uses that to decide whether to write "items". Elements must be non-null,
     * since each one's toJson is called directly.
     */
    public static JSONArray toJsonArray(List<AnalyticsEvent> events) {
        if (events == null) return null;

        JSONArray jsonArray = new JSONArray();

        for (AnalyticsEvent item : events) {
            jsonArray.put(item.toJson());
        }

        return jsonArray;
    }

    /**
     * Mirrors toJsonArray: null in gives null out, and an empty array gives an empty list.
     */
    public static List<AnalyticsEvent> fromJsonArray(JSONArray jsonArray) {
        if (jsonArray == null) return null;

        List<AnalyticsEvent> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // An entry that is not a JSON object, or that fails to parse, is printed and skipped,
            // so the list can be shorter than the array. For example, [event, 5, event] yields two
            // events, because getJSONObject throws for the 5.
            try {
                items.add(fromJson(jsonArray.getJSONObject(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * data must be non-null, since the first call on it would throw NullPointerException. Nested
     * "items" are parsed recursively under the same rules.
     */
    public static AnalyticsEvent fromJson(JSONObject data) {
        AnalyticsEvent event = new AnalyticsEvent();

        // isNull is true both for a missing key and for JSON null, so in either case externalId
        // keeps its initial null instead of being filled by optString.
        if (!data.isNull("externalId")) event.externalId = data.optString("externalId");

        // optString returns "" for a missing key, so after parsing these string fields are
        // non-null.
        event.appUuid = data.optString("lfapp_uuid");
        // optLong returns 0 when the key is absent or its value cannot be read as a number.
        event.eventDate = data.optLong("eventDate");
        event.event = data.optString("event");
        event.sdkVersion = data.optString("sdkVersion");
        event.sdkType = data.optString("sdkType");
        event.platform = data.optString("platform");
        event.ipAddress = data.optString("ipAddress");
        event.screenWidth = data.optLong("screenWidth");
        event.screenHeight = data.optLong("screenHeight");
        event.appVersion = data.optString("appVersion");
        event.os = data.optString("os");
        event.osVersion = data.optString("osVersion");
        event.networkType = data.optString("networkType");
        event.manufacturer = data.optString("manufacturer");
        event.deviceModel = data.optString("deviceModel");
        event.operator = data.optString("operator");
        event.imei = data.optString("imei");
        event.latitude = data.optString("latitude");
        event.longitude = data.optString("longitude");
        // A missing or non-boolean "debugMode" reads as false.
        event.debugMode = data.optBoolean("debugMode");
        event.bundleKey = data.optString("bundleKey");
        event.source = data.optString("source");
        event.campaign = data.optString("campaign");
        event.medium = data.optString("medium");
        event.term = data.optString("term");
        event.attribute1 = data.optString("attr1");
        event.attribute2 = data.optString("attr2");
        event.attribute3 = data.optString("attr3");
        event.attribute4 = data.optString("attr4");
        event.attribute5 = data.optString("attr5");
        event.attribute6 = data.optString("attr6");
        event.attribute7 = data.optString("attr7");
        event.attribute8 = data.optString("attr8");
        event.attribute9 = data.optString("attr9");
        event.attribute10 = data.optString("attr10");
        event.attribute11 = data.optString("attr11");
        event.attribute12 = data.optString("attr12");
        event.attribute13 = data.optString("attr13");
        event.attribute14 = data.optString("attr14");
        event.attribute15 = data.optString("attr15");
        event.attribute16 = data.optString("attr16");
        event.attribute17 = data.optString("attr17");
        event.attribute18 = data.optString("attr18");
        event.attribute19 = data.optString("attr19");
        event.attribute20 = data.optString("attr20");
        // optJSONArray gives null for an absent or non-array value, and fromJsonArray passes that
        // null through, so items is null rather than an empty list.
        event.items = fromJsonArray(data.optJSONArray("items"));

        return event;
    }

    /**
     * The setters assign without checks. A null they store makes toJson leave that key out.
     */
    public void setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventDate(Long eventDate) {
        this.eventDate = eventDate;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAppUuid(String appUuid) {
        this.appUuid = appUuid;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setScreenHeight(Long screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(Long screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Writes the same keys fromJson reads. With the org.json put(String, Object) overload, which
     * the boxed Long and Boolean fields also use, a null value removes the key instead of writing
     * JSON null, so unset fields are absent. For example, an event with only event = "open"
     * serialises to {"event":"open"}. Parsing that back gives externalId null, ipAddress "" and
     * eventDate 0.
     */
    public JSONObject toJson() {
        JSONObject data = new JSONObject();

        try {
            data.put("externalId", this.externalId);
            data.put("lfapp_uuid", this.appUuid);
            data.put("eventDate", this.eventDate);
            data.put("event", this.event);
            data.put("sdkVersion", this.sdkVersion);
            data.put("sdkType", this.sdkType);
            data.put("platform", this.platform);
            data.put("ipAddress", this.ipAddress);
            data.put("screenWidth", this.screenWidth);
            data.put("screenHeight", this.screenHeight);
            data.put("appVersion", this.appVersion);
            data.put("os", this.os);
            data.put("osVersion", this.osVersion);
            data.put("networkType", this.networkType);
            data.put("manufacturer", this.manufacturer);
            data.put("deviceModel", this.deviceModel);
            data.put("operator", this.operator);
            data.put("imei", this.imei);
            data.put("latitude", this.latitude);
            data.put("longitude", this.longitude);
            data.put("debugMode", this.debugMode);
            data.put("bundleKey", this.bundleKey);
            data.put("source", this.source);
            data.put("campaign", this.campaign);
            data.put("medium", this.medium);
            data.put("term", this.term);
            data.put("attr1", this.attribute1);
            data.put("attr2", this.attribute2);
            data.put("attr3", this.attribute3);
            data.put("attr4", this.attribute4);
            data.put("attr5", this.attribute5);
            data.put("attr6", this.attribute6);
            data.put("attr7", this.attribute7);
            data.put("attr8", this.attribute8);
            data.put("attr9", this.attribute9);
            data.put("attr10", this.attribute10);
            data.put("attr11", this.attribute11);
            data.put("attr12", this.attribute12);
            data.put("attr13", this.attribute13);
            data.put("attr14", this.attribute14);
            data.put("attr15", this.attribute15);
            data.put("attr16", this.attribute16);
            data.put("attr17", this.attribute17);
            data.put("attr18", this.attribute18);
            data.put("attr19", this.attribute19);
            data.put("attr20", this.attribute20);

            // items is written only when the list exists. An empty list still writes an empty
            // array, and each nested event goes through this same method.
            JSONArray itemsArray = toJsonArray(this.items);
            if (itemsArray != null) data.put("items", itemsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Null for an event built in code and never set, or 0 for one parsed without the key.
     */
    public Long getEventDate() {
        return eventDate;
    }

    /**
     * Returns the list itself, so changes made through it change this event.
     */
    public List<AnalyticsEvent> getItems() {
        return items;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public void setAttribute10(String attribute10) {
        this.attribute10 = attribute10;
    }

    public void setAttribute11(String attribute11) {
        this.attribute11 = attribute11;
    }

    public void setAttribute12(String attribute12) {
        this.attribute12 = attribute12;
    }

    public void setAttribute13(String attribute13) {
        this.attribute13 = attribute13;
    }

    public void setAttribute14(String attribute14) {
        this.attribute14 = attribute14;
    }

    public void setAttribute15(String attribute15) {
        this.attribute15 = attribute15;
    }

    public void setAttribute16(String attribute16) {
        this.attribute16 = attribute16;
    }

    public void setAttribute17(String attribute17) {
        this.attribute17 = attribute17;
    }

    public void setAttribute18(String attribute18) {
        this.attribute18 = attribute18;
    }

    public void setAttribute19(String attribute19) {
        this.attribute19 = attribute19;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public void setAttribute20(String attribute20) {
        this.attribute20 = attribute20;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }

    public void setAttribute5(String attribute5) {
        this.attribute5 = attribute5;
    }

    public void setAttribute6(String attribute6) {
        this.attribute6 = attribute6;
    }

    public void setAttribute7(String attribute7) {
        this.attribute7 = attribute7;
    }

    public void setAttribute8(String attribute8) {
        this.attribute8 = attribute8;
    }

    public void setAttribute9(String attribute9) {
        this.attribute9 = attribute9;
    }

    public void setBundleKey(String bundleKey) {
        this.bundleKey = bundleKey;
    }
}
