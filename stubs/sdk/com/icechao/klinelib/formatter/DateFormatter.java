// Stand-in for the K-line chart library fork (com.icechao.klinelib) DateFormatter: turns a bar's time into text.
package com.icechao.klinelib.formatter;

import java.util.Date;

public interface DateFormatter {
    String format(Date date);
}
