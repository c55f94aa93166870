/*
 * Draws a bar-and-line chart from a list set through setData, scaled to the view's own size on
 * each onDraw. setData swaps in the list, turning null into an empty list, and requests a redraw.
 * onDraw first scans the list for the largest absolute net amount and for the price range. It then
 * lays the bars and the price path into equal slots, and last labels the first and last month and
 * the top price.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.aniu.dzlc.wintrader.bean.BigMonthOrderBean;

/**
 * 大单月度图：每月一根净额柱（流入红、流出绿，以零线为界），叠加收盘价折线；横轴为月份。
 */
public class BigMonthOrderView extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the caller's list by reference, so edits to that list show on the next redraw.
     */
    private List<BigMonthOrderBean> data = new ArrayList<>();

    public BigMonthOrderView(Context context) {
        this(context, null);
    }

    public BigMonthOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Line width and text size are given in dp and turned into pixels through the display
        // density.
        float density = getResources().getDisplayMetrics().density;
        pricePaint.setStyle(Paint.Style.STROKE);
        pricePaint.setStrokeWidth(density);
        pricePaint.setColor(0xFF457EF4);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(10 * density);
    }

    public void setData(List<BigMonthOrderBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty list draws nothing, which also keeps the division by data.size() below from
        // running on zero.
        if (data.isEmpty()) return;
        double maxAmount = 0;
        double maxPrice = -Double.MAX_VALUE;
        double minPrice = Double.MAX_VALUE;
        for (BigMonthOrderBean bean : data) {
            maxAmount = Math.max(maxAmount, Math.abs(bean.getNetAmount()));
            maxPrice = Math.max(maxPrice, bean.getPrice());
            minPrice = Math.min(minPrice, bean.getPrice());
        }
        // All-zero amounts or a flat price would divide by zero; widening the span to 1 puts zero
        // bars flat on the zero line and a flat price line on the bottom edge.
        if (maxAmount == 0) maxAmount = 1;
        if (maxPrice == minPrice) maxPrice = minPrice + 1;

        float textHeight = textPaint.getTextSize();
        float top = textHeight;
        float bottom = getHeight() - textHeight * 1.5f;
        // The zero line sits halfway, so the largest inflow reaches top and the largest outflow
        // reaches the same distance below zero, which is exactly bottom.
        float zero = (top + bottom) / 2;
        float slot = (float) getWidth() / data.size();
        Path pricePath = new Path();
        for (int i = 0; i < data.size(); i++) {
            BigMonthOrderBean bean = data.get(i);
            // Example: width 300 and 3 months give slot 100 and centres 50, 150 and 250, and each
            // bar spans half a slot around its centre.
            float center = slot * i + slot / 2;
            // Worked: top 10 and bottom 190 give zero 100; a netAmount of -50 with maxAmount 100
            // gives barTop 145, and the min/max in drawRect turn that into a rect from 100 down to
            // 145.
            float barTop = (float) (zero - bean.getNetAmount() / maxAmount * (zero - top));
            barPaint.setColor(bean.getNetAmount() >= 0 ? 0xFFD74A40 : 0xFF199D19);
            canvas.drawRect(center - slot / 4, Math.min(barTop, zero), center + slot / 4, Math.max(barTop, zero), barPaint);
            // The price line uses the full top-to-bottom height on its own scale, apart from the
            // bars, so the lowest price lies on bottom and the highest on top.
            float priceY = (float) (bottom - (bean.getPrice() - minPrice) / (maxPrice - minPrice) * (bottom - top));
            if (i == 0) {
                pricePath.moveTo(center, priceY);
            } else {
                pricePath.lineTo(center, priceY);
            }
        }
        canvas.drawPath(pricePath, pricePaint);
        // First and last month under the axis.
        String first = label(data.get(0).getStartTime());
        String last = label(data.get(data.size() - 1).getStartTime());
        canvas.drawText(first, 0, getHeight() - textHeight / 3, textPaint);
        canvas.drawText(last, getWidth() - textPaint.measureText(last), getHeight() - textHeight / 3, textPaint);
        // Shows maxPrice after the flat-price widening above, with two decimals and a dot as the
        // decimal mark.
        String maxLabel = String.format(Locale.CHINA, "%.2f", maxPrice);
        // y is the text baseline, so the label rests in the text-height margin above the plot.
        canvas.drawText(maxLabel, getWidth() - textPaint.measureText(maxLabel), top, textPaint);
    }

    /**
     * "2023-05-01" or "20230501" gives "2023-05".
     */
    private static String label(String startTime) {
        // Null gives an empty label; a string with fewer than six digits comes back unchanged.
        if (startTime == null) return "";
        // Stripping non-digits lets separated and compact dates yield the same first six digits,
        // year then month.
        String digits = startTime.replaceAll("\\D", "");
        return digits.length() >= 6 ? digits.substring(0, 4) + "-" + digits.substring(4, 6) : startTime;
    }
}
