// Stand-in for the K-line chart library fork (com.icechao.klinelib) max/min callback: widens the value range of an area.
package com.icechao.klinelib.callback;

public interface MaxMinDeal {
    double dealMainMinValue(double minValue);

    double dealMainMaxValue(double maxValue);

    double dealChildMaxValue(double maxValue);

    double dealChildMinValue(double minValue);
}
