// Stand-in for the CC live SDK (com.bokecc) ApiUrls: paths of the SDK's API on its view host.
package com.bokecc.sdk.mobile.live.request.base;

public class ApiUrls {
    public static final String livePlayStatusPath = "/api/room/live/status";
    public static final String lotteryActionPath = "/api/lottery/action";
    public static final String lotteryCommitPath = "/api/lottery/commit";
    public static final String lotteryWinPath = "/api/lottery/win";
}
