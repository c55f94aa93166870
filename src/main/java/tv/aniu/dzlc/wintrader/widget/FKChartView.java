/*
 * Draws an intraday price chart as a custom view: a blue price line with a gradient fill on a
 * five-row grid, time labels beneath it and price labels to the right. Event labels (boxed text
 * tied by a line to the matching price point) are stacked in columns above the line. setMinData
 * and setFkData load the price rows and events, then calculateMaxMin fixes a value range centred
 * on the previous close. onDraw resets per-frame cursors in preView before drawFk walks the events
 * in step with the price points and fills fkRectList for tap hit-testing. A long press shows a
 * crosshair popup for one price point, and a tap on a label shows a popup with the event's text.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FkContentBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;

public class FKChartView extends View {

    /**
     * Pixel sizes converted once from dp; they are used as padding, text sizes and layout steps
     * throughout the drawing code.
     */
    private final int dp8 = DisplayUtil.dip2px(8);
    private final int dp10 = DisplayUtil.dip2px(10);
    private final int dp12 = DisplayUtil.dip2px(12);
    private final int dp20 = DisplayUtil.dip2px(20);
    private final int dp16 = DisplayUtil.dip2px(16);
    private final int dp18 = DisplayUtil.dip2px(18);

    /**
     * Bottom axis labels; calculateMaxMin overwrites the first entry with the time of the first
     * price row.
     */
    private final String[] timeArray = {"09:30", "10:30", "11:30/13:00", "14:00", "15:00"};
    private final Paint textPaint, bluePaint, fkPaint, selectPaint, selectTextPaint;
    /**
     * Value range of the Y axis; calculateMaxMin sets it and getSzY maps prices into it.
     */
    private float maxValue = Float.MIN_VALUE;
    private float minValue = Float.MAX_VALUE;
    /**
     * Horizontal step between consecutive price points, set in onSizeChanged.
     */
    private float mWidth;
    /**
     * Plot area; margins on the right and bottom leave room for the price and time labels.
     */
    private Rect mainR;
    private Bitmap logoBitmap;
    private float preClose;
    private GestureDetectorCompat gestureDetector;
    // 是否展示选择
    private boolean showSelect;
    // 是否展示粉框选择
    private boolean showFkSelect;
    // 选择的index
    private int selectIndex;
    /**
     * Cursor into mFkData while drawFk walks the events during one onDraw; preView resets it to 0.
     */
    private int fkIndex = 0;
    private OnFkClickListener onFkClickListener;
    /**
     * Bottom edge for the next stacked label; each drawn label moves it up by its own height.
     */
    private float curFkY;
    /**
     * One entry per event handled in drawFk, either its label rect or null, so an index here
     * matches the same index in mFkData.
     */
    private final List<Rect> fkRectList = new ArrayList<>();
    /**
     * Index into fkRectList of the label that a second-column label must clear horizontally; -1
     * until stacking wraps to a new column.
     */
    private int pos = -1;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float logoTop;
    private float logoLeft;

    private boolean hideFk;
    private boolean hideTg;
    private boolean hideHg;

    // 是否超过一列，如果超过一列，需要把第一列section之后的加空
    private boolean secondRow = false;


    public interface OnFkClickListener {
        void onClick(int upIndex);
    }

    /**
     * Price rows; index 0 is the price, 4 an integer time and 6 the volume, as read by the drawing
     * code.
     */
    private List<List<String>> mChartData = new ArrayList<>();
    private List<LiveChatBean.DataBean> mFkData = new ArrayList<>();
    /**
     * Index into mFkData and fkRectList of the tapped label whose popup is shown.
     */
    private int selectFkIndex;

    public FKChartView(Context context) {
        // Every constructor creates the five paints itself because final fields must be assigned
        // in each constructor that does not delegate to another.
        super(context);
        bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public FKChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public FKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public FKChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    private void init() {
        // The logo is decoded once here; onSizeChanged reads its width to place it at the top
        // right of the plot.
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);
        bluePaint.setColor(Color.parseColor("#457EF4"));
        bluePaint.setStrokeWidth(DisplayUtil.dip2px(1));


        fkPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        fkPaint.setStyle(Paint.Style.STROKE);
        fkPaint.setTextSize(dp10);

        textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(2));
        textPaint.setTextSize(dp10);

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        // The shadow layer gives the popup backgrounds a drop shadow.
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4),
                DisplayUtil.dip2px(4), Color.parseColor("#66657492"));

        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        selectTextPaint.setTextSize(dp12);

        // Only taps and long presses are handled; the other callbacks return false or do nothing.
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // While an event popup is open, any tap closes it instead of hit-testing the
                // labels.
                if (showFkSelect) {
                    showFkSelect = false;
                    return showFkSelect;
                }
                float x = e.getX();
                float y = e.getY();
                // Finds the first label rect containing the tap; null entries stand for events
                // without a drawn label.
                for (int i = 0; i < fkRectList.size(); i++) {
                    Rect rect = fkRectList.get(i);
                    if (rect == null) {
                        continue;
                    }
                    if (x > rect.right || x < rect.left || y > rect.bottom || y < rect.top) {
                        continue;
                    }
                    selectFkIndex = i;
                    if (onFkClickListener != null) {
                        // The listener receives the index counted from the end of the list, so
                        // with 5 entries a tap on index 1 reports 3.
                        onFkClickListener.onClick(fkRectList.size() - selectFkIndex - 1);
                    }
                    showFkSelect = true;
                    return showFkSelect;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press starts the crosshair and closes any event popup; onTouchEvent then
                // follows the finger on ACTION_MOVE.
                showSelect = true;
                showFkSelect = false;
                onSelectedChange(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    /**
     * Scans the prices, then widens the range so it is symmetric around preClose with a margin of
     * 5, keeping preClose on the middle grid line. Example: preClose 100 and prices from 102 to
     * 110 take the first branch, giving max 115 and min 85. Needs at least one price row because
     * it reads the first row's time.
     */
    public void calculateMaxMin() {
        maxValue = Float.MIN_VALUE;
        minValue = Float.MAX_VALUE;
        timeArray[0] = formatTime(mChartData.get(0).get(4));
        for (List<String> datum : mChartData) {
            maxValue = Math.max(maxValue, Float.parseFloat(datum.get(0)));
            minValue = Math.min(minValue, Float.parseFloat(datum.get(0)));
        }
        // All prices above the previous close: pad the top and mirror it below preClose.
        if (minValue > preClose) {
            maxValue = maxValue + 5;
            minValue = preClose - (maxValue - preClose);
        } else if (maxValue < preClose) {
            minValue = minValue - 5;
            maxValue = preClose + (preClose - minValue);
        } else {
            // Prices on both sides: the larger distance from preClose sets both halves.
            float realZf = Math.max(maxValue - preClose, preClose - minValue);
            maxValue = preClose + realZf + 5;
            minValue = preClose - realZf - 5;
        }
    }

    private void preView() {
        // Resets the label cursors and the hit-test list so each frame lays out the labels from
        // scratch; without it labels would keep stacking across redraws.
        fkIndex = 0;
        secondRow = false;
        pos = -1;
        curFkY = mainR.bottom;
        fkRectList.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the grid and logo appear even with no data, and the popups come last so
        // they cover the line and labels.
        preView();
        drawGrid(canvas);
        drawLogo(canvas);
        if (mChartData.isEmpty()) {
            return;
        }
        drawYValue(canvas);
        drawChartView(canvas);
        drawSelect(canvas);
        drawFkSelect(canvas);
    }

    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * 根据时间计算分时数据的索引，下午的索引接在上午之后
     */
    private int calculateSelectIndexByTime(String time) {
        // Returns the minute offset from 9:25 for hours up to 11, or from 13:00 plus 126
        // otherwise. Example: 10:00 gives 35 and 13:05 gives 5 + 126 = 131. Seconds are dropped by
        // the integer division.
        Calendar date = DateUtils.parseDate(DateUtils.FORMAT_DATE_TIME, time);
        Calendar start = Calendar.getInstance();
        if (date.get(Calendar.HOUR_OF_DAY) <= 11) {
            start.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 9, 25, 0);
            return (int) ((date.getTimeInMillis() / 1000L - start.getTimeInMillis() / 1000L) / 60L);
        }
        start.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 13, 0, 0);
        return (int) ((date.getTimeInMillis() / 1000L - start.getTimeInMillis() / 1000L) / 60L) + 126;
    }

    private void drawFkSelect(Canvas canvas) {
        if (!showFkSelect) {
            return;
        }
        // Builds the popup for the tapped event: a time line, then one line per "<br>"-separated
        // segment of its text, each drawn as coloured runs.
        LiveChatBean.DataBean data = mFkData.get(selectFkIndex);
        // Characters 11 to 15 of the creation time give its HH:mm part.
        String time = data.getCreateTime().substring(11, 16);
        time = "时间：" + time;

        String fkms;
        // Type 108 content is JSON with escaped quotes, which are restored before parsing; other
        // types show the raw content.
        if (data.getUtype() == 108) {
            String gsonString = data.getContent().replaceAll("\\\"", "\"");
            FkContentBean bean = GsonUtils.getObject(gsonString, FkContentBean.class);
            fkms = bean.getFkms();
        } else {
            fkms = data.getContent();
        }
        float selectWidth = selectTextPaint.measureText(time);

        // The popup width is the widest of the time line and each text line with its HTML removed,
        // plus dp8 padding on each side.
        for (String s : fkms.split("<br>")) {
            selectWidth = Math.max(selectWidth, selectTextPaint.measureText(HtmlUtil.htmlToText(s)));
        }

        float selectHeight = (dp12 * 2) + dp18 * fkms.split("<br>").length;

        selectWidth += dp8 * 2;

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        linePaint.setStrokeWidth(DisplayUtil.dip2px(1));

        // The event's time picks the price row under the vertical line, so the event must fall on
        // a time that has a price row.
        int sTime = calculateSelectIndexByTime(data.getCreateTime());
        float lineX = mainR.left + (sTime) * mWidth;
        canvas.drawLine(lineX, mainR.top, lineX,
                mainR.bottom, linePaint);

        float y = getSzY(mChartData.get(sTime).get(0));
        float top = y - selectHeight / 2f;
        // The popup is centred on the price point but pushed down so it never starts above the
        // plot.
        if (top < mainR.top) {
            top = mainR.top;
        }
        float bottom = top + selectHeight;
        float left;
        float right;
        // In the left half the popup opens to the right of the line, otherwise to the left; the
        // path draws a pointer from the price point to the box.
        if (lineX < getWidth() / 2f) {
            left = lineX + dp8;
            right = left + selectWidth;
            Path path = new Path();
            path.moveTo(lineX + 2, y);
            path.lineTo(left, y - dp8);
            path.lineTo(left, top);
            path.lineTo(right, top);
            path.lineTo(right, bottom);
            path.lineTo(left, bottom);
            path.lineTo(left, y + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);
        } else {
            left = lineX - dp8;
            left = left - selectWidth;
            Path path = new Path();
            path.moveTo(lineX - 2, y);
            path.lineTo(lineX - dp8, y - dp8);
            path.lineTo(lineX - dp8, top);
            path.lineTo(left, top);
            path.lineTo(left, bottom);
            path.lineTo(lineX - dp8, bottom);
            path.lineTo(lineX - dp8, y + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);
        }

        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        canvas.drawText(time, left + dp8, top + dp8 + dp10, selectTextPaint);
        float baseY = top + dp8 * 3 + dp10;

        // Each segment is split into coloured runs drawn one after another on the same baseline,
        // then the baseline moves down by dp16.
        for (String fk : fkms.split("<br>")) {
            float startX = left + dp8;
            for (Map<String, String> map : subText(fk)) {
                String color = map.get("color");
                String text = map.get("text");
                selectTextPaint.setColor(Color.parseColor(color));
                canvas.drawText(text, startX, baseY, selectTextPaint);
                startX += selectTextPaint.measureText(text);
            }
            baseY += dp8 * 2;
        }
    }

    private void drawSelect(Canvas canvas) {
        // Crosshair popup for selectIndex: a vertical line, then a fixed 160 by 80 dp box with
        // time, price, change and volume rows.
        if (!showSelect) {
            return;
        }
        int selectHeight = DisplayUtil.dip2px(80);
        int selectWidth = DisplayUtil.dip2px(160);

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        linePaint.setStrokeWidth(DisplayUtil.dip2px(1));
        float lineX = mainR.left + selectIndex * mWidth;
        canvas.drawLine(lineX, mainR.top, lineX,
                mainR.bottom, linePaint);

        float y = getSzY(mChartData.get(selectIndex).get(0));
        float top = y - selectHeight / 2f;
        if (top < mainR.top) {
            top = mainR.top;
        }
        float bottom = top + selectHeight;
        float left;
        float right;
        // Same placement as the event popup: right of the line in the left half of the view, left
        // of it otherwise.
        if (lineX < getWidth() / 2f) {
            left = lineX + dp8;
            right = left + selectWidth;
            Path path = new Path();
            path.moveTo(lineX + 2, y);
            path.lineTo(left, y - dp8);
            path.lineTo(left, top);
            path.lineTo(right, top);
            path.lineTo(right, bottom);
            path.lineTo(left, bottom);
            path.lineTo(left, y + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);
        } else {
            left = lineX - dp8;
            left = left - selectWidth;
            Path path = new Path();
            path.moveTo(lineX - 2, y);
            path.lineTo(lineX - dp8, y - dp8);
            path.lineTo(lineX - dp8, top);
            path.lineTo(left, top);
            path.lineTo(left, bottom);
            path.lineTo(lineX - dp8, bottom);
            path.lineTo(lineX - dp8, y + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);
        }

        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        List<String> datum = mChartData.get(selectIndex);
        String time = formatTime(datum.get(4));
        time = "时间：" + time;
        canvas.drawText(time, left + dp8, top + dp8 + dp10, selectTextPaint);
        float priceBaseY = top + dp8 * 3 + dp10;
        String price = "价格：";
        canvas.drawText(price, left + dp8, priceBaseY, selectTextPaint);
        float zfBaseY = top + dp8 * 5 + dp10;
        canvas.drawText("涨跌：", left + dp8, top + dp8 * 5 + dp10, selectTextPaint);

        // Price and percent change are red for a rise or no change and green for a fall; the
        // percent is (price − preClose) / preClose × 100, so 103 against 100 shows 3.00%.
        float realZf = Float.parseFloat(datum.get(0)) - preClose;
        if (realZf < 0) {
            selectTextPaint.setColor(Color.parseColor("#199D19"));
        } else {
            selectTextPaint.setColor(Color.parseColor("#C03C33"));
        }
        canvas.drawText(datum.get(0), left + dp8 + selectTextPaint.measureText(price), priceBaseY, selectTextPaint);

        canvas.drawText(
                String.format(Locale.CHINA, "%.02f", (Float.parseFloat(datum.get(0)) - preClose) / preClose * 100) + "%",
                left + dp8 + selectTextPaint.measureText("涨跌："), zfBaseY, selectTextPaint);

        // Colour is reset to grey so the volume row does not inherit the red or green.
        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        canvas.drawText("成交量：" + datum.get(6) + "手", left + dp8, top + dp8 * 7 + dp10, selectTextPaint);
    }

    /**
     * 计算选中的横坐标
     */
    private int calculateSelectedX(float x) {
        // Truncates the distance from the plot's left edge to whole steps; onSelectedChange clamps
        // the result to the row range.
        return (int) ((x - mainR.left) / mWidth);
    }

    private void drawGrid(Canvas canvas) {
        Paint paintGrid = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintGrid.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        paintGrid.setStrokeWidth(1);

        // Four equal rows give five horizontal lines; the middle one (i == 2) is dashed, and
        // calculateMaxMin places preClose there.
        float aH = mainR.height() * 1f / 4f;

        for (int i = 0; i < 5; i++) {
            float y = mainR.top + aH * i;
            if (i == 2) {
                paintGrid.setColor(getContext().getResources().getColor(R.color.color_929292_100));
                paintGrid.setPathEffect(new DashPathEffect(new float[]{4.0f, 4.0f}, 0.0f));
                canvas.drawLine(mainR.left, y, mainR.right, y, paintGrid);
                // reset clears the dash effect so the remaining lines are solid; the colour and
                // stroke width are then set again.
                paintGrid.reset();
                paintGrid.setColor(getContext().getResources().getColor(R.color.color_D8D8D8_100));
                paintGrid.setStrokeWidth(1);
            } else {
                canvas.drawLine(mainR.left, y, mainR.right, y, paintGrid);
            }
        }

        // Vertical lines split the width into timeArray.length − 1 parts; the inner lines move
        // right by (4 − i) steps of mWidth.
        float bW = mainR.width() * 1f / (timeArray.length - 1);


        for (int i = 0; i < timeArray.length; i++) {
            float x = mainR.left + bW * i;
            if (i > 0 && i < timeArray.length - 1) {
                x += mWidth * (4 - i);
            }
            canvas.drawLine(x, mainR.top, x, mainR.bottom, paintGrid);
        }
        float baseY = mainR.bottom + dp16;
        for (int i = 0; i < timeArray.length; i++) {
            String label = timeArray[i];
            float textW = textPaint.measureText(label);

            float startX = mainR.left;
            // The first label is left-aligned at the plot edge, the last right-aligned to it, and
            // the inner ones centred on their grid position plus two steps.
            if (i == 0) {

            } else if (i == timeArray.length - 1) {
                startX = mainR.right - textW;
            } else {
                startX += mWidth * 2;
                startX += bW * i - textW / 2f;
            }
            canvas.drawText(label, startX, baseY, textPaint);
        }
    }

    private void drawYValue(Canvas canvas) {
        int dp2 = DisplayUtil.dip2px(2);
        // 绘制昨收
        Paint paintY = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintY.setColor(getContext().getResources().getColor(R.color.color_FFFFFF_100));
        paintY.setTextSize(dp10);
        // A white box behind the "0.00%" label hides the dashed line where the label sits.
        float preCloseY = getSzY(preClose);
        float zs = paintY.measureText("0.00%");
        canvas.drawRect(mainR.left + 1, preCloseY - dp12 / 2f, mainR.left + zs + dp2 * 2, preCloseY + dp12 / 2f, paintY);
        paintY.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        canvas.drawText("0.00%", mainR.left + dp2, preCloseY + dp8 / 2f, paintY);

        // Five labels from maxValue down to minValue in equal steps, printed with no decimals at
        // the right of each horizontal line.
        float jZ = (maxValue - minValue) / 4;
        float aH = mainR.height() * 1f / 4f;

        for (int i = 0; i < 5; i++) {
            float y = mainR.top + aH * i;
            canvas.drawText(String.format(Locale.CHINA, "%.00f", maxValue - i * jZ), mainR.right + dp2, y + dp8 / 2f, textPaint);
        }
    }

    private void drawChartView(Canvas canvas) {
        // The fill under each segment fades from the top colour at the segment end down to the
        // bottom colour at the plot bottom.
        int sC = Color.parseColor("#262D80FC");
        int eC = Color.parseColor("#00457EF4");

        float sX = mainR.left;
        float sY = getSzY(mChartData.get(0).get(0));
        // The first point is checked for events too, since the loop starts at the second point.
        drawFk(canvas, sX, sY, formatIntTimeToInt(mChartData.get(0).get(4)));
        for (int i = 1; i < mChartData.size(); i++) {
            float eX = sX + mWidth;
            float eY = getSzY(mChartData.get(i).get(0));
            canvas.drawLine(sX, sY, eX, eY, bluePaint);

            Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadowPaint.setShader(new LinearGradient(eX, eY, eX, mainR.bottom,
                    sC, eC,
                    Shader.TileMode.CLAMP));

            // Each segment gets its own quadrilateral down to the plot bottom, so the fills join
            // into one area under the line.
            Path fillPath = new Path();
            fillPath.moveTo(sX, sY);
            fillPath.lineTo(eX, eY);
            fillPath.lineTo(eX, mainR.bottom);
            fillPath.lineTo(sX, mainR.bottom);
            fillPath.close();
            canvas.drawPath(fillPath, shadowPaint);

            drawFk(canvas, eX, eY, formatIntTimeToInt(mChartData.get(i).get(4)));
            sX = eX;
            sY = eY;
        }
    }

    private void drawFk(Canvas canvas, float sX, float sY, int curIntTime) {
        // Walks mFkData from fkIndex in step with the price points, assuming both are in time
        // order. Events earlier than the current point get a null entry and are skipped; events at
        // exactly that minute are drawn and the walk repeats, so several events on one point
        // stack. It stops at the first later event, which waits for a later point.
        if (mFkData.isEmpty()) {
            return;
        }
        if (fkIndex >= mFkData.size()) {
            return;
        }
        LiveChatBean.DataBean data = mFkData.get(fkIndex);
        int fIndex = formatDateToInt(data.getCreateTime());
        // Adding a null keeps fkRectList indices aligned with mFkData for tap lookup.
        if (curIntTime > fIndex) {
            addEmptyFkRect();
            fkIndex++;
            drawFk(canvas, sX, sY, curIntTime);
            return;
        }
        if (curIntTime != fIndex) {
            return;
        }
        drawFkRect(canvas, sX, sY, data, fkIndex);
        fkIndex++;
        drawFk(canvas, sX, sY, curIntTime);
    }

    /**
     * 因时间格式不一致需要自己转换为可计算的类型
     */
    private int formatDateToInt(String date) {
        // Turns the HH:mm part of a date-time string into a number for comparing, e.g. "10:05"
        // gives 1005.
        date = date.substring(11, 16);
        return Integer.parseInt(date.replace(":", ""));
    }

    private int formatIntTimeToInt(String intTime) {
        // Drops the last three digits of the row time; formatTime performs the same division
        // before adding the colon.
        return Integer.parseInt(intTime) / 1000;
    }

    private void drawFkRect(Canvas canvas, float sX, float sY, LiveChatBean.DataBean data, int fkIndex) {
        String text;
        int lx;
        // Type 108 events take their label text and kind from the JSON content; other events show
        // the sender's nickname as kind 3.
        if (data.getUtype() == 108) {
            FkContentBean fkText = getFkTextFromContent(data.getContent(), fkIndex);
            text = fkText.getZsmc();
            lx = fkText.getLx();
            fkPaint.setColor(getColor(lx, fkIndex));
        } else {
            lx = 3;
            text = data.getNickName();
            fkPaint.setColor(getColor(lx, fkIndex));
        }
        // A hidden kind still adds a null entry, so fkRectList stays aligned with mFkData.
        if (lx == 1 && hideFk) {
            addEmptyFkRect();
            return;
        }
        if (lx == 2 && hideHg) {
            addEmptyFkRect();
            return;
        }
        if (lx == 3 && hideTg) {
            addEmptyFkRect();
            return;
        }

        // If the next label would rise above the plot top, stacking restarts at the bottom and
        // secondRow makes later labels shift to clear the earlier column.
        if (curFkY - dp8 / 2 - dp16 < mainR.top) {
            curFkY = mainR.bottom;
            secondRow = true;
        }

        // Each label in a later column steps pos forward so getRectLeft compares it with the label
        // at the same stack position in the earlier column.
        if (secondRow) {
            pos++;
        }

        float left = getRectLeft(sX);
        float bottom = curFkY - dp8 / 2;
        float top = bottom - dp16;
        float textW = fkPaint.measureText(text);
        // Labels that would overflow the right edge are pulled back inside the plot.
        if (left + textW + dp8 > mainR.right) {
            left = mainR.right - textW - dp10;
        }
        float right = left + textW + dp8;

        // The connector ends on the label's top edge if the label lies below the point, otherwise
        // on its bottom edge.
        float lineBottomY = top > sY ? top : bottom;

        canvas.drawLine(sX, sY, left, lineBottomY, fkPaint);

        Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        fkRectList.add(rect);

        // The box is stroked, then the text is filled, both in the colour set by getColor.
        fkPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, fkPaint);
        fkPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, left + dp8 / 2, bottom - dp8 / 2, fkPaint);
        // The next label on this point or a later one stacks directly above this one.
        curFkY = top;
    }

    /**
     * 增加一个空rect代替，保持索引不错乱
     */
    private void addEmptyFkRect() {
        fkRectList.add(null);
    }

    private float getRectLeft(float sX) {
        if (pos < 0) {
            return sX;
        }
        // Skips null entries forward; if the label at pos ends right of sX, the new label starts 2
        // dp past it to avoid overlap.
        Rect rect = fkRectList.get(pos);
        while (rect == null) {
            pos = pos + 1;
            rect = fkRectList.get(pos);
        }
        if (rect.right > sX) {
            return rect.right + DisplayUtil.dip2px(2);
        }
        return sX;
    }

    private FkContentBean getFkTextFromContent(String content, int position) {
        // Turns escaped quotes back into plain quotes before parsing the content as JSON.
        String gsonString = content.replaceAll("\\\"", "\"");
        return GsonUtils.getObject(gsonString, FkContentBean.class);
    }

    private int getColor(int lx, int fkIndex) {
        // With the crosshair shown all labels are drawn in the same light colour; with an event
        // popup only the selected label keeps its kind colour (1, 2, or any other value).
        if (showSelect) {
            return getContext().getResources().getColor(R.color.color_F8F8F8_100);
        }
        if (showFkSelect) {
            if (fkIndex == selectFkIndex) {
                switch (lx) {
                    case 1:
                        return getContext().getResources().getColor(R.color.color_C03C33_100);
                    case 2:
                        return Color.parseColor("#4B4F63");
                    default:
                        return Color.parseColor("#996633");
                }
            }
            return getContext().getResources().getColor(R.color.color_F8F8F8_100);
        }
        switch (lx) {
            case 1:
                return getContext().getResources().getColor(R.color.color_C03C33_100);
            case 2:
                return Color.parseColor("#4B4F63");
            default:
                return Color.parseColor("#996633");
        }
    }


    private String formatTime(String intTime) {
        // Example: "1030000" becomes 1030, then "10:30" by putting a colon before the last two
        // digits.
        intTime = String.valueOf(Integer.parseInt(intTime) / 1000);
        return intTime.substring(0, intTime.length() - 2) + ":" + intTime.substring(intTime.length() - 2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The plot keeps dp16 on the left, twice that on the right for the price labels and dp20
        // at the bottom for the time labels; its width is split into 246 equal steps.
        mainR = new Rect(dp16, dp10 / 2, w - dp16 * 2, h - dp20);
        mWidth = mainR.width() / 246f;

        // The logo sits 4 dp inside the plot's top right corner.
        logoTop = mainR.top + DisplayUtil.dip2px(4);
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger ends the crosshair.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // Moving only updates the crosshair once a long press has turned it on.
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
        }
        // Every event goes to the gesture detector, and returning true keeps the view receiving
        // the rest of the gesture.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void onSelectedChange(MotionEvent event) {
        // Dragging below the plot area hides the crosshair instead of selecting a point.
        if (event.getY() >= mainR.bottom) {
            showSelect = false;
            invalidate();
            return;
        }
        int selectX = calculateSelectedX(event.getX());
        // Clamps the column to the loaded rows, so dragging past either end selects the first or
        // last row.
        if (selectX <= 0) {
            selectX = 0;
        } else if (selectX >= mChartData.size()) {
            selectX = mChartData.size() - 1;
        }
        showSelect = true;
        showFkSelect = false;
        selectIndex = selectX;
        invalidate();
    }

    public void setOnFkClickListener(OnFkClickListener onFkClickListener) {
        this.onFkClickListener = onFkClickListener;
    }

    private float getSzY(float now) {
        // Linear mapping from value to screen Y: minValue maps to the bottom and maxValue to the
        // top. Example: a plot from 0 to 400, range 85–115 and value 100 give 200.
        return mainR.bottom - mainR.height() * 1f / (maxValue - minValue) * (now - minValue);
    }

    private float getSzY(String price) {
        float now = Float.parseFloat(price);
        return mainR.bottom - mainR.height() * 1f / (maxValue - minValue) * (now - minValue);
    }


    public void setMinData(List<List<String>> s, String preCloseValue) {
        // Replaces the price rows, then drops any stored events earlier than the first row's time
        // so drawFk's walk starts in range.
        mChartData.clear();
        mChartData.addAll(s);
        preClose = Float.parseFloat(preCloseValue);
        if (!mFkData.isEmpty()) {
            List<LiveChatBean.DataBean> fkData = new ArrayList<>();
            for (LiveChatBean.DataBean datum : mFkData) {
                if (formatDateToInt(datum.getCreateTime()) < formatIntTimeToInt(mChartData.get(0).get(4))) {
                    continue;
                }
                fkData.add(datum);
            }
            mFkData = fkData;
        }
        // Open popups are closed because their indices may not match the new data.
        showSelect = false;
        showFkSelect = false;
        calculateMaxMin();
        invalidate();
    }

    public void setFkData(List<LiveChatBean.DataBean> s) {
        mFkData.clear();
        // Without price rows the events are stored unfiltered; setMinData filters them once prices
        // arrive.
        if (mChartData.isEmpty()) {
            mFkData.addAll(s);
            return;
        }
        for (LiveChatBean.DataBean datum : s) {
            if (formatDateToInt(datum.getCreateTime()) < formatIntTimeToInt(mChartData.get(0).get(4))) {
                continue;
            }
            mFkData.add(datum);
        }
        showSelect = false;
        showFkSelect = false;
        calculateMaxMin();
        invalidate();
    }

    public List<Map<String, String>> subText(String line) {
        // Splits one popup line into runs with a colour and a text. Text without a span is one
        // grey run; otherwise each "<span"-separated part that mentions a colour takes the seven
        // characters after "color:" as its colour and passes its text through HtmlUtil.htmlToText.
        List<Map<String, String>> runs = new ArrayList<>();
        if (!line.contains("<span")) {
            Map<String, String> map = new HashMap<>();
            map.put("text", line);
            map.put("color", "#424242");
            runs.add(map);
            return runs;
        }
        String[] split = line.split("<span");
        for (String part : split) {
            Map<String, String> map = new HashMap<>();
            if (!part.contains("color")) {
                map.put("text", part);
                map.put("color", "#424242");
                runs.add(map);
                continue;
            }
            int i = part.indexOf("color:");
            String color = part.substring(i + 6, i + 13);
            map.put("text", HtmlUtil.htmlToText("<span" + part));
            map.put("color", color);
            runs.add(map);
        }
        return runs;
    }

    /**
     * The three hide flags suppress labels of kinds 1, 3 and 2 respectively in drawFkRect; each
     * setter redraws at once.
     */
    public void setHideFk(boolean hide) {
        hideFk = hide;
        invalidate();
    }

    public void setHideTg(boolean hide) {
        hideTg = hide;
        invalidate();
    }

    public void setHideHg(boolean hide) {
        hideHg = hide;
        invalidate();
    }
}
