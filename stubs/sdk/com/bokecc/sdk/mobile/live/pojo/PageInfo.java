// Stand-in for the CC live SDK (com.bokecc) PageInfo: the document page shown in the room.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class PageInfo {
    private String docId;
    private int pageNum;
    private String url;
    private String jsonString;

    /** fromHistory: the page comes from the room's history rather than a live page change. */
    public void setHistoryPageInfo(JSONObject json, boolean fromHistory) {
        docId = json.optString("docId");
        pageNum = json.optInt("pageNum");
        url = json.optString("url");
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }
}
