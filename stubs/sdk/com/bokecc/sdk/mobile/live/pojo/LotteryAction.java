// Stand-in for the CC live SDK (com.bokecc) LotteryAction: the room's current lottery.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class LotteryAction {
    private final String lotteryId;
    private final int lotteryStatus;

    public LotteryAction(JSONObject json) {
        lotteryId = json.optString("lotteryId");
        lotteryStatus = json.optInt("lotteryStatus");
    }
}
