// Stand-in for the CC live SDK (com.bokecc) ReplayStaticPageAnimation: an animation step on a document page.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayStaticPageAnimation {
    private final String docId;
    private final int pageNum;
    private final int step;
    private final int time;

    public ReplayStaticPageAnimation(JSONObject json) {
        docId = json.optString("docId");
        pageNum = json.optInt("pageNum");
        step = json.optInt("step");
        time = json.optInt("time");
    }
}
