// Stand-in for the K-line chart library fork (com.icechao.klinelib) BaseKChartView: keeps the bars its adapter holds and
// draws them (candles with MA or BOLL lines, or both symbols' change from the left edge when comparing; below them volume,
// MACD, KDJ or north-bound flow). A drag scrolls back in time, a long press shows a crosshair and reports the bar under it,
// a tap is passed to the main or lower area's click listener. The app called the fork's setters by obfuscated names; they
// are named here after their arguments and the app's comments, and settings this plain drawing has no use for are ignored.
package com.icechao.klinelib.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.icechao.klinelib.callback.MaxMinDeal;
import com.icechao.klinelib.entity.KLineEntity;
import com.icechao.klinelib.formatter.DateFormatter;
import com.icechao.klinelib.formatter.ValueFormatter;
import com.icechao.klinelib.utils.Constants;
import com.icechao.klinelib.utils.DateUtil;

import java.util.Date;
import java.util.List;

public abstract class BaseKChartView extends View {
    public static final int MAIN_MA = 1001;
    public static final int MAIN_BOLL = 1002;
    public static final int INDEX_VOL = 4001;
    public static final int INDEX_MACD = 4002;
    public static final int INDEX_KDJ = 4003;
    public static final int INDEX_NORTH = 4007;
    private static final int[] LINE_COLORS = {0xFFE8B33A, 0xFF3F8FE0, 0xFFB05CD6};

    public interface OnSelectedChangedListener {
        /**
         * index -1: the crosshair was released. Otherwise values are the bar's values at the Constants.INDEX_* places;
         * when comparing, index counts from the newest bar (1 = newest) and values are the compared price and the close
         * at the left edge, then the close of the selected bar.
         */
        void onSelectedChanged(BaseKChartView view, int index, float... values);
    }

    private KLineChartAdapter<? extends KLineEntity> adapter;
    private OnSelectedChangedListener selectedListener;
    private OnClickListener mainClickListener;
    private OnClickListener childClickListener;
    private ValueFormatter valueFormatter;
    private ValueFormatter rateFormatter;
    private DateFormatter dateFormatter;
    private MaxMinDeal maxMinDeal;
    private int mainDraw = MAIN_MA;
    private int indexDraw = INDEX_VOL;
    private boolean showVolume = true;
    private boolean compare;
    private String stockName;
    private String compareName;
    private int gridRows = 4;
    private int gridColumns = 4;
    private int logoRes;
    private int increaseColor = 0xFFDD2200;
    private int decreaseColor = 0xFF33AA11;
    private int textColor = Color.GRAY;
    private int gridColor = 0x14000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final float density;
    private final float barWidth;
    private float scrollPx;
    private int selectedIndex = -1;
    private float[] ma5, ma10, ma20, bollUp, bollDn, dif, dea, kdjK, kdjD, kdjJ;
    private float childMin, childMax = 1, lineMin, lineMax = 1;
    private float mainTop, mainBottom, childTop, childBottom;

