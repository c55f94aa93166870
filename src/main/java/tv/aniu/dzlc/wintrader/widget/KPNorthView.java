/*
 * Draws a dual-axis chart in a custom Android view. Each data row is a list of strings: index 0 is
 * a day date, index 1 a line value and index 2 a bar value drawn up or down from a zero baseline.
 * setData scans the rows for the min and max of both series and pads them. onSizeChanged fixes the
 * plot rectangle, and onDraw maps values into it. Touches go through onTouchEvent and a
 * GestureDetector, which set two selection flags; onSelectedChange turns the touch x into a row
 * index, and drawSelect paints a tooltip for that row.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.List;
import java.util.Locale;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GgttjBean;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class KPNorthView extends View {
  private Bitmap logoBitmap;
  private Paint logoPaint;
  private float logoTop;
  private float logoLeft;

  /**
   * Width of one row's column in pixels, recomputed by onPreDraw on every draw. zeroHeight is the
   * y of bar value 0 in the same pass.
   */
  private float candleW;
  private float zeroHeight;
  private int gridRows = 4;
  private int gridColumns = 4;
  /**
   * Plot rectangle: full width, from dp12 below the top down to 90% of the height. The bottom 10%
   * holds the date labels. Null until the first onSizeChanged.
   */
  private Rect mainR;

  /**
   * Width of the label gutters on the left and right of the plot. All x math offsets columns by
   * this value.
   */
  private final int dp40 = DisplayUtil.dip2px(40);
  private final int dp60 = DisplayUtil.dip2px(60);
  private final int dp10 = DisplayUtil.dip2px(10);

  private final int dp8 = DisplayUtil.dip2px(8);
  private final int dp12 = DisplayUtil.dip2px(12);
  private final int dp14 = DisplayUtil.dip2px(14);
  private int candlePadding = 1;
  /**
   * Added to text y so that labels drawn near a grid line sit on it. drawText places the baseline,
   * not the top, at the given y.
   */
  private int baseLine = dp8;

  private float candleMin;
  private float candleMax;
  private float lineMin;
  private float lineMax;

  private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * showSelect is the long-press tooltip, shown only while the finger is down. showClickSelect is
   * the tap tooltip, which persists until the next tap. selectIndex -1 means no row.
   */
  private boolean showSelect;
  private boolean showClickSelect;
  private int selectIndex;
  private GestureDetectorCompat gestureDetector;
  private GgttjBean.IndexBean mData;

  /**
   * All four constructors reset the same state and then call init. The extremes start inverted so
   * that the first value seen in setData replaces them.
   */
  public KPNorthView(Context context) {
    super(context);
    showSelect = false;
    showClickSelect = false;
    selectIndex = -1;
    candleW = 0;
    logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    candleMax = Float.MIN_VALUE;
    candleMin = Float.MAX_VALUE;
    lineMax = Float.MIN_VALUE;
    lineMin = Float.MAX_VALUE;
    init();
  }

  public KPNorthView(Context context, AttributeSet attrs) {
    super(context, attrs);
    showSelect = false;
    showClickSelect = false;
    selectIndex = -1;
    candleW = 0;
    logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    candleMax = Float.MIN_VALUE;
    candleMin = Float.MAX_VALUE;
    lineMax = Float.MIN_VALUE;
    lineMin = Float.MAX_VALUE;
    init();
  }

  public KPNorthView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    showSelect = false;
    showClickSelect = false;
    selectIndex = -1;
    candleW = 0;
    logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    candleMax = Float.MIN_VALUE;
    candleMin = Float.MAX_VALUE;
    lineMax = Float.MIN_VALUE;
    lineMin = Float.MAX_VALUE;
    init();
  }

  public KPNorthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    showSelect = false;
    showClickSelect = false;
    selectIndex = -1;
    candleW = 0;
    logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    candleMax = Float.MIN_VALUE;
    candleMin = Float.MAX_VALUE;
    lineMax = Float.MIN_VALUE;
    lineMin = Float.MAX_VALUE;
    init();
  }

  private void init() {
    logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);
    redPaint.setColor(getContext().getResources().getColor(R.color.color_D74A40_100));
    greenPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
    bluePaint.setColor(getContext().getResources().getColor(R.color.color_457EF4_100));
    bluePaint.setStrokeWidth(DisplayUtil.dip2px(1));

    textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
    textPaint.setStrokeWidth(DisplayUtil.dip2px(2));
    textPaint.setTextSize(dp12);

    selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
    selectTextPaint.setStrokeWidth(DisplayUtil.dip2px(2));
    selectTextPaint.setTextSize(dp12);

    selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
    selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
    gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
      @Override
      public void onLongPress(MotionEvent e) {
        // A long press replaces any tap tooltip and starts live tracking. Later ACTION_MOVE events
        // reach onSelectedChange because showSelect is now true.
        showSelect = true;
        showClickSelect = false;
        onSelectedChange(e);
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        // A tap toggles: a second tap hides the tooltip, and the first one shows it and cancels
        // any long-press state.
        if (showClickSelect) {
          showClickSelect = false;
          invalidate();
        } else {
          showClickSelect = true;
          showSelect = false;
          onSelectedChange(e);
        }
        return true;
      }
    });
  }

  /**
   * Each setter takes a color resource id, not a color value. None calls invalidate, so the change
   * shows on the next draw.
   */
  public void setRedColor(int color) {
    redPaint.setColor(getContext().getResources().getColor(color));
  }

  public void setGreenColor(int color) {
    greenPaint.setColor(getContext().getResources().getColor(color));
  }

  public void setBlueColor(int color) {
    bluePaint.setColor(getContext().getResources().getColor(color));
  }

  public void setTextColor(int color){
    textPaint.setColor(getContext().getResources().getColor(color));
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    mainR = new Rect(0, dp12, getWidth(), (int) (getHeight() * 0.9));
    logoTop = mainR.top + DisplayUtil.dip2px(4);
    logoLeft = mainR.right - dp40 - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
  }

  /**
   * Maps a bar value to y. Both branches equal zero - scale * candle. For example, height 400,
   * bottom 412, min -10, max 30 gives scale 10 px/unit and zero at 312. Value 15 maps to 162 and
   * value -5 to 362.
   */
  private float getCandleHeight(float candle) {
    float height;
    float zero = mainR.bottom - (mainR.height() / (candleMax - candleMin)) * (0 - candleMin);
    if (candle > 0) {
      height = zero - (mainR.height() / (candleMax - candleMin)) * candle;
    } else {
      height = zero + (mainR.height() / (candleMax - candleMin)) * (0 - candle);
    }
    return height;
  }

  /**
   * Linear map with lineMin at mainR.bottom and lineMax at mainR.top.
   */
  private float getLineHeight(float EMA) {
    return mainR.bottom - (mainR.height() / (lineMax - lineMin)) * (EMA - lineMin);
  }

  private void drawLogo(Canvas canvas) {
    canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
  }

  /**
   * Must run before drawMainArea and drawSelect, which read candleW and zeroHeight. Example: plot
   * width 1080 and dp40 120 with 60 rows gives (1080 - 240) / 60 = 14 px, so the bars get 3 px
   * padding. Narrower columns lose their gap so bars stay visible.
   */
  private void onPreDraw() {
    candleW = (1.0f * (mainR.width() - (dp40 * 2))) / mData.getDataArray().size();
    if (candleW < 5) {
      candlePadding = 0;
    } else if (candleW < 10) {
      candlePadding = 1;
    } else {
      candlePadding = 3;
    }
    zeroHeight = mainR.bottom - (mainR.height() / (candleMax - candleMin)) * (0 - candleMin);
  }

  private void onSelectedChange(MotionEvent e) {
    // Outside the column area (either gutter, or below the plot) only the long-press tooltip is
    // hidden. A tap tooltip keeps its last index. Since mainR.left is 0, mainR.width() equals its
    // right edge.
    if (e.getX() <= dp40 || e.getX() >= mainR.width() - dp40 || e.getY() >= mainR.bottom) {
      showSelect = false;
      invalidate();
    } else {
      if (mData != null && mData.getDataArray().size() > 0) {
        selectIndex = calculateSelectedX(e.getX());
        invalidate();
      }
    }
  }

  private int calculateSelectedX(float selectX) {
    // Truncates to a column index. With x = dp40 + 2.5 * candleW this gives 2. drawSelect
    // range-checks the result against the current data.
    return (int) (((selectX - dp40) / candleW));
  }

  private void drawSelect(Canvas canvas) {
    try {
      if (!showSelect && !showClickSelect) {
        return;
      }
      // no valid point selected for the current data
      if (selectIndex < 0 || selectIndex >= mData.getDataArray().size()) {
        return;
      }

      // The bubble is 2 * 68dp wide and dp60 tall. It is centered vertically on the line point,
      // but its top is clamped to the plot top.
      int selectRectWidth = DisplayUtil.dip2px(68);
      // x of the centre of the selected column, where the arrow tip points.
      float eastX = (dp40 + ((selectIndex + 0.5f) * candleW));
      float pointY = getLineHeight(Float.parseFloat(mData.getDataArray().get(selectIndex).get(1)));
      float rectTop = pointY - dp60 / 2f < mainR.top ? mainR.top : pointY - dp60 / 2f;
      float rectBottom = rectTop + dp60;
      float left;
      // Points in the left half get the bubble to their right and points in the right half get it
      // to their left, so the box stays inside the view. The arrow is a triangle from 2 px off the
      // point to a 16dp tall edge on the box.
      if (eastX < mainR.width() / 2f) {
        left = eastX + dp8;
        float right = left + 2 * selectRectWidth;
        Path path = new Path();
        path.moveTo(eastX + 2, pointY);
        path.lineTo(left, pointY - dp8);
        path.lineTo(left, rectTop);
        path.lineTo(right, rectTop);
        path.lineTo(right, rectBottom);
        path.lineTo(left, rectBottom);
        path.lineTo(left, pointY + dp8);
        path.close();
        canvas.drawPath(path, selectPaint);
      } else {
        float right = eastX - dp8;
        left = right - 2 * selectRectWidth;
        Path path = new Path();
        path.moveTo(eastX - 2, pointY);
        path.lineTo(right, pointY - dp8);
        path.lineTo(right, rectTop);
        path.lineTo(left, rectTop);
        path.lineTo(left, rectBottom);
        path.lineTo(right, rectBottom);
        path.lineTo(right, pointY + dp8);
        path.close();
        canvas.drawPath(path, selectPaint);
      }
      List<String> data = mData.getDataArray().get(selectIndex);
      String dateText = data.get(0);
      dateText = DateUtils.FORMAT_DAY_DATE_TIME.format(DateUtils.parseDate(DateUtils.FORMAT_DAY_YMD, dateText).getTime());
      selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
      canvas.drawText(dateText, left + dp8, rectTop + dp8 + baseLine, selectTextPaint);

      String emaText = "上证指数：" + getFormatValue(Float.parseFloat(data.get(1)));
      selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_457EF4_100));
      canvas.drawText(emaText, left + dp8, rectTop + dp8 * 3 + baseLine, selectTextPaint);

      // Bar values are multiplied by 10000 before formatting. Their color follows the sign of the
      // raw value, with green for negative.
      float candle = Float.parseFloat(data.get(2)) * 10000;
      String candleText = "港股通：" + getFormatValue(candle);
      if (Float.parseFloat(data.get(2)) < 0) {
        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
      } else {
        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
      }
      canvas.drawText(candleText, left + dp8, rectTop + dp8 * 5 + baseLine, selectTextPaint);
    } catch (NumberFormatException | Resources.NotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  @SuppressLint("DrawAllocation")
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Grid and logo are drawn even without data. The data layers wait until setData has supplied
    // rows.
    drawGrid(canvas);
    drawLogo(canvas);
    if (mData == null) {
      return;
    }
    onPreDraw();
    drawLeftRightArea(canvas);
    drawMainArea(canvas);
    drawDownArea(canvas);
    drawSelect(canvas);
  }

  private void drawDownArea(Canvas canvas) {
    float bottom = mainR.bottom + dp10 + baseLine;
    // gridColumns + 1 ticks evenly spaced across the column area. A tick's label is the date of
    // row i * step, and the last tick always uses the last row. Example: 22 rows give step 5, so
    // rows 0, 5, 10, 15 and 21. With 3 rows the step is clamped to 1 and the index to 2.
    float stepW = (mainR.width() - (dp40 * 2)) * 1.0f / gridColumns;
    if (mData.getDataArray().isEmpty()) {
      return;
    }
    int step = Math.max(1, mData.getDataArray().size() / gridColumns);

    Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    tickPaint.setColor(getContext().getResources().getColor(R.color.color_000000_8));
    tickPaint.setStrokeWidth(1);
    String text;
    for (int i = 0; i <= gridColumns; i++) {
      if (i == gridColumns) {
        text = mData.getDataArray().get(mData.getDataArray().size() - 1).get(0);
      } else {
        text = mData.getDataArray().get(Math.min(i * step, mData.getDataArray().size() - 1)).get(0);
      }
      text = DateUtils.FORMAT_DAY_DATE_TIME.format(DateUtils.parseDate(DateUtils.FORMAT_DAY_YMD, text).getTime());

      float lineX = dp40 + i * stepW;
      canvas.drawLine(lineX, mainR.bottom, lineX, mainR.bottom + dp8, tickPaint);
      canvas.drawText(text, lineX - (this.textPaint.measureText(text) / 2f), bottom, this.textPaint);
    }
  }

  private void drawMainArea(Canvas canvas) {
    if (mData == null) {
      return;
    }
    for (int i = 0; i < mData.getDataArray().size(); i++) {
      List<String> data = mData.getDataArray().get(i);
      float candleVal = Float.parseFloat(data.get(2));
      // Column i starts at dp40 + i * candleW, inset by candlePadding on both sides. Positive bars
      // run red from their height down to the zero line, and others run green from the zero line
      // downward.
      float x = dp40 + (candleW * i) + candlePadding;
      if (candleVal > 0) {
        canvas.drawRect(x, getCandleHeight(candleVal), x + candleW - (candlePadding * 2), zeroHeight, redPaint);
      } else {
        canvas.drawRect(x, zeroHeight, x + candleW - (candlePadding * 2), getCandleHeight(candleVal), greenPaint);
      }
      if (i > 0) {
        // Joins the centres of columns i - 1 and i, so the line starts half a column in from the
        // left gutter.
        float lastX = dp40 + ((i - 0.5f) * candleW);
        float lastY = getLineHeight(Float.parseFloat(mData.getDataArray().get(i - 1).get(1)));
        float currentX = lastX + candleW;
        float currentY = getLineHeight(Float.parseFloat(data.get(1)));
        canvas.drawLine(lastX, lastY, currentX, currentY, bluePaint);
      }
    }
  }

  private void drawLeftRightArea(Canvas canvas) {
    // area is integer-divided, so the last grid line can sit a few pixels above mainR.bottom. With
    // height 403 it lands at top + 400.
    int area = mainR.height() / gridRows;
    float lineMargin = (lineMax - lineMin) / gridRows;
    float candleMargin = (candleMax - candleMin) / gridRows;
    for (int i = 0; i <= gridRows; i++) {
      float y = mainR.top + area * i;
      // Left labels run from lineMax down to lineMin, right-aligned 3 px inside the left gutter.
      canvas.drawText(getYFormatValue(lineMax - lineMargin * i), dp40 - 3 - textPaint.measureText(getYFormatValue(lineMax - lineMargin * i)), y - dp10 / 2f + baseLine, textPaint);
      // Right labels scale the bar value by 10000 and formatNorthValue then divides by 10^8. The
      // net effect is value / 10000 rounded to a whole number, so 52000 prints "5".
      canvas.drawText(formatNorthValue((candleMax - candleMargin * i) * 10000), mainR.right - dp40 + 3, y - dp10 / 2f + baseLine, textPaint);
    }
  }

  private void drawGrid(Canvas canvas) {
    Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    gridPaint.setColor(getContext().getResources().getColor(R.color.color_000000_8));
    gridPaint.setStrokeWidth(1);

    int area = mainR.height() / gridRows;
    for (int i = 0; i <= gridRows; i++) {
      float y = mainR.top + area * i;
      canvas.drawLine(dp40, y, mainR.right - dp40, y, gridPaint);
    }
    canvas.drawLine(dp40, mainR.top, dp40, mainR.bottom, gridPaint);
    canvas.drawLine(mainR.right - dp40, mainR.top, mainR.right - dp40, mainR.bottom, gridPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A second finger cancels the long-press tooltip. Events still go to the gesture detector
    // below.
    if (event.getPointerCount() > 1) {
      // 手势操作时隐藏选中布局
      showSelect = false;
      invalidate();
    }

    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      // On lift the long-press tooltip is cleared first. The gesture detector then sees the same
      // ACTION_UP and may fire onSingleTapUp, which toggles the tap tooltip.
      case MotionEvent.ACTION_UP:
        showSelect = false;
        invalidate();
        break;
      case MotionEvent.ACTION_MOVE:
        if (showSelect) {
          onSelectedChange(event);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        showSelect = false;
        invalidate();
        break;
    }
    gestureDetector.onTouchEvent(event);
    // Always consuming the event keeps the whole gesture stream coming to this view.
    return true;
  }

  public void setData(GgttjBean.IndexBean index) {
    this.mData = index;

    // Float.MIN_VALUE is the smallest positive float. If every bar value is negative, candleMax
    // stays just above zero, which keeps the zero line at the top edge.
    candleMax = Float.MIN_VALUE;
    candleMin = Float.MAX_VALUE;
    lineMax = Float.MIN_VALUE;
    lineMin = Float.MAX_VALUE;

    showClickSelect = false;
    showSelect = false;

    float candleVal;
    float lineVal;
    for (List<String> row : index.getDataArray()) {
      lineVal = Float.parseFloat(row.get(1));
      candleVal = Float.parseFloat(row.get(2));
      candleMax = Math.max(candleMax, candleVal);
      candleMin = Math.min(candleMin, candleVal);
      lineMax = Math.max(lineMax, lineVal);
      lineMin = Math.min(lineMin, lineVal);
    }
    // Widens both ranges so extremes don't touch the plot edges. A positive min shrinks by 4% and
    // a negative min grows by 3%: min 20 becomes 19.2 and -50 becomes -51.5. A line range of
    // 3000..3300 becomes 2880..3399.
    candleMax = (candleMax) * 1.03f;
    candleMin = candleMin > 0f ? candleMin * 0.96f : candleMin * 1.03f;
    lineMax = (lineMax) * 1.03f;
    lineMin = (lineMin) * 0.96f;
    invalidate();
  }

  /**
   * Two decimals, with 万 (10^4) above 10000 and 亿 (10^8) above 10^8, applied to the absolute
   * value. For example 123456 gives "12.35万" and -250000000 gives "-2.50亿". Exactly 10000 stays
   * "10000.00" because the tests are strict.
   */
  private String getFormatValue(float result) {
    String sign = "";
    if (result < 0) {
      sign = "-";
      result = Math.abs(result);
    }
    if (result > 10000 * 10000) {
      result = result / (10000 * 10000f);
      return sign + String.format(Locale.CHINA, "%.02f", result) + "亿";
    } else if (result > 10000) {
      result = result / 10000f;
      return sign + String.format(Locale.CHINA, "%.02f", result) + "万";
    }
    return sign + String.format(Locale.CHINA, "%.02f", result);
  }

  /**
   * Same thresholds as getFormatValue but rounded to whole numbers, so 3250.7 gives "3251".
   * Locale.CHINA keeps '.' as the decimal separator.
   */
  private String getYFormatValue(float result) {
    String sign = "";
    if (result < 0) {
      sign = "-";
      result = Math.abs(result);
    }
    if (result > 10000 * 10000) {
      result = result / (10000 * 10000f);
      return sign + String.format(Locale.CHINA, "%.00f", result) + "亿";
    } else if (result > 10000) {
      result = result / 10000f;
      return sign + String.format(Locale.CHINA, "%.00f", result) + "万";
    }
    return sign + String.format(Locale.CHINA, "%.00f", result);
  }

  private String formatNorthValue(float result) {
    String sign = "";
    if (result < 0) {
      sign = "-";
      result = Math.abs(result);
    }
    result = result / 10000 / 10000;
    return sign + String.format(Locale.CHINA, "%.00f", result);
  }
}
