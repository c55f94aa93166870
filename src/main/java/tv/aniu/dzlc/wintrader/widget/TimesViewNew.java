/*
 * Draws an intraday price chart as an Android View: a price line with a gradient fill and an
 * average-price line over a grid, volume bars below it, price and percentage axis labels, a header
 * line, and a long-press crosshair that reports the touched point to a listener. setData, or
 * setCompareData in compare mode, computes the vertical range, the largest volume and the label
 * strings. onSizeChanged lays out the price and volume rectangles and the bar width. onDraw then
 * paints each layer in a fixed order. In compare mode both series are plotted as percentage change
 * from their own previous close. Touch handling and the crosshair share the touch coordinates and
 * touchMode.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.wintrader.bean.MinuteData;
import tv.aniu.dzlc.wintrader.bean.TimesEntity;

public class TimesViewNew extends View {


    /**
     * Selects the five-day layout in setTimeMode, which gives five times as many bar slots as
     * MODE_TIME. It has the same value 2 as MODE_SHOW_DATA, and drawPointLine draws the crosshair
     * only when touchMode is 2.
     */
    public static final int MODE_WURI = 2;

    public static final int MODE_DEFAULT = 1;

    public static final int MODE_SHOW_DATA = 2;

    /**
     * 默认的背景色
     */
    private static final int DEFAULT_BG_COLOR = Color.WHITE;


    /**********************************************    画笔颜色    ******************************************************************/

    /**
     * 默认的字体颜色
     */
    private static final int DEFAULT_FONT_COLOR = 0xFF929292;

    private static final int DEFAULT_POINT_COLOR = 0xFF597199;

    /**
     * 分时线颜色
     */
    private static final int DEFAULT_TIMES_COLOR = 0xFF457EF4;

    /**
     * 均价线颜色
     */
    private static final int DEFAULT_AVERAGE_COLOR = 0xFFFF8F00;

    /**
     * 刻度文字高度
     */
    private int fontH;
    private static final int POINT_FONT_COLOR = 0xFFFFFFFF;
    private static final int TITLE_BLACK = 0xFF666666;
    private static final int POINT_FONT_BG_COLOR = 0xFF597199;
    private static final int TITLE_RED = Color.parseColor("#DD2200");
    private static final int TITLE_GREEN =
        Color.parseColor("#33AA11");
    /**
     * drawTitle uses only entries 0, 2 and 4, placed at the left edge, the centre and the right
     * edge under the price area.
     */
    private static final String[] SCALES = new String[]{
        "09:30",
        "10:30",
        "11:30/13:00",
        "14:00",
        "15:00"
    };
