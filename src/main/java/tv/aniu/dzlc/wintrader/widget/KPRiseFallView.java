/*
 * Draws an eleven-column bar chart of integer counts, with each count printed above its bar, a
 * fixed range label below it, and a logo bitmap in the top-right corner. Columns 0–4 are red,
 * column 5 is gray and columns 6–10 are green. onSizeChanged derives the chart rectangle, the bar
 * width and the logo position from the view size. setData parses the values, keeps their maximum
 * for scaling and requests a redraw. onDraw always draws the logo, but draws the bars only when
 * data is present. Because drawCandle reads mList and mainR, it needs setData to supply at least
 * eleven parseable items and needs onSizeChanged to have run first.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class KPRiseFallView extends View {
    //总行数
    private final int rowCount = 11;
    private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mList;
    private Rect mainR;
    private int maxValue;
    private final int dp8 = DisplayUtil.dip2px(8);
    private final int dp14 = DisplayUtil.dip2px(14);
    private final int dp10 = DisplayUtil.dip2px(10);
    /**
     * The labels line up by index with mList, so the label at position i is drawn under bar i.
     */
    private final String[] textArray = {"涨停", ">5%", "5~3%", "3~1%", "1~0%", "平", "0~1%", "1~3%", "3~5%", "5%<", "跌停"};
    /**
     * Holds the pixel width of one bar, which is recomputed whenever the view size changes.
     */
    private float candleW;

    private Bitmap logoBitmap;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float logoLeft;
    private float logoTop;

    public KPRiseFallView(Context context) {
        super(context);
        init();
    }

    public KPRiseFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KPRiseFallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KPRiseFallView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void drawCandle(Canvas canvas) {
        for (int i = 0; i < rowCount; i++) {
            // Each column advances by the bar width plus a dp10 gap. Example: with a mainR width
            // of 1000px and dp10 = 30, candleW = (1000 - 300) / 11 ≈ 63.6, so the last bar ends at
            // 10 × 93.6 + 63.6 = 1000, exactly at mainR.right.
            float w = candleW + dp10;
            float left = mainR.left + w * i;
            float top = 0;
            Paint paint;
            if (i < 5) {
                paint = redPaint;
            } else if (i == 5) {
                paint = grayPaint;
            } else {
                paint = greenPaint;
            }
            //文字
            top = getY(Integer.parseInt(mList.get(i)));
            canvas.drawRect(left, getY(Integer.parseInt(mList.get(i))), left + candleW, mainR.bottom, paint);
            float wordW = paint.measureText(mList.get(i));
            // Shifts the text left by half its measured width so that it sits centred over the
            // bar.
            float centerPin = candleW / 2 + left - wordW / 2;
            canvas.drawText(mList.get(i), centerPin, top - dp8 / 2f, paint);
            String label = textArray[i];
            float textW = textPaint.measureText(label);
            // Places the label baseline dp14 below the chart, inside the dp20 strip that
            // onSizeChanged leaves under mainR.
            canvas.drawText(label, left + candleW / 2 - textW / 2, mainR.bottom + dp14, textPaint);
        }
    }

    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * Scales linearly so that the maximum value reaches dp14 below the chart top, which leaves
     * room for its count text. Example: with a height of 600, dp14 = 42 and maxValue = 200, a
     * value of 100 gives bottom - 558 / 200 × 100 = bottom - 279. A maxValue of zero returns
     * bottom, which gives zero-height bars and avoids a division by zero.
     */
    private float getY(float value) {
        if (maxValue == 0) {
            return mainR.bottom;
        }
        return mainR.bottom - (mainR.height() - dp14) * 1f / maxValue * value;
    }

    /**
     * Runs from every constructor to load the logo and to give the three bar paints their colours,
     * all with 12dp text.
     */
    private void init() {
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);

        redPaint.setColor(getContext().getResources().getColor(R.color.color_D74A40_100));
        redPaint.setTextSize(DisplayUtil.dip2px(12));
        redPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        greenPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
        greenPaint.setTextSize(DisplayUtil.dip2px(12));
        greenPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        grayPaint.setColor(getContext().getResources().getColor(R.color.color_808080_100));
        grayPaint.setTextSize(DisplayUtil.dip2px(12));
        grayPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        textPaint.setTextSize(DisplayUtil.dip2px(12));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画logo
        drawLogo(canvas);

        if (null == mList || mList.isEmpty())
            return;
        drawCandle(canvas);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the chart dp10 on the left and right and reserves dp20 at the bottom for the
        // range labels.
        mainR = new Rect(dp10, 0, w - dp10, h - dp10 * 2);
        candleW = (mainR.width() - 10 * dp10) * 1f / rowCount;
        logoTop = mainR.top + DisplayUtil.dip2px(4);
        // Keeps the logo 4dp inside the top-right corner of the chart area.
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
    }

    /**
     * @param values size 11 个
     * @throws NumberFormatException
     */
    public void setData(List<String> values) {
        // The list is kept by reference, and onDraw parses each item again on every draw.
        this.mList = values;
        // Starts the maximum at MIN_VALUE so that the first parsed value always replaces it. A
        // null list throws when the loop starts, and any non-integer string throws
        // NumberFormatException.
        maxValue = Integer.MIN_VALUE;
        for (String v : values) {
            maxValue = Math.max(maxValue, Integer.parseInt(v));
        }
        invalidate();
    }
}
