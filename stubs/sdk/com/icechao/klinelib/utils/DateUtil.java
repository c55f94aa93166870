// Stand-in for the K-line chart library fork (com.icechao.klinelib) date helper: the day format of the chart's dates.
package com.icechao.klinelib.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
}
