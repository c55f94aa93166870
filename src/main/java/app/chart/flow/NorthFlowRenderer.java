/*
 * Draws a net-flow sub-chart: one bar per item above or below a zero line, a polyline of the
 * holding value, and a header with both figures. Values come from a flat float array laid out in
 * stride-sized slices indexed by ChartIndex constants. The range methods report absolute values,
 * drawChart paints one item at a time, and drawHeader shows the figures for the position it is
 * given. The paints and barWidth are shared state, and drawHeader recolours textPaint on every
 * call. The last item is never drawn, and its header shows "--" placeholders.
 */
package app.chart.flow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.icechao.klinelib.base.BaseKChartView;

import app.chart.base.BaseChartRenderer;
import app.chart.util.ChartIndex;
import app.chart.util.DpUtil;

public class NorthFlowRenderer extends BaseChartRenderer {

    public Paint upPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint flatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint downPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Unscaled bar width; drawChart multiplies it by the view's horizontal scale.
     */
    public float barWidth=20;

    // number of values stored per item in the flattened values array
    public final int stride= ChartIndex.getValueCount();

    public NorthFlowRenderer(Context context){
        upPaint.setColor(Color.parseColor("#D74A40"));
        downPaint.setColor(Color.parseColor("#199D19"));
        flatPaint.setColor(0xFF808080);
        linePaint.setColor(0xFF000000);
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(DpUtil.dp2px(context,10));

    }

    /**
     * Line range uses the holding-value magnitude, kept separate from the bar range below.
     */
    public float getLineMaxValue(float... value) {
        return Math.abs(value[ChartIndex.NORTH_HOLDING_VALUE]);
    }

    public float getLineMinValue(float... value) {
        return Math.abs(value[ChartIndex.NORTH_HOLDING_VALUE]);
    }

    /**
     * Bars are sized by absolute net flow, so a -500 outflow counts toward the range like +500.
     */
    @Override
    public float getMinValue(float... values) {
        return Math.abs(values[ChartIndex.NORTH_NET_FLOW]);
    }

    @Override
    public float getMaxValue(float... values) {
        return Math.abs(values[ChartIndex.NORTH_NET_FLOW]);
    }

    @Override
    public void onStart() {
    }

    public void onRange(int startIndex, int endIndex) {
    }

    @Override
    public void onSelect(int index) {
    }

    @Override
    public void onScale(float scaleX) {
    }

    @Override
    public void onLayout(BaseKChartView view, float... value) {
    }

    @Override
    public String formatValue(double value) {
        // Tiers by magnitude, e.g. 25000 becomes format(2.5)+"万" and 300000000 becomes
        // format(3)+"亿"; any negative input is below 10000 and takes the first branch, so
        // drawHeader passes the absolute outflow.
        if(value<10000){
            return getValueFormatter().format(value);
        }else if(value<100000000){
            return getValueFormatter().format(value/10000)+"万";
        }
        return getValueFormatter().format(value/100000000)+"亿";
    }

    @Override
    public void drawChart(Canvas canvas, float lastX, float curX, BaseKChartView view, int position, float... values) {

        // The final item gets no bar or line segment.
        if (position == view.getItemCount()-1)
            return;

        // Bar is centred on curX with half the scaled width on each side, e.g. width 20 at scale
        // 1.5 spans curX-15 to curX+15.
        float startX = curX - (barWidth / 2*view.getScaleX());
        float stopX = curX + (barWidth /2*view.getScaleX());

        // At position 0 the bar reads the first slice of values; at later positions it reads the
        // slice one stride further on, the same slice the line segment ends on.
        int offset=0;
        if(position==0) {
            offset = 0;
        }else{
            offset=stride;
        }

        // Positive flow draws from the value's Y down to the zero line, and negative flow from the
        // zero line down to the value's Y, so the rectangle's top is always above its bottom; zero
        // draws only a flat tick.
        if (values[ChartIndex.NORTH_NET_FLOW+offset]>0) {
            canvas.drawRect(startX, view.getChildY(values[ChartIndex.NORTH_NET_FLOW+offset]), stopX, view.getChildY(0), upPaint);
        } else if (values[ChartIndex.NORTH_NET_FLOW+offset]<0) {
            canvas.drawRect(startX, view.getChildY(0), stopX, view.getChildY(values[ChartIndex.NORTH_NET_FLOW+offset]), downPaint);
        }else{
            canvas.drawLine(startX,view.getChildY(0),stopX,view.getChildY(0),flatPaint);
        }

        // Links the holding value in the first slice at lastX to the one in the next slice at
        // curX, so position 0 has no earlier point to join.
        if(position>0){
            canvas.drawLine(lastX,view.getChildLineY(values[ChartIndex.NORTH_HOLDING_VALUE]),curX,view.getChildLineY(values[ChartIndex.NORTH_HOLDING_VALUE+stride]),linePaint);
        }
    }

