// Stand-in for the K-line chart library fork (com.icechao.klinelib) ValueFormatter: turns a price or rate into text.
package com.icechao.klinelib.formatter;

public interface ValueFormatter {
    String format(double value);
}
