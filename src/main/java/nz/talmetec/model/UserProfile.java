/*
 * Holds a user's identity and contact details, a WeChatInfo record and a map of extra properties,
 * and converts them to and from org.json objects. fromJson fills the string fields with optString
 * and builds the nested parts from the "weChatInfo" and "props" objects. toJson writes the same
 * keys back, with appUuid under "lfapp_uuid" and properties under "props".
 */
package nz.talmetec.model;

import java.util.Map;

import org.json.JSONObject;

public class UserProfile {
    public String externalId;
    public String appUuid;
    public String phone;
    public String email;
    public String name;
    public String country;
    public String state;
    public String city;
    public String company;
    public String department;
    public String title;
    public String industry;
    public String gender;
    public String avatarUrl;
    public String birthday;
    public Map<String, Object> properties;
    public WeChatInfo weChatInfo;

    /**
     * A null json gives a profile with every field null. Otherwise, missing string keys become "".
     */
    public static UserProfile fromJson(JSONObject json) {
        UserProfile profile = new UserProfile();
        if (json == null) return profile;

        profile.appUuid = json.optString("lfapp_uuid");
        profile.externalId = json.optString("externalId");
        profile.phone = json.optString("phone");
        profile.email = json.optString("email");
        profile.name = json.optString("name");
        profile.country = json.optString("country");
        profile.state = json.optString("state");
        profile.city = json.optString("city");
        profile.company = json.optString("company");
        profile.department = json.optString("department");
        profile.title = json.optString("title");
        profile.industry = json.optString("industry");
        profile.gender = json.optString("gender");
        profile.avatarUrl = json.optString("avatarUrl");
        profile.birthday = json.optString("birthday");
        // WeChatInfo.fromJson returns an object even when "weChatInfo" is missing, so weChatInfo
        // is non-null after parsing.
        profile.weChatInfo = WeChatInfo.fromJson(json.optJSONObject("weChatInfo"));
        profile.properties = JsonConverter.toMap(json.optJSONObject("props"));
        return profile;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getAppUuid() {
        return appUuid;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setAppUuid(String appUuid) {
        this.appUuid = appUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    public void setWeChatInfo(WeChatInfo weChatInfo) {
        this.weChatInfo = weChatInfo;
    }

    /**
     * Null string fields leave their keys out, because org.json put removes a key when given null.
     */
    public JSONObject toJson() {
        JSONObject profile = new JSONObject();
        try {
            profile.put("lfapp_uuid", appUuid);
            profile.put("externalId", externalId);
            profile.put("phone", phone);
            profile.put("email", email);
            profile.put("name", name);
            profile.put("country", country);
            profile.put("state", state);
            profile.put("city", city);
            profile.put("company", company);
            profile.put("department", department);
            profile.put("title", title);
            profile.put("industry", industry);
            profile.put("gender", gender);
            profile.put("avatarUrl", avatarUrl);
            profile.put("birthday", birthday);
            // weChatInfo must be set. A null one throws here, the rest of the try is skipped, and
            // the empty catch returns the object without "weChatInfo" or "props".
            profile.put("weChatInfo", weChatInfo.toJson());
            profile.put("props", new JSONObject(properties));
        } catch (Exception ignored) {
        }
        return profile;
    }
}
