/*
 * Draws its series in one onDraw pass. It first finds the value range over all points not skipped,
 * rounds that outward to multiples of scale, and measures the widest axis label to place the
 * plot's left edge. It then draws the grid, the labels and one path per series. setData, setScale,
 * setUnit and setValueFormatter each store their value and request a redraw, with scale and unit
 * falling back to 1 and empty on bad input. Each point's x comes from its hhmm time mapped to a
 * minute slot, so gaps in the data are bridged by straight segments.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.GphqtjzdfBean;

/**
 * 看盘分时折线图：一个交易日（9:30-11:30、13:00-15:00，共 242 个分钟点）上画多条序列，每条用自己的颜色。
 * 纵轴范围向外取整到 scale 的倍数，刻度文字由 ValueFormatter 加单位给出。
 */
public class KPChartView extends View {
    /**
     * 121 morning minutes from 9:30 to 11:30 and 121 afternoon minutes from 13:00 to 15:00, both
     * ends included.
     */
    private static final int POINTS = 242;

    public interface ValueFormatter {
        String format(double value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<GphqtjzdfBean> data = new ArrayList<>();
    private float scale = 1;
    private String unit = "";
    /**
     * The default prints the raw double; setValueFormatter stores whatever formatter it is given.
     */
    private ValueFormatter valueFormatter = value -> String.valueOf(value);

    public KPChartView(Context context) {
        this(context, null);
    }

    public KPChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        gridPaint.setColor(0xFFEEEEEE);
        gridPaint.setStrokeWidth(1);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(10 * density);
    }

    public void setData(List<GphqtjzdfBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale <= 0 ? 1 : scale;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
        invalidate();
    }

    /**
     * Minute of the trading day for hhmm: 930 gives 0, 1130 gives 120, 1300 gives 121, 1500 gives 241.
     */
    private static int indexOf(int hhmm) {
        // Worked: 1045 gives 645 minutes and, being at most 1130, maps to 645 - 570 = 75; 1400
        // gives 840 - 780 + 121 = 181.
        int minutes = hhmm / 100 * 60 + hhmm % 100;
        int index = hhmm <= 1130 ? minutes - 570 : minutes - 780 + 121;
        // Times before 9:30 clamp to slot 0 and times after 15:00 clamp to slot 241.
        return Math.max(0, Math.min(POINTS - 1, index));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (GphqtjzdfBean series : data) {
            if (series.getDatas() == null) continue;
            for (GphqtjzdfBean.GpData point : series.getDatas()) {
                float v = point.getZdfFloat();
                // Points whose value equals Float.MIN_VALUE are left out here and again when
                // drawing.
                if (v == Float.MIN_VALUE) continue;
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
        }
        // With no usable point, max stays below min, and the range then defaults to 0..scale.
        if (max < min) {
            max = scale;
            min = 0;
        }
        // Outward rounding: with scale 0.5, values from 0.3 to 1.2 become 0 to 1.5.
        max = (float) Math.ceil(max / scale) * scale;
        min = (float) Math.floor(min / scale) * scale;
        // A flat series on a multiple of scale, e.g. all 2.0 with scale 1, gives max 3 and min 2,
        // so the y division below has a nonzero span.
        if (max == min) {
            max += scale;
        }

        float textHeight = textPaint.getTextSize();
        int rows = 4;
        float labelWidth = 0;
        for (int i = 0; i <= rows; i++) {
            // Labels are measured before layout because the widest one, unit included, sets the
            // left edge of the plot.
            labelWidth = Math.max(labelWidth, textPaint.measureText(valueFormatter.format(max - (max - min) * i / rows) + unit));
        }
        float left = labelWidth + textHeight / 2;
        float top = textHeight / 2;
        float right = getWidth() - textHeight / 2;
        float bottom = getHeight() - textHeight * 1.5f;
        // A view too small for the labels and margins draws nothing past this point.
        if (right <= left || bottom <= top) return;

        for (int i = 0; i <= rows; i++) {
            float y = top + (bottom - top) * i / rows;
            canvas.drawLine(left, y, right, y, gridPaint);
            double value = max - (max - min) * i / rows;
            String label = valueFormatter.format(value) + unit;
            // Right-aligned just left of the plot and lowered by a third of the text size so it
            // sits roughly centred on its grid line.
            canvas.drawText(label, left - textHeight / 4 - textPaint.measureText(label), y + textHeight / 3, textPaint);
        }
        canvas.drawText("9:30", left, getHeight() - textHeight / 3, textPaint);
        String noon = "11:30/13:00";
        canvas.drawText(noon, (left + right - textPaint.measureText(noon)) / 2, getHeight() - textHeight / 3, textPaint);
        canvas.drawText("15:00", right - textPaint.measureText("15:00"), getHeight() - textHeight / 3, textPaint);

        // 241 intervals across the width, one per minute slot.
        float step = (right - left) / (POINTS - 1);
        for (GphqtjzdfBean series : data) {
            if (series.getDatas() == null) continue;
            Path path = new Path();
            boolean started = false;
            for (GphqtjzdfBean.GpData point : series.getDatas()) {
                float v = point.getZdfFloat();
                if (v == Float.MIN_VALUE) continue;
                float x = left + indexOf(point.getSjInt()) * step;
                // Worked: min 0, max 1.5, top 5 and bottom 185 with v 0.75 give y = 185 - 0.5 *
                // 180 = 95.
                float y = bottom - (v - min) / (max - min) * (bottom - top);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
            }
            // A series color of 0 is drawn gray.
            linePaint.setColor(series.getColor() == 0 ? Color.GRAY : series.getColor());
            canvas.drawPath(path, linePaint);
        }
    }
}
