// Stand-in for the CC live SDK (com.bokecc) LotteryWinInfo: whether the viewer won a lottery, and what.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class LotteryWinInfo {
    private final boolean win;
    private final String prizeName;

    public LotteryWinInfo(JSONObject json) {
        win = json.optBoolean("win");
        prizeName = json.optString("prizeName");
    }
}
