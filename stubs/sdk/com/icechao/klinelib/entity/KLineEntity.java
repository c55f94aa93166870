// Stand-in for the K-line chart library fork (com.icechao.klinelib) KLineEntity: one bar of the chart.
package com.icechao.klinelib.entity;

public abstract class KLineEntity {
    /** Time of the bar, in milliseconds. */
    public abstract Long getDate();

    public abstract float getOpenPrice();

    public abstract float getHighPrice();

    public abstract float getLowPrice();

    public abstract float getClosePrice();

    public abstract float getPreClosePrice();

    public abstract float getVolume();

    public abstract float getAmount();

    /** North-bound capital net flow of the bar. */
    public abstract float getNCE();

    /** North-bound capital holding of the bar. */
    public abstract float getNCP();
}