    @Override
    public void drawHeader(Canvas canvas, BaseKChartView view, float x, float y, int position, float[] values) {
        int height = DpUtil.dp2px(view.getContext(), 14);
        int textSize = DpUtil.dp2px(view.getContext(), 10);
        int textMarginStart = DpUtil.dp2px(view.getContext(), 6);

        // A fresh paint per call, so the band and label colours never touch the shared paints.
        Paint headerPaint=new Paint(Paint.ANTI_ALIAS_FLAG);

        headerPaint.setColor(0x08000000);
        canvas.drawRect(0,y,view.getViewWidth(),y+height,headerPaint);

        headerPaint.setTextSize(textSize);
        float header_text_width = headerPaint.measureText(" 北向 ");
        headerPaint.setColor(0xFFEBEBEB);
        canvas.drawRect(0,y,header_text_width+(textMarginStart*2),y+height,headerPaint);
        headerPaint.setColor(0xFF797979);

        // Adds half the font's total height and subtracts its bottom descent, which centres the
        // text vertically within the band starting at y.
        float baseLine = (y+height/2f + ((headerPaint.getFontMetrics().bottom - headerPaint.getFontMetrics().top)/2 - headerPaint.getFontMetrics().bottom));
        canvas.drawText(" 北向 ", textMarginStart, baseLine, headerPaint);

        // Values start after the label box plus two more margins of gap.
        float startX = header_text_width+(textMarginStart*4);


        String text;
        float measureText;

        // Matches drawChart's skip of the last item: grey placeholders stand in for both figures.
        if (position == view.getItemCount()-1){
            textPaint.setColor(0xFF808080);
            text ="净流入:"+"--";
            measureText=textPaint.measureText(text);
            canvas.drawText(text, startX, baseLine, textPaint);
            startX+=measureText;

            textPaint.setColor(Color.parseColor("#457EF4"));
            text =  "  持仓市值:"+"--";
            canvas.drawText(text, startX, baseLine, textPaint);
            return;
        }


        // Inflow, zero and outflow each get their own label and colour; only outflow is shown as a
        // magnitude.
        if(values[ChartIndex.NORTH_NET_FLOW]>0){
            text ="净流入:"+formatValue(values[ChartIndex.NORTH_NET_FLOW]);
            textPaint.setColor(0xFFC03C33);

        }else if(values[ChartIndex.NORTH_NET_FLOW]==0){
            text ="净流入:"+formatValue(values[ChartIndex.NORTH_NET_FLOW]);
            textPaint.setColor(0xFF808080);
        }else{
            text ="净流出:"+formatValue(Math.abs(values[ChartIndex.NORTH_NET_FLOW]));
            textPaint.setColor(0xFF199D19);
        }
        measureText=textPaint.measureText(text);
        canvas.drawText(text, startX, baseLine, textPaint);
        startX+=measureText;


        // The holding value is placed right after the measured width of the flow text.
        textPaint.setColor(Color.parseColor("#457EF4"));
        text = "  持仓市值:"+formatValue(values[ChartIndex.NORTH_HOLDING_VALUE]);
        canvas.drawText(text, startX, baseLine, textPaint);

    }

    /**
     * Affects only the value text; the "北向" label keeps its fixed 10dp size.
     */
    @Override
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
