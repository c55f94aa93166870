/*
 * On each draw it finds the largest value and splits the width into one slot per entry. It then
 * draws a bar in the middle half of each slot, scaled between a text row kept free at the top and
 * another at the bottom. Entries are maps read by the keys "value" and "name"; setData keeps the
 * given list and redraws.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bar chart: one bar per entry ("name", "value"), heights relative to the largest value, the value
 * above each bar and the name below it.
 */
public class PillarView extends View {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Map<String, String>> mData = new ArrayList<>();

    public PillarView(Context context) {
        this(context, null);
    }

    public PillarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarPaint.setColor(0xFF931111);
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Map<String, String>> data) {
        mData = data;
        invalidate();
    }

    /**
     * A missing key or a non-numeric value counts as 0, since Float.parseFloat throws
     * NullPointerException or NumberFormatException, and both are RuntimeExceptions.
     */
    private static float value(Map<String, String> entry) {
        try {
            return Float.parseFloat(entry.get("value"));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.isEmpty()) {
            return;
        }
        // max starts at 0, so when no value is above 0 every bar stays flat on the bottom line.
        float max = 0;
        for (Map<String, String> entry : mData) {
            max = Math.max(max, value(entry));
        }
        // One text row is 1.5 times the text size; for example, with 15 px rows on a 200 px tall
        // view, the bars span y 15 to 185.
        float line = mTextPaint.getTextSize() * 1.5f;
        float top = line;
        float bottom = getHeight() - line;
        float slot = (float) getWidth() / mData.size();
        for (int i = 0; i < mData.size(); i++) {
            Map<String, String> entry = mData.get(i);
            float center = slot * i + slot / 2;
            // Continuing the example, value 50 with max 100 gives barTop 185 − 170 × 0.5 = 100.
            float barTop = max > 0 ? bottom - (bottom - top) * value(entry) / max : bottom;
            // Bars are half a slot wide: 300 px and three entries give 100 px slots and 50 px
            // bars, each centred in its slot.
            canvas.drawRect(center - slot / 4, barTop, center + slot / 4, bottom, mBarPaint);
            canvas.drawText(String.valueOf(entry.get("value")), center, barTop - line / 4, mTextPaint);
            canvas.drawText(String.valueOf(entry.get("name")), center, getHeight() - line / 4, mTextPaint);
        }
    }
}
