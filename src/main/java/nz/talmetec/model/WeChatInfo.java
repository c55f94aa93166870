/*
 * Holds a user's WeChat identifiers and converts them to and from an org.json object under the
 * keys openId, appId, appName and unionId.
 */
package nz.talmetec.model;

import org.json.JSONObject;

public class WeChatInfo {
    public String openId;
    public String appId;
    public String appName;
    public String unionId;

    public static WeChatInfo fromJson(JSONObject json) {
        WeChatInfo wechatInfo = new WeChatInfo();
        // A null json yields an instance with all fields null. Otherwise, missing keys become "".
        if (json == null) return wechatInfo;

        wechatInfo.openId = json.optString("openId");
        wechatInfo.appId = json.optString("appId");
        wechatInfo.appName = json.optString("appName");
        wechatInfo.unionId = json.optString("unionId");
        return wechatInfo;
    }

    public JSONObject toJson() {
        JSONObject weChatInfo = new JSONObject();
        try {
            weChatInfo.put("openId", openId);
            weChatInfo.put("appId", appId);
            weChatInfo.put("appName", appName);
            weChatInfo.put("unionId", unionId);
        } catch (Exception ignored) {
        }
        return weChatInfo;
    }
}