    public BaseKChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Bars here are a fixed 8 dp wide, and no pinch gesture is handled, unlike the K-line
        // library's chart, which scales its bars when pinched.
        barWidth = 8 * density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                OnClickListener l = e.getY() > mainBottom ? childClickListener : mainClickListener;
                if (l != null) l.onClick(BaseKChartView.this);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (selectedIndex >= 0) {
                    select(e2.getX());
                } else {
                    float max = Math.max(0, (getItemCount() - visibleCount()) * barWidth);
                    scrollPx = Math.max(0, Math.min(max, scrollPx - dx));
                    invalidate();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                select(e.getX());
            }
        });
        // every tap goes to onSingleTapUp, a quick second one too (the app tells a double tap by the time between them)
        gestures.setOnDoubleTapListener(null);
    }

    // ---- data and state

    public void setAdapter(KLineChartAdapter<? extends KLineEntity> adapter) {
        this.adapter = adapter;
        adapter.setDataChangedListener(resetShowPosition -> {
            if (resetShowPosition) scrollPx = 0;
            scrollPx = Math.min(scrollPx, Math.max(0, (getItemCount() - visibleCount()) * barWidth));
            selectedIndex = -1;
            computeIndexes();
            postInvalidate();
        });
        computeIndexes();
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getIndexDrawPosition() {
        return indexDraw;
    }

    /** Date text of the leftmost bar shown. */
    public String getLeftDate() {
        return getItemCount() == 0 ? "" : getDateText(start());
    }

    /** Date text of the bar at index, through the date formatter (default yyyy-MM-dd). */
    public String getDateText(int index) {
        Date date = new Date(adapter.getItem(index).getDate());
        return dateFormatter != null ? dateFormatter.format(date) : DateUtil.DATE_FORMAT.format(date);
    }

    /** Change of value against base, in percent. */
    public float getChangePercent(float value, float base) {
        return base == 0 ? 0 : (value - base) / base * 100;
    }

    /** Y of a value in the lower area's bar scale. */
    public float getChildY(float value) {
        return childBottom - (value - childMin) / (childMax - childMin) * (childBottom - childTop);
    }

    /** Y of a value in the lower area's line scale. */
    public float getChildLineY(float value) {
        return childBottom - (value - lineMin) / (lineMax - lineMin) * (childBottom - childTop);
    }

    /** Clears the crosshair and shows the newest bars again. */
    public void resetChart() {
        selectedIndex = -1;
        scrollPx = 0;
        invalidate();
    }

    public void setCompare(boolean compare) {
        this.compare = compare;
        invalidate();
    }

    public void setCompareNames(String stockName, String compareName) {
        this.stockName = stockName;
        this.compareName = compareName;
    }

    public void setMainDraw(int mainDraw) {
        this.mainDraw = mainDraw;
        invalidate();
    }

    public void setIndexDraw(int indexDraw) {
        this.indexDraw = indexDraw;
        invalidate();
    }

    public void setShowVolume(boolean showVolume) {
        this.showVolume = showVolume;
        invalidate();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnMainChartClickListener(OnClickListener listener) {
        this.mainClickListener = listener;
    }

    public void setOnChildChartClickListener(OnClickListener listener) {
        this.childClickListener = listener;
    }

    public void setMaxMinDeal(MaxMinDeal maxMinDeal) {
        this.maxMinDeal = maxMinDeal;
    }

    // ---- look

    public void setGridRows(int rows) {
        this.gridRows = rows;
    }

    public void setGridColumns(int columns) {
        this.gridColumns = columns;
    }

    public void setLogoResource(int res) {
        this.logoRes = res;
    }

    public void setIncreaseColor(int color) {
        this.increaseColor = color;
    }

    public void setDecreaseColor(int color) {
        this.decreaseColor = color;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setGridLineColor(int color) {
        this.gridColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setRateFormatter(ValueFormatter formatter) {
        this.rateFormatter = formatter;
    }

    public void setDateTimeFormatter(DateFormatter formatter) {
        this.dateFormatter = formatter;
    }

    /** Adjusted or unadjusted prices (0 / 1): the bars given are drawn as they are. */
    public void setDataStatus(int status) {
    }

    // Settings of the fork that this plain drawing does not use.
    public void setAnimLoadData(boolean anim) {
    }

    public void setBetterX(boolean better) {
    }

    public void setBetterSelectedX(boolean better) {
    }

    public void setCandleSolid(boolean solid) {
    }

    public void setShowDateLabel(boolean show) {
    }

    public void setSelectedTouchModel(int model) {
    }

    public void setKlineState(int state) {
    }

    public void setYLabelState(int state) {
    }

    public void setPriceLabelModel(int model) {
    }

    public void setCrossModel(int model) {
    }

    public void setMarketInfoModel(int model) {
    }

    public void setOverScrollRange(int range) {
    }

    public void setMarginTop(int margin) {
    }

    public void setCandleLineWidth(float width) {
    }

    /** Called once the settings are made: draws with them. */
    public void applySettings() {
        invalidate();
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && selectedIndex >= 0) {
            selectedIndex = -1;
            if (selectedListener != null) selectedListener.onSelectedChanged(this, -1);
            invalidate();
        }
        return true;
    }

    private void select(float x) {
        if (getItemCount() == 0) return;
        int start = start();
        selectedIndex = Math.max(start, Math.min(end() - 1, start + (int) (x / barWidth)));
        invalidate();
        if (selectedListener == null) return;
        KLineEntity e = adapter.getItem(selectedIndex);
        if (compare) {
            selectedListener.onSelectedChanged(this, getItemCount() - selectedIndex,
                    comparePrice(start), adapter.getItem(start).getClosePrice(), e.getClosePrice());
            return;
        }
        float[] v = new float[Constants.VALUE_COUNT];
        v[Constants.INDEX_PRE_CLOSE] = e.getPreClosePrice();
        v[Constants.INDEX_HIGH] = e.getHighPrice();
        v[Constants.INDEX_OPEN] = e.getOpenPrice();
        v[Constants.INDEX_LOW] = e.getLowPrice();
        v[Constants.INDEX_CLOSE] = e.getClosePrice();
        v[Constants.INDEX_AMOUNT] = e.getAmount();
        v[Constants.INDEX_VOL] = e.getVolume();
        selectedListener.onSelectedChanged(this, selectedIndex, v);
    }

    // ---- drawing

    private int visibleCount() {
        return Math.max(1, (int) (getWidth() / barWidth));
    }

    private int end() {
        return Math.max(0, getItemCount() - (int) (scrollPx / barWidth));
    }

    private int start() {
        return Math.max(0, end() - visibleCount());
    }

    private float close(int i) {
        return adapter.getItem(i).getClosePrice();
    }

    /** The compared symbol's price at bar i, its prices aligned on the newest bar; NaN where it has none. */
    private float comparePrice(int i) {
        List<Float> prices = adapter.getComparePrices();
        int p = i - (getItemCount() - prices.size());
        return p >= 0 && p < prices.size() ? prices.get(p) : Float.NaN;
    }

    private float x(int i, int start) {
        return (i - start + 0.5f) * barWidth;
    }

    private static float y(float v, float min, float max, float top, float bottom) {
        return max == min ? (top + bottom) / 2 : bottom - (v - min) / (max - min) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float text = 10 * density;
        mainTop = text * 1.6f;
        mainBottom = getHeight() * 0.7f;
        childTop = mainBottom + text * 2;
        childBottom = getHeight() - density;
        paint.setTextSize(text);
        paint.setStrokeWidth(1);
        paint.setColor(gridColor);
        for (int r = 0; r <= gridRows; r++) {
            float y = mainTop + (mainBottom - mainTop) * r / Math.max(1, gridRows);
            canvas.drawLine(0, y, w, y, paint);
        }
        canvas.drawLine(0, childTop, w, childTop, paint);
        canvas.drawLine(0, childBottom, w, childBottom, paint);
        for (int c = 0; c <= gridColumns; c++) {
            float x = w * c / Math.max(1, gridColumns);
            canvas.drawLine(x, mainTop, x, childBottom, paint);
        }
        if (logoRes != 0) {
            Drawable logo = getContext().getDrawable(logoRes);
            if (logo != null) {
                int lw = logo.getIntrinsicWidth(), lh = logo.getIntrinsicHeight();
                int cx = (int) (w / 2), cy = (int) ((mainTop + mainBottom) / 2);
                logo.setBounds(cx - lw / 2, cy - lh / 2, cx + lw / 2, cy + lh / 2);
                logo.draw(canvas);
            }
        }
        int n = getItemCount();
        if (n == 0) return;
        int start = start(), end = end();
        if (compare) {
            drawCompare(canvas, start, end);
        } else {
            drawCandles(canvas, start, end);
        }
        drawChild(canvas, start, end);
        paint.setColor(textColor);
        canvas.drawText(getDateText(start), 0, mainBottom + text * 1.3f, paint);
        String last = getDateText(end - 1);
        canvas.drawText(last, w - paint.measureText(last), mainBottom + text * 1.3f, paint);
        if (selectedIndex >= start && selectedIndex < end) {
            float x = x(selectedIndex, start);
            paint.setColor(textColor);
            canvas.drawLine(x, mainTop, x, childBottom, paint);
            String date = getDateText(selectedIndex);
            canvas.drawText(date, Math.max(0, Math.min(w - paint.measureText(date), x - paint.measureText(date) / 2)),
                    mainTop - text * 0.4f, paint);
        }
    }

    private void drawCandles(Canvas canvas, int start, int end) {
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        float[][] lines = mainDraw == MAIN_BOLL ? new float[][]{bollUp, ma20, bollDn} : new float[][]{ma5, ma10, ma20};
        for (int i = start; i < end; i++) {
            KLineEntity e = adapter.getItem(i);
            max = Math.max(max, e.getHighPrice());
            min = Math.min(min, e.getLowPrice());
            for (float[] line : lines) {
                max = Math.max(max, line[i]);
                min = Math.min(min, line[i]);
            }
        }
        if (maxMinDeal != null) {
            min = (float) maxMinDeal.dealMainMinValue(min);
            max = (float) maxMinDeal.dealMainMaxValue(max);
        }
        for (int i = start; i < end; i++) {
            KLineEntity e = adapter.getItem(i);
            float x = x(i, start);
            paint.setColor(e.getClosePrice() >= e.getOpenPrice() ? increaseColor : decreaseColor);
            paint.setStrokeWidth(density);
            canvas.drawLine(x, y(e.getHighPrice(), min, max, mainTop, mainBottom), x, y(e.getLowPrice(), min, max, mainTop, mainBottom), paint);
            float top = y(Math.max(e.getOpenPrice(), e.getClosePrice()), min, max, mainTop, mainBottom);
            float bottom = y(Math.min(e.getOpenPrice(), e.getClosePrice()), min, max, mainTop, mainBottom);
            canvas.drawRect(x - barWidth * 0.35f, top, x + barWidth * 0.35f, Math.max(bottom, top + 1), paint);
        }
        for (int l = 0; l < lines.length; l++) {
            drawLine(canvas, lines[l], start, end, min, max, mainTop, mainBottom, LINE_COLORS[l]);
        }
        paint.setColor(textColor);
        canvas.drawText(formatValue(valueFormatter, max), 0, mainTop + paint.getTextSize(), paint);
        canvas.drawText(formatValue(valueFormatter, min), 0, mainBottom - paint.getTextSize() * 0.3f, paint);
    }

    /** Both symbols as their change (percent) from the leftmost bar shown. */
    private void drawCompare(Canvas canvas, int start, int end) {
        int n = end - start;
        float[] stock = new float[n], other = new float[n];
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        float stockBase = close(start), otherBase = comparePrice(start);
        for (int i = 0; i < n; i++) {
            stock[i] = getChangePercent(close(start + i), stockBase);
            other[i] = getChangePercent(comparePrice(start + i), otherBase);
            for (float v : new float[]{stock[i], other[i]}) {
                if (Float.isNaN(v)) continue;
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
        }
        drawLine(canvas, stock, 0, n, min, max, mainTop, mainBottom, LINE_COLORS[1]);
        drawLine(canvas, other, 0, n, min, max, mainTop, mainBottom, LINE_COLORS[0]);
        paint.setColor(LINE_COLORS[1]);
        String name = stockName == null ? "" : stockName;
        canvas.drawText(name, 0, mainTop - paint.getTextSize() * 0.4f, paint);
        paint.setColor(LINE_COLORS[0]);
        canvas.drawText(compareName == null ? "" : compareName, paint.measureText(name + "  "), mainTop - paint.getTextSize() * 0.4f, paint);
        paint.setColor(textColor);
        canvas.drawText(formatValue(rateFormatter, max) + "%", 0, mainTop + paint.getTextSize(), paint);
        canvas.drawText(formatValue(rateFormatter, min) + "%", 0, mainBottom - paint.getTextSize() * 0.3f, paint);
    }

    private void drawChild(Canvas canvas, int start, int end) {
        boolean volume = showVolume || indexDraw == INDEX_VOL;
        float[][] lines;
        float[] bars = new float[getItemCount()];
        if (volume) {
            for (int i = start; i < end; i++) bars[i] = adapter.getItem(i).getVolume();
            lines = new float[0][];
        } else if (indexDraw == INDEX_MACD) {
            for (int i = start; i < end; i++) bars[i] = 2 * (dif[i] - dea[i]);
            lines = new float[][]{dif, dea};
        } else if (indexDraw == INDEX_NORTH) {
            for (int i = start; i < end; i++) bars[i] = adapter.getItem(i).getNCE();
            lines = new float[0][];
        } else {
            bars = null;
            lines = new float[][]{kdjK, kdjD, kdjJ};
        }
        float min = volume ? 0 : Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = start; i < end; i++) {
            if (bars != null) {
                min = Math.min(min, Math.min(0, bars[i]));
                max = Math.max(max, Math.max(0, bars[i]));
            }
            for (float[] line : lines) {
                min = Math.min(min, line[i]);
                max = Math.max(max, line[i]);
            }
        }
        if (maxMinDeal != null) {
            max = (float) maxMinDeal.dealChildMaxValue(max);
            min = (float) maxMinDeal.dealChildMinValue(min);
        }
        childMin = min;
        childMax = max == min ? min + 1 : max;
        if (bars != null) {
            paint.setStrokeWidth(1);
            for (int i = start; i < end; i++) {
                KLineEntity e = adapter.getItem(i);
                boolean up = volume ? e.getClosePrice() >= e.getOpenPrice() : bars[i] >= 0;
                paint.setColor(up ? increaseColor : decreaseColor);
                float x = x(i, start);
                float zero = getChildY(0), v = getChildY(bars[i]);
                canvas.drawRect(x - barWidth * 0.35f, Math.min(zero, v), x + barWidth * 0.35f, Math.max(zero, v) + 1, paint);
            }
        }
        for (int l = 0; l < lines.length; l++) {
            drawLine(canvas, lines[l], start, end, childMin, childMax, childTop, childBottom, LINE_COLORS[l]);
        }
        if (indexDraw == INDEX_NORTH && !volume) {
            float[] holding = new float[getItemCount()];
            lineMin = Float.MAX_VALUE;
            lineMax = -Float.MAX_VALUE;
            for (int i = start; i < end; i++) {
                holding[i] = adapter.getItem(i).getNCP();
                lineMin = Math.min(lineMin, holding[i]);
                lineMax = Math.max(lineMax, holding[i]);
            }
            if (lineMax == lineMin) lineMax = lineMin + 1;
            drawLine(canvas, holding, start, end, lineMin, lineMax, childTop, childBottom, LINE_COLORS[1]);
        }
    }

    private void drawLine(Canvas canvas, float[] values, int from, int to, float min, float max, float top, float bottom, int color) {
        paint.setColor(color);
        paint.setStrokeWidth(density);
        for (int i = from + 1; i < to; i++) {
            if (Float.isNaN(values[i - 1]) || Float.isNaN(values[i])) continue;
            canvas.drawLine(x(i - 1, from), y(values[i - 1], min, max, top, bottom),
                    x(i, from), y(values[i], min, max, top, bottom), paint);
        }
    }

    private static String formatValue(ValueFormatter formatter, float value) {
        return formatter != null ? formatter.format(value) : String.valueOf(value);
    }

    // ---- derived lines: MA 5/10/20, BOLL(20, 2), MACD(12, 26, 9), KDJ(9, 3, 3)

    private float[] average(int period) {
        int n = getItemCount();
        float[] out = new float[n];
        float sum = 0;
        for (int i = 0; i < n; i++) {
            sum += close(i);
            if (i >= period) sum -= close(i - period);
            out[i] = sum / Math.min(i + 1, period);
        }
        return out;
    }

    private void computeIndexes() {
        int n = getItemCount();
        ma5 = average(5);
        ma10 = average(10);
        ma20 = average(20);
        bollUp = new float[n];
        bollDn = new float[n];
        dif = new float[n];
        dea = new float[n];
        kdjK = new float[n];
        kdjD = new float[n];
        kdjJ = new float[n];
        float ema12 = 0, ema26 = 0, k = 50, d = 50;
        for (int i = 0; i < n; i++) {
            float c = close(i);
            int from = Math.max(0, i - 19);
            float var = 0;
            for (int t = from; t <= i; t++) var += (close(t) - ma20[i]) * (close(t) - ma20[i]);
            float sd = (float) Math.sqrt(var / (i - from + 1));
            bollUp[i] = ma20[i] + 2 * sd;
            bollDn[i] = ma20[i] - 2 * sd;
            ema12 = i == 0 ? c : ema12 + (c - ema12) * 2 / 13f;
            ema26 = i == 0 ? c : ema26 + (c - ema26) * 2 / 27f;
            dif[i] = ema12 - ema26;
            dea[i] = i == 0 ? dif[i] : dea[i - 1] + (dif[i] - dea[i - 1]) * 2 / 10f;
            float high = -Float.MAX_VALUE, low = Float.MAX_VALUE;
            for (int t = Math.max(0, i - 8); t <= i; t++) {
                high = Math.max(high, adapter.getItem(t).getHighPrice());
                low = Math.min(low, adapter.getItem(t).getLowPrice());
            }
            float rsv = high == low ? 50 : (c - low) / (high - low) * 100;
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            kdjK[i] = k;
            kdjD[i] = d;
            kdjJ[i] = 3 * k - 2 * d;
        }
    }
}
