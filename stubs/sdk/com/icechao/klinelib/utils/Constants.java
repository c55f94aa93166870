// Stand-in for the K-line chart library fork (com.icechao.klinelib) constants: where each value of a bar sits in the
// values array the chart hands to its OnSelectedChangedListener.
package com.icechao.klinelib.utils;

public class Constants {
    public static final int INDEX_PRE_CLOSE = 0;
    public static final int INDEX_HIGH = 1;
    public static final int INDEX_OPEN = 2;
    public static final int INDEX_LOW = 3;
    public static final int INDEX_CLOSE = 4;
    public static final int INDEX_AMOUNT = 5;
    public static final int INDEX_VOL = 6;
    public static final int VALUE_COUNT = 7;
}
