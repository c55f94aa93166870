/*
 * Defines what a chart drawn inside a BaseKChartView must do: compute the min and max of its
 * values, react to start, selection, scale and layout, and draw one item and its header. Values
 * arrive as float varargs, one group per item.
 */
package app.chart.base;

import android.graphics.Canvas;

import com.icechao.klinelib.base.BaseKChartView;

import java.text.DecimalFormat;

/**
 * A chart drawn inside a k-line view: value range, drawing of one item and of the header line.
 */
public abstract class BaseChartRenderer {

    /**
     * Two fixed decimals, for example 3.14159 becomes "3.14"; DecimalFormat rounds half-even by
     * default.
     */
    private DecimalFormat valueFormatter = new DecimalFormat("0.00");

    public DecimalFormat getValueFormatter() {
        return valueFormatter;
    }

    public abstract float getMaxValue(float... values);

    public abstract float getMinValue(float... values);

    public abstract void onStart();

    public abstract void onSelect(int index);

    public abstract void onScale(float scaleX);

    public abstract void onLayout(BaseKChartView view, float... value);

    public abstract String formatValue(double value);

    /**
     * lastX and curX are the x positions of the previous and current item, so a line can be drawn
     * between them.
     */
    public abstract void drawChart(Canvas canvas, float lastX, float curX, BaseKChartView view, int position, float... values);

    public abstract void drawHeader(Canvas canvas, BaseKChartView view, float x, float y, int position, float[] values);

    public abstract void setTextSize(float textSize);
}
