// Stand-in for the CC live SDK (com.bokecc) LotteryCommitInfo: one answer a lottery winner sends (field index and value).
package com.bokecc.sdk.mobile.live.pojo;

public class LotteryCommitInfo {
    private final int index;
    private final String value;

    public LotteryCommitInfo(int index, String value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }
}