/***********************************************************************************************************************/
    public int closePriceFillBottomColor;
    public int vwapPriceFillTopColor;
    public int vwapPriceFillBottomColor;
    /**
     * renderCloseLineFill uses closePriceFillTopColor and closePriceFillBottomColor as the two
     * ends of the gradient it shades under each price segment. init sets all four colours.
     */
    public int closePriceFillTopColor;
    /**
     * Pixel tolerance that setTouchMode allows between the down position and the current touch
     * position on either axis.
     */
    private static final int LONGTOUCH_LIMIT = 12;
    public static final int MODE_TIME = 1;

    private int width;
    private int height;
    private int dp16;
    private int dp10;
    private int dp8;
    private int dp14;
    private Bitmap logoBitmap;
    /**
     * Built in onSizeChanged and null before the first layout, so every draw method depends on
     * onSizeChanged having run.
     */
    public Rect mainRect;
    public Rect volRect;
    /**
     * Starts at MODE_DEFAULT (1). setTouchMode switches it on, and ACTION_UP or ACTION_CANCEL sets
     * it back to 1.
     */
    private int touchMode = 1;

    private int timeMode = MODE_TIME;

    /**
     * The start coordinates are where the finger went down. The touch coordinates are the last
     * position that ACTION_MOVE accepted, which changes only after a move of at least half a bar.
     * Both pairs are zeroed on release.
     */
    private float mStartX;
    private float mStartY;
    private float mTouchX;
    private float mTouchY;
    /**
     * Width in pixels of one bar slot. Bar i is centred at i * hdf + hdf / 2 in both the line and
     * the volume drawing.
     */
    private float hdf;
    /**
     * Owned copies filled by setData and setCompareData. The two lists are read index by index as
     * parallel series, so the shorter one bounds the compare lines and the crosshair.
     */
    private ArrayList<TimesEntity> timesList = new ArrayList<>();
    private List<TimesEntity> compareList = new ArrayList<>();

    /**
     * Day labels for five-day mode, filled by setData from mTradeDate.
     */
    private String[] tDate = new String[]{"", "", "", "", ""};
    /**
     * 最大成交量
     */
    private String tVolume = "";
    private String tUnit = "";
    /**
     * Five label levels from top to bottom, with index 2 at the previous close. setCompareData
     * overwrites tPrice[0] and tPrice[4] with percentage strings.
     */
    private String[] tPrice = new String[]{"", "", "", "", ""};
    private String[] tRate = new String[]{"", "", "", "", ""};
    /**
     * 最高点
     */
    private float highest;
    /**
     * 最低点
     */
    private float lowest;

    /**
     * Previous close parsed in setData. It is the base for every rate and the centre of the
     * vertical range.
     */
    private float proClose;

    /**
     * Previous close of the compare series, the base for its percentage line and crosshair label.
     */
    private float proCompareClose;
    private String compareName;
    private String stokeName;

    /**
     * Number of bar slots across the x axis: 242 for one session and 1210 for five. It caps the
     * drawing loops and divides the width into hdf.
     */
    private int limit = 242;

    /**
     * 成交量最大
     */
    private float upvolume;
    /**
     * Compared as strings: tradeType "3" draws the price line without the average line, and
     * tradestatus "1" shows the suspended text and placeholder header.
     */
    private String tradeType = "0";
    private String tradestatus = "0";

    /**
     * Set to the last bar's average price by setData and replaced with the hovered bar's average
     * by drawPointLine. While it is empty, drawGridText draws no header in the non-compare case.
     */
    private String avgPrice = "";

    /**
     * Six rows give seven horizontal lines. Because setData centres the range on proClose, the
     * middle line (index 3) sits at the previous close.
     */
    private int gridRows = 6;
    private float gridH;
    private int gridColumns = 4;
    private float gridW;
    private String highlimited = "";
    private String lowlimited = "";
    /**
     * When true, onSizeChanged reserves a dp14 header strip above mainRect and drawGridText fills
     * it. It is read only at size changes, so a later change through setHighlimited does not move
     * the rectangles.
     */
    private boolean isStoke = true;
    private boolean compare = false;
    private float logoLeft;
    private float logoTop;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set by ACTION_MOVE when the touch moved far enough to need a redraw, and cleared once
     * onTouchEvent has called invalidate.
     */
    private boolean isOutLimit = false;
    private String mTradeDate;


    /**
     * Maps a price linearly so that highest lands at 0 and lowest at mainRect.height(), relative
     * to mainRect.top. Example: highest 10.2, lowest 9.8, height 400 gives 400 / 0.4 * (10.2 -
     * 10.0) = 200 for a price of 10.0. It needs highest != lowest, which setData ensures.
     */
    public float getPriceY(float currentPrice) {
        return mainRect.height() / (highest - lowest) * (highest - currentPrice);
    }

    /**
     * Rate-space variant used when highest and lowest hold fractions, as setCompareData leaves
     * them. Example: price 10.1 over a base of 10 is a rate of 0.01, so with a range of ±0.03 and
     * a height of 400 it gives 400 / 0.06 * 0.02 ≈ 133.3.
     */
    public float getPriceY(float currentPrice, float proClose) {
        return mainRect.height() / (highest - lowest) * (highest - (currentPrice - proClose) / proClose);
    }


    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeType() {
        return tradeType;
    }


    public void setTradestatus(String tradestatus) {
        this.tradestatus = tradestatus;
    }

    /**
     * Called without a null check by calculationValue, onTouchEvent and setTouchMode, so a
     * listener must be set before the view receives touches.
     */
    private DataListen dataListen = null;

    public void setDataLinten(DataListen dataListen) {
        this.dataListen = dataListen;
    }

    /**
     * showData receives the selected bar and its fractional change. isShowData(true) is sent when
     * the crosshair turns on and isShowData(false) on release.
     */
    public interface DataListen {
        void showData(TimesEntity value, float rate);

        void isShowData(boolean isShow);
    }

    /**
     * index is one-based, as returned by getTouchIndex. In compare mode the compare bar is sent,
     * but the rate is still computed from the primary bar against proClose.
     */
    private void calculationValue(int index) {
        if (compare) {
            dataListen.showData(compareList.get(index - 1), (timesList.get(index - 1).getCloseprice() - proClose) / proClose);
        } else {
            dataListen.showData(timesList.get(index - 1), (timesList.get(index - 1).getCloseprice() - proClose) / proClose);
        }
    }

    /**
     * Shared by all three constructors. It loads the watermark bitmap and fill colours and
     * converts the dp sizes once, so later drawing and layout can use them.
     */
    private void init() {
        this.setBackgroundColor(DEFAULT_BG_COLOR);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);
        closePriceFillTopColor = Color.parseColor("#262D80FC");
        closePriceFillBottomColor = Color.parseColor("#00457EF4");
        vwapPriceFillTopColor = getResources().getColor(R.color.color_FF8800_15);
        vwapPriceFillBottomColor = getResources().getColor(R.color.color_81C784_10);

        dp14 = DisplayUtil.dip2px(14);
        dp10 = DisplayUtil.dip2px(10);
        dp16 = DisplayUtil.dip2px(16);
        dp8 = DisplayUtil.dip2px(8);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        getResources().getDisplayMetrics();
        paint.setTextSize(dp16);
        Rect bounds = new Rect();
        paint.getTextBounds("T", 0, 1, bounds);
        // Text height of a 16dp "T", its bounds height plus its descent. It is used as the
        // baseline offset for axis labels.
        fontH = bounds.height() + bounds.bottom;
    }

    public TimesViewNew(Context context) {
        super(context);
        init();
    }

    public TimesViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimesViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 画线
     *
     * @param canvas
     *            画布
     */
    private void drawGrid(Canvas canvas) {
        // One paint is reused throughout, so the colour left by each step carries into the next
        // line drawn.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x08000000);
        paint.setTextSize(dp10);
        if (isStoke) {
            canvas.drawRect(0, 0, width, dp14, paint);
        }
        for (int i = 0; i <= gridRows; i++) {
            // With gridRows 6 this is i == 3, the darker line at the previous-close level, or at
            // 0% in compare mode.
            if (i == gridRows / 2) {
                paint.setColor(0xFFC0C0C0);
            } else {
                paint.setColor(0x14000000);
            }
            float y = mainRect.top + gridH * i;
            canvas.drawLine(0, y, width, y, paint);
        }
        // These two volume borders take the colour from the last loop pass, i == 6, the light
        // grey.
        canvas.drawLine(0, volRect.top, width, volRect.top, paint);
        canvas.drawLine(0, volRect.bottom, width, volRect.bottom, paint);
        paint.setColor(0x14000000);

        // Five vertical lines at x = 0, gridW, …, 4 * gridW split both areas into four columns.
        for (int i = 0; i <= gridColumns; i++) {
            float x = gridW * i;
            canvas.drawLine(x, mainRect.top, x, mainRect.bottom, paint);
            canvas.drawLine(x, volRect.top, x, volRect.bottom, paint);
        }
    }

    private void drawGridText(Canvas canvas) {
        if (compare) {
            Paint paint = new Paint();
            paint.setTextSize(dp10);
            float x = dp8;
            paint.setColor(Color.parseColor("#FF8F00"));
            // Legend swatches. The orange one marks the primary series and the blue one the
            // compare series, matching the paints drawTimeShare uses for each in compare mode.
            canvas.drawLine(x, dp14 / 2f, x + dp10, dp14 / 2f, paint);
            x += dp10 + dp8 / 2f;
            canvas.drawText(stokeName, x, dp10, paint);
            x += paint.measureText(stokeName) + DisplayUtil.dip2px(12);
            paint.setColor(Color.parseColor("#457EF4"));
            canvas.drawLine(x, dp14 / 2f, x + dp10, dp14 / 2f, paint);
            x += dp10 + dp8 / 2f;
            canvas.drawText(compareName, x, dp10, paint);
            return;
        } else if (!isStoke || avgPrice.isEmpty()) {
            return;
        }
        Paint paint = new Paint();
        paint.setTextSize(dp10);
        // A suspended stock shows dashes instead of values.
        if ("1".equals(tradestatus)) {
            float x = dp10;
            paint.setColor(DEFAULT_AVERAGE_COLOR);
            canvas.drawText("均价：--  ", x, dp10, paint);
            paint.setColor(0xFFC03C33);
            String limitUpText = "涨停：--  ";
            x += paint.measureText("涨停：--  ");
            canvas.drawText(limitUpText, x, dp10, paint);
            paint.setColor(0xFF199D19);
            canvas.drawText("跌停：--", x + paint.measureText("跌停：--"), dp10, paint);
        } else {
            String avgText = "均价：" + avgPrice;
            float x = dp10;
            paint.setColor(DEFAULT_AVERAGE_COLOR);
            canvas.drawText(avgText, x, dp10, paint);
            // Limit prices are appended, measured after the average text, only when a limit-up
            // value has been supplied.
            if (!highlimited.isEmpty()) {
                x += paint.measureText(avgText);
                String limitUpText = "  涨停：" + highlimited;
                paint.setColor(0xFFC03C33);
                canvas.drawText(limitUpText, x, dp10, paint);
                x += paint.measureText(limitUpText);
                String limitDownText = "  跌停：" + lowlimited;
                paint.setColor(0xFF199D19);
                canvas.drawText(limitDownText, x, dp10, paint);
            }
        }
    }

    /**
     * 画参数标识
     */
    private void drawTitle(Canvas canvas) {
        Paint paint = new Paint();
        paint.setTextSize(dp10);
        paint.setColor(DEFAULT_FONT_COLOR);
        // Time labels sit one text height below the price area, inside the dp16 gap that
        // onSizeChanged leaves above volRect.
        float y = mainRect.bottom + fontH;
        canvas.drawText(SCALES[0], 0, y, paint);
        canvas.drawText(SCALES[2], width / 2f - paint.measureText(SCALES[2]) / 2, y, paint);
        canvas.drawText(SCALES[4], width - paint.measureText(SCALES[4]), y, paint);

        paint.setColor(TITLE_RED);
        canvas.drawText(tPrice[0], 0, mainRect.top + fontH, paint);
        paint.setColor(TITLE_GREEN);
        canvas.drawText(tPrice[4], 0, mainRect.bottom - dp10 / 2f, paint);
        // In compare mode tPrice already holds percentages, so the right-hand rate column is
        // skipped.
        if (compare) {
            return;
        }
        paint.setColor(TITLE_RED);
        canvas.drawText(tRate[0], mainRect.right - paint.measureText(tRate[0]), mainRect.top + fontH, paint);
        paint.setColor(TITLE_GREEN);
        canvas.drawText(tRate[4], mainRect.right - paint.measureText(tRate[4]), mainRect.bottom - dp10 / 2f, paint);
    }

    /**
     * 画成交量
     *
     * @param canvas
     *            画布
     */
    private void drawVolume(Canvas canvas) {
        // Needs at least one bar. upvolume comes from setData.
        if (timesList == null || timesList.size() == 0) {
            return;
        }
        Paint paint = new Paint();
        // Pixels per unit of volume, chosen so the largest bar fills volRect exactly.
        float volumeScale = volRect.height() / upvolume;
        for (int i = 0; i < timesList.size() && i < limit; i++) {
            if (timesList.get(i).getOpenprice() > timesList.get(i).getCloseprice()) {
                paint.setColor(TITLE_GREEN);
            } else if (timesList.get(i).getOpenprice() < timesList.get(i).getCloseprice()) {
                paint.setColor(TITLE_RED);
            } else {
                paint.setColor(TITLE_RED);
            }
            // Each bar spans its slot minus 1 px on each side, leaving a 2 px gap. Bars where open
            // equals close are drawn red.
            float left = i * hdf + 1;
            // Example: volRect height 200, upvolume 5000 and tradeqty 1000 give a top 4000 * 0.04
            // = 160 px below volRect.top, for a bar 40 px tall.
            float top = volRect.top + (upvolume - timesList.get(i).getTradeqty()) * volumeScale;
            float right = (i + 1) * hdf - 1;
            float bottom = volRect.bottom;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 画价格
     *
     * @param canvas
     *            画布
     */
    private void drawTimeShare(Canvas canvas) {
        // Segments need two points.
        if (timesList == null || timesList.size() < 2) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(DEFAULT_TIMES_COLOR);
        paint.setStrokeWidth(2);

        Paint vwapPriceLinePaint = new Paint();
        vwapPriceLinePaint.setColor(DEFAULT_AVERAGE_COLOR);
        vwapPriceLinePaint.setStrokeWidth(2);

        // Both series are drawn in rate space against the symmetric range set by setCompareData.
        // The primary series uses the orange paint and the compare series the blue one, with no
        // area fill.
        if (compare) {
            if (compareList == null || compareList.size() < 2) {
                return;
            }
            // Drawing stops at the shorter list so both lines always have a point at index i.
            int totalSize = Math.min(timesList.size(), compareList.size());
            for (int i = 1; i < totalSize && i < limit; i++) {

                float x0 = hdf * (i - 1) + hdf / 2;
                // Offset by dp14, the header height, rather than mainRect.top.
                float y0 = dp14 + getPriceY(timesList.get(i - 1).getCloseprice(), proClose);
                float x1 = hdf * i + hdf / 2;
                float y1 = dp14 + getPriceY(timesList.get(i).getCloseprice(), proClose);
                renderVwapLineFill(canvas, vwapPriceLinePaint, x0, y0, x1, y1);

                y0 = dp14 + getPriceY(compareList.get(i - 1).getCloseprice(), proCompareClose);
                y1 = dp14 + getPriceY(compareList.get(i).getCloseprice(), proCompareClose);
                renderVwapLineFill(canvas, paint, x0, y0, x1, y1);
            }
            return;
        }
        // A suspended stock draws only the grey label and no line.
        if ("1".equals(tradestatus)) {
            paint.setColor(0xFFC0C0C0);
            paint.setTextSize(dp16);
            canvas.drawText("停牌", mainRect.width() / 2f - paint.measureText("停牌"), mainRect.height() / 2f - dp10, paint);
        } else {
            // tradeType "3" draws only the close line with its fill.
            if ("3".equals(tradeType)) {
                int i = 0;
                float x0 = 0;
                // The first segment runs from the left edge at the first bar's open price to the
                // centre of that bar at its close, so the line starts at the axis.
                float y0 = mainRect.top + getPriceY(timesList.get(i).getOpenprice());
                float x1 = hdf / 2;
                float y1 = mainRect.top + getPriceY(timesList.get(i).getCloseprice());
                renderCloseLineFill(canvas, paint, x0, y0, x1, y1);

                for (int i1 = 1; i1 < timesList.size() && i1 < limit; i1++) {
                    x0 = hdf * (i1 - 1) + hdf / 2;
                    y0 = mainRect.top + getPriceY(timesList.get(i1 - 1).getCloseprice());
                    x1 = hdf * i1 + hdf / 2;
                    y1 = mainRect.top + getPriceY(timesList.get(i1).getCloseprice());
                    renderCloseLineFill(canvas, paint, x0, y0, x1, y1);
                }
                return;
            }
            int i = 0;
            float x0 = 0;
            float y0 = mainRect.top + getPriceY(timesList.get(i).getOpenprice());
            float x1 = hdf / 2;
            float y1 = mainRect.top + getPriceY(timesList.get(i).getCloseprice());
            renderCloseLineFill(canvas, paint, x0, y0, x1, y1);

            // The average line also starts from the first bar's open price at x = 0.
            y0 = mainRect.top + getPriceY(timesList.get(i).getOpenprice());
            y1 = mainRect.top + getPriceY(timesList.get(i).getVwapprice());
            renderVwapLineFill(canvas, vwapPriceLinePaint, x0, y0, x1, y1);

            // Each later segment joins the centres of bars i1-1 and i1, stopping at limit slots.
            for (int i1 = 1; i1 < timesList.size() && i1 < limit; i1++) {
                x0 = hdf * (i1 - 1) + hdf / 2;
                y0 = mainRect.top + getPriceY(timesList.get(i1 - 1).getCloseprice());
                x1 = hdf * i1 + hdf / 2;
                y1 = mainRect.top + getPriceY(timesList.get(i1).getCloseprice());
                renderCloseLineFill(canvas, paint, x0, y0, x1, y1);

                y0 = mainRect.top + getPriceY(timesList.get(i1 - 1).getVwapprice());
                y1 = mainRect.top + getPriceY(timesList.get(i1).getVwapprice());
                renderVwapLineFill(canvas, vwapPriceLinePaint, x0, y0, x1, y1);
            }
        }
    }

    /**
     * 当前成交价线
     */
    public void renderCloseLineFill(Canvas canvas, Paint paint, float x0, float y0, float x1, float y1) {
        // Draws the segment and then fills the quadrilateral under it down to mainRect.bottom. A
        // new paint and gradient are created per segment, from the segment end to the bottom of
        // the price area.
        canvas.drawLine(x0, y0, x1, y1, paint);
        Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFill.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintFill.setShader(new LinearGradient(x0, y1, x1, mainRect.bottom, closePriceFillTopColor, closePriceFillBottomColor, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        path.lineTo(x1, mainRect.bottom);
        path.lineTo(x0, mainRect.bottom);
        path.close();
        canvas.drawPath(path, mPaintFill);
    }

    /**
     * 均价线
     */
    public void renderVwapLineFill(Canvas canvas, Paint paint, float x0, float y0, float x1, float y1) {
        // Draws only the segment, with no area fill.
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    /**
     * Draws the crosshair while touchMode is 2 and the touch lies within the view width. It also
     * updates avgPrice and notifies the listener, so it must run before drawGridText in onDraw.
     */
    private void drawPointLine(Canvas canvas) {
        if (touchMode == 2 && mTouchX <= width) {
            int index = getTouchIndex();
            if (index < 1) {
                return;
            }

            // Centre of bar index-1, the same x that drawTimeShare uses for that bar (hdf *
            // (index-1) + hdf / 2).
            float position = index * hdf - hdf / 2;

            Paint paint = new Paint();
            paint.setColor(POINT_FONT_BG_COLOR);

            canvas.drawLine(position, mainRect.top, position, volRect.bottom, paint);

            float y = mainRect.top + getPriceY(timesList.get(index - 1).getCloseprice());
            // In compare mode the horizontal line follows the compare series in rate space instead
            // of the primary price.
            if (compare) {
                y = mainRect.top + getPriceY(compareList.get(index - 1).getCloseprice(), proCompareClose);
            }
            canvas.drawLine(0, y, width, y, paint);
            paint.setStrokeWidth(7);
            canvas.drawCircle(position, y, 5, paint);

            // 画价格
            DecimalFormat formate = new DecimalFormat("#.##%");
            String leftText;
            String rightText;
            Paint labelPaint = new Paint();
            labelPaint.setTextSize(dp10);
            if (compare) {
                // Compare mode shows the change against proCompareClose, as the plot does.
                float first = proCompareClose;
                leftText = formate.format((compareList.get(index - 1).getCloseprice() - first) / first);
                float labelWidth = labelPaint.measureText(leftText);
                labelPaint.setColor(POINT_FONT_BG_COLOR);
                canvas.drawRect(0, y - dp10 / 2f, labelWidth, y + dp10 / 2f, labelPaint);
                labelPaint.setColor(POINT_FONT_COLOR);
                canvas.drawText(leftText, 0, y + DisplayUtil.dip2px((3.5f)), labelPaint);
                calculationValue(index);
                return;
            }
            // The left label shows the raw close price and the right label its change from
            // proClose. Example: close 10.25 over a base of 10 formats as "2.5%".
            leftText = timesList.get(index - 1).getCloseprice() + "";
            rightText = formate.format((timesList.get(index - 1).getCloseprice() - proClose) / proClose);
            float leftWidth = labelPaint.measureText(leftText);
            labelPaint.setColor(POINT_FONT_BG_COLOR);
            canvas.drawRect(0, y - dp10 / 2f, leftWidth, y + dp10 / 2f, labelPaint);

            float rightWidth = labelPaint.measureText(rightText);
            canvas.drawRect(width - rightWidth, y - dp10 / 2f, width, y + dp10 / 2f, labelPaint);

            labelPaint.setColor(POINT_FONT_COLOR);
            canvas.drawText(leftText, 0, y + DisplayUtil.dip2px((3.5f)), labelPaint);
            canvas.drawText(rightText, width - rightWidth, y + DisplayUtil.dip2px((3.5f)), labelPaint);
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            // Puts the hovered bar's average price into the header drawn later in the same frame.
            avgPrice = decimalFormat.format(timesList.get(index - 1).getVwapprice());
            calculationValue(index);
        }
    }

    /*   计算触摸点对应的脚标 */
    private int getTouchIndex() {
        // Converts to a one-based bar number and clamps it to the list sizes. An empty list gives
        // 0, which callers treat as nothing selected.
        int index = (int)(mTouchX / hdf) + 1;
        // Example: mTouchX 10 with hdf 4.4 gives (int) 2.27 + 1 = 3, the third bar, which
        // drawPointLine centres at 3 * 4.4 - 2.2 = 11.
        if (index > timesList.size()) {
            index = timesList.size();
        }
        if (compare && index > compareList.size()) {
            return compareList.size();
        }
        return index;
    }

    /**
     * logoLeft and logoTop are set in onSizeChanged, at the top-right corner of mainRect with a
     * 4dp inset.
     */
    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * Layers are drawn back to front: grid, watermark, lines, volume, labels, crosshair, then
     * header. Any exception is printed and the rest of the frame is skipped rather than
     * propagated.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            onPreDraw();
            // 画网格
            drawGrid(canvas);
            // 画水印
            drawLogo(canvas);
            // 画分时线
            drawTimeShare(canvas);
            // 画成交量
            drawVolume(canvas);
            // 画标题
            drawTitle(canvas);
            // 画点击时的线
            drawPointLine(canvas);

            // Drawn last because drawPointLine may have just changed avgPrice.
            drawGridText(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPreDraw() {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Lays out the view from the new size. The price area takes 70% of the height, pushed down
        // by dp14 when isStoke is set, and the volume area starts dp16 below it and runs to the
        // bottom.
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        if (!isStoke) {
            mainRect = new Rect(0, 0, width, (int)(height * 0.7f));
        } else {
            mainRect = new Rect(0, dp14, width, (int)(dp14 + height * 0.7f));
        }
        volRect = new Rect(0, mainRect.bottom + dp16, width, height);

        gridH = mainRect.height() * 1.0f / gridRows;
        gridW = mainRect.width() * 1.0f / gridColumns;

        // Bar width for the whole session: the width less a 5dp margin, split over limit slots.
        // Example: 1065 px over 242 gives about 4.4 px. setTimeMode recomputes it for a new limit.
        hdf = (width - DisplayUtil.dip2px(5f)) * 1.0f / limit;

        logoTop = mainRect.top + DisplayUtil.dip2px(4f);
        // Right-aligns the watermark inside mainRect with a 4dp margin. It needs logoBitmap loaded
        // by init.
        logoLeft = mainRect.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN records both the start and the touch position, MOVE tracks the finger, and UP or
        // CANCEL ends the crosshair.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = mTouchX = event.getX();
                mStartY = mTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moves of at least half a bar update the position, so redraws happen about
                // once per bar crossed.
                if (Math.abs(mTouchX - event.getX()) >= hdf / 2) {
                    isOutLimit = true;
                    mTouchX = event.getX();
                    mTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the touch state and tells the listener to hide its data before redrawing
                // without the crosshair.
                touchMode = MODE_DEFAULT;
                mTouchX = mStartX = 0;
                mTouchY = mStartY = 0;
                dataListen.isShowData(false);
                invalidate();
                break;
        }
        // While the crosshair is active, the view consumes every event and redraws only after an
        // accepted move. Otherwise events go to the default View handling.
        if (touchMode != MODE_DEFAULT) {
            if (isOutLimit) {
                invalidate();
                isOutLimit = false;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置长按状态
     *
     * @param mode
     */
    public void setTouchMode(int mode) {
        // The crosshair turns on only if the finger stayed within LONGTOUCH_LIMIT pixels of where
        // it went down, is inside the view and lies on a point.
        boolean userable = mTouchX <= width && Math.abs(mStartX - mTouchX) < LONGTOUCH_LIMIT
            && Math.abs(mStartY - mTouchY) < LONGTOUCH_LIMIT && getTouchIndex() > 0;
        // On success it notifies the listener and redraws. Otherwise touchMode is left unchanged.
        if (userable) {
            touchMode = mode;
            dataListen.isShowData(true);
            invalidate();
        }
    }

    /**
     * 设置走势图类型
     *
     * @param mode
     */
    public void setTimeMode(int mode) {
        setTimeMode(mode, "");
    }

    /**
     * limit is 242 slots per session, or 242 * 5 = 1210 in five-day mode. hdf is recomputed from
     * the current width, which is 0 before layout, and onSizeChanged recomputes it again from this
     * limit. Call it before setData, because setData reads timeMode and mTradeDate.
     */
    public void setTimeMode(int mode, String tradeDate) {
        timeMode = mode;
        if (mode == MODE_TIME) {
            limit = 242;
        } else if (mode == MODE_WURI) {
            limit = 242 * 5;
        }
        hdf = (width - DisplayUtil.dip2px(5f)) * 1.0f / limit;
        this.mTradeDate = tradeDate;
    }

    /**
     * Copies the bars, computes the range, the largest volume and the volume text, then fills the
     * axis labels. It does not redraw by itself.
     */
    public void setData(List<TimesEntity> value, String proCloseValue) {
        timesList.clear();
        if (value != null) {
            timesList.addAll(value);
        }
        DecimalFormat numberFormat = new DecimalFormat("#.##");

        // The previous close is parsed before the range step, which centres everything on it.
        proClose = ParseUtil.parseFloat(proCloseValue);

        if (timesList != null && timesList.size() != 0) {
            if (timeMode == MODE_WURI) {
                String tradeDate = mTradeDate;
                // In five-day mode mTradeDate must be at least eight characters long, because the
                // first label joins characters 4–6 and 6–8 with a dash.
                tDate[0] = tradeDate.substring(4, 6) + "-" + tradeDate.substring(6, 8);
                int index = 0;
                for (int i = 0; i < timesList.size() && index != 4; i++) {
                    if (!mTradeDate.equals(tradeDate)) {
                        index++;
                        tradeDate = mTradeDate;
                        tDate[index] = tradeDate.substring(4, 6) + "-" + tradeDate.substring(6, 8);
                    }
                }
            }
            TimesEntity point = timesList.get(0);
            // The range covers every bar's high and low and also its average price, so the average
            // line stays inside mainRect.
            highest = Math.max(point.getHighprice(), point.getVwapprice());
            lowest = Math.min(point.getLowprice(), point.getVwapprice());
            upvolume = point.getTradeqty();
            for (int i = 1; i < timesList.size(); i++) {
                point = timesList.get(i);

                float high = Math.max(point.getHighprice(), point.getVwapprice());
                if (high > highest) {
                    highest = high;
                }

                float low = Math.min(point.getLowprice(), point.getVwapprice());
                if (low < lowest) {
                    lowest = low;
                }
                if (point.getTradeqty() > upvolume) {
                    upvolume = point.getTradeqty();
                }

                // The header average is taken from the last bar.
                if (i == timesList.size() - 1) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    avgPrice = decimalFormat.format(point.getVwapprice());
                }
            }

            // The range is made symmetric about proClose by mirroring the larger side. Example:
            // proClose 10, highest 10.3 and lowest 9.9 give 0.3 >= 0.1, so lowest becomes 9.7.
            if (highest - proClose >= proClose - lowest) {
                lowest = proClose - (highest - proClose);
            } else {
                highest = proClose + (proClose - lowest);
            }
            // A flat range would divide by zero in getPriceY, so it is widened to ±2% of proClose.
            if (highest == lowest) {
                highest = proClose * 1.02f;
                lowest = proClose * 0.98f;
            }
            StringBuilder volumeText = new StringBuilder();
            tUnit = getContext().getString(R.string.shou);
            try {
                // Below 10000 the value is written as an integer with the R.string.shou unit.
                // Below 100000000 it is divided by 10000 and uses R.string.wanshou, otherwise it
                // is divided by 100000000 and uses R.string.yishou. Example: 123456 becomes
                // "12.35" with the wanshou unit.
                if (upvolume < 10000) {
                    volumeText.append((int)upvolume);
                    tUnit = getContext().getString(R.string.shou);
                } else if (upvolume < 100000000) {
                    volumeText.append(numberFormat.format(upvolume / 10000));
                    tUnit = getContext().getString(R.string.wanshou);
                } else {
                    volumeText.append(numberFormat.format(upvolume / 100000000));
                    tUnit = getContext().getString(R.string.yishou);
                }
            } catch (Exception ignore) {
                volumeText.append("");
            }
            tVolume = volumeText.toString();
        } else {
            // With no bars the range is ±2% around proClose, and upvolume and the volume text keep
            // their previous values.
            try {
                highest = proClose * 1.02f;
                lowest = proClose * 0.98f;
            } catch (Exception e) {
            }
        }
        if (tUnit == null) {
            tUnit = "";
        }
        if (tVolume == null) {
            tVolume = "";
        }
        DecimalFormat format = new DecimalFormat("#.##%");
        // Labels are refreshed only when both bounds are non-zero. A zero previous close with no
        // bars therefore leaves the old labels in place.
        if (highest != 0 && lowest != 0) {
            tPrice[0] = numberFormat.format(highest);
            tPrice[1] = numberFormat.format((highest + proClose) / 2f);
            tPrice[2] = numberFormat.format(proClose);
            tPrice[3] = numberFormat.format((proClose + lowest) / 2f);
            tPrice[4] = numberFormat.format(lowest);

            // Rate labels follow the price levels. Example: highest 10.3 over 10 gives "3%" at the
            // top and "1.5%" at the first quarter line.
            tRate[0] = format.format((highest - proClose) / proClose);
            tRate[1] = format.format(((highest - proClose) / proClose) / 2);
            tRate[2] = "0.00%";
            tRate[3] = format.format(((lowest - proClose) / proClose) / 2);
            tRate[4] = format.format((lowest - proClose) / proClose);
        }
    }

    /**
     * Stores the limit prices and the isStoke flag, and redraws only when bars are present.
     */
    public void setHighlimited(String highlimited, String lowlimited, boolean isStoke) {
        this.highlimited = highlimited;
        this.lowlimited = lowlimited;
        this.isStoke = isStoke;
        if (timesList.size() == 0) {
            return;
        }
        invalidate();
    }

    /**
     * Only sets the flag. setCompareData also sets it and computes the rate-space range that
     * compare drawing needs.
     */
    public void setCompare(boolean compare) {
        this.compare = compare;
    }

    /**
     * setData runs first, so highest and lowest start as prices of the primary series. They are
     * then converted to rates and merged with the compare series' close range.
     */
    public void setCompareData(MinuteData data, MinuteData compareData, String stokeName, String compareName) {
        setData(data.getTimesEntities(), data.getPreclose());
        this.compareName = compareName;
        this.stokeName = stokeName;
        compareList.clear();
        compareList.addAll(compareData.getTimesEntities());
        compare = true;
        float high = Float.MIN_VALUE;
        float low = Float.MAX_VALUE;
        proCompareClose = ParseUtil.parseFloat(compareData.getPreclose());
        for (int i = 0; i < compareData.getTimesEntities().size(); i++) {
            TimesEntity entity = compareData.getTimesEntities().get(i);
            high = Math.max(high, entity.getCloseprice());
            low = Math.min(entity.getCloseprice(), low);
        }
        // The compare series' extreme closes become fractions of its own previous close.
        high = (high - proCompareClose) / proCompareClose;
        low = (low - proCompareClose) / proCompareClose;
        DecimalFormat format = new DecimalFormat("#.##%");
        // Combines both series' extremes as rates and adds a 3% margin. Example: primary rates
        // 0.02 and -0.01 with compare rates 0.015 and -0.03 give 0.0206 and -0.0309.
        this.highest = Math.max(high, (this.highest - proClose) / proClose) * 1.03f;
        this.lowest = Math.min(low, (this.lowest - proClose) / proClose) * 1.03f;
        // The range is made symmetric about zero, so the example becomes ±0.0309, and the middle
        // grid line marks 0%.
        highest = Math.max(Math.abs(highest), Math.abs(lowest));
        lowest = -highest;
        // The axis ends show percentages, here "3.09%" and "-3.09%", and drawTitle then skips the
        // rate column.
        tPrice[0] = format.format(highest);
        tPrice[4] = format.format(lowest);
        invalidate();
    }
}
