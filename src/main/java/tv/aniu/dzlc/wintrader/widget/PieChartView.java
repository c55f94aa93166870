/*
 * Draws a donut chart in which each PieceDataHolder gets an arc sized by its share of the total
 * value. Arcs start at 12 o'clock and run clockwise. Each arc gets a leader line that runs out
 * past the ring and ends in a horizontal tail to the left or right, with two lines of marker text
 * at the tail. A white inner circle is painted over each sector to hollow out the ring. The centre
 * text and the inflow amount are drawn after all sectors so that nothing covers them, and the
 * amount is coloured red, gray or green by its sign. The radius and text size come from XML
 * attributes, and the circle rectangles are recomputed from the current view size on every draw.
 * setData copies the pieces and the inflow value in and requests a redraw.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;

public class PieChartView extends View {
    /**
     * Measured in pixels. The circleRadius attribute or setPieChartCircleRadius replaces it.
     */
    private float pieChartCircleRadius = 100;//圆圈半径
    /**
     * Stored in dp: init divides the attribute's pixel value by the screen density, and
     * invalidateTextPaintAndMeasurements converts it back with dip2px.
     */
    private float mTextSize = 14;//文字大小
    private TextPaint mTextPaint;//文字画笔
    /**
     * This value and textBottom come from the base text size and position the two marker lines
     * above and below each tail.
     */
    private float mTextHeight;//文字高度
    private float mTextWidth;//文字宽度
    private float textBottom;//文字 FontMetrics.bottom
    private RectF pieChartCircleRectF = new RectF();//饼状圆区域
    private RectF insideCircleRect = new RectF();//内圆区域

    /**
     * The view's own list. setData clears it and then adds the caller's items, so later changes to
     * the caller's list do not reach it.
     */
    private List<PieceDataHolder> pieceDataHolders = new ArrayList<>();
    private float inflow = 0;//今日净流入
    /**
     * Measured in pixels. The inner white circle has a radius of pieChartCircleRadius - ringWidth.
     */
    private float ringWidth = 40;//饼状图圆环宽度
    private float markerLineLength = 30;//标记横线的长度

    private Bitmap logoBitmap;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartView(Context context) {
        super(context);
        init(null, 0);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    //画所有扇形和标记文字
    private void drawAllSectors(Canvas canvas) {
        // Accumulates values rather than degrees, and is converted to a start angle by dividing it
        // by allValue.
        float angle = 0;//已经画到的份数
        float allValue = 0;//所有份数的总和
        for (PieceDataHolder dataHolder : pieceDataHolders) {
            allValue += dataHolder.value;
        }
        for (PieceDataHolder dataHolder : pieceDataHolders) {
            //扇形起始角度
            float sectorAngle = (angle / allValue) * 360 - 90;//90度为初始偏移量
            angle += dataHolder.value;//当前累计份数
            //扇形角度范围
            float sectorPercent = (dataHolder.value / allValue) * 360;
            //画扇形
            drawSector(canvas, dataHolder.color, sectorAngle, sectorPercent);
            //画线和文字
            drawMarkerLineAndText(canvas, 0x66121443, (sectorAngle + (sectorPercent / 2)), dataHolder.marker);
        }
    }

    //画一个扇形 startAngle为饼状的开始角度, percent为角度范围
    public void drawSector(Canvas canvas, int color, float startAngle, float percent) {
        // A new paint is created for each sector. Passing useCenter = true to drawArc fills a
        // wedge down to the centre point.
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawArc(pieChartCircleRectF, startAngle, percent, true, paint);
        // The inner circle is repainted white after every wedge, which turns the wedges into a
        // ring. This is also why drawCenterText has to run after drawAllSectors.
        paint.setColor(Color.WHITE);
        //画一个内圆
        canvas.drawArc(insideCircleRect, 0, 360, false, paint);
    }


    //画标记横线和文字
    public void drawMarkerLineAndText(Canvas canvas, int color, float startAngle, String marker) {
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        Path path = new Path();
        path.close();//闭合

        //竖线起点
        path.moveTo((float) ((getWidth() / 2) + (pieChartCircleRadius - (ringWidth / 2)) * Math.cos(Math.toRadians(startAngle))),
                (float) ((getHeight() / 2) + (pieChartCircleRadius - (ringWidth / 2)) * Math.sin(Math.toRadians(startAngle))));
        //竖线转折点
        float xarc2 = (float) (getWidth() / 2 + (markerLineLength + pieChartCircleRadius) * Math.cos((Math.toRadians(startAngle))));
        float yarc2 = (float) (getHeight() / 2 + (markerLineLength + pieChartCircleRadius) * Math.sin(Math.toRadians(startAngle)));
        path.lineTo(xarc2, yarc2);
        //连接横线
        float lastx;
        // Mid-angles strictly between 90 and 270 lie on the left half of the circle, so the tail
        // runs 50px left and the text is right-aligned to its end. Every other angle goes right.
        // Example: a single piece covering 100% has a mid-angle of 90, so its tail runs right.
        if (startAngle < 270 && startAngle > 90) {
            lastx = xarc2 - 50;
        } else {
            lastx = xarc2 + 50;
        }
        path.lineTo(lastx, yarc2);

        //画图形
        canvas.drawPath(path, paint);
        if (startAngle < 270 && startAngle > 90) {
            // The marker must contain a comma, because parts[1] otherwise throws
            // ArrayIndexOutOfBoundsException. parts[0] is drawn above the tail and parts[1] below
            // it.
            String parts[] = marker.split(",");
            String fund = parts[1];
            // The marker text is set to 13dp here, while mTextHeight and textBottom stay as
            // computed in invalidateTextPaintAndMeasurements.
            mTextPaint.setTextSize(DisplayUtil.dip2px(13));
            mTextPaint.setColor(0xff212121);
            float fundWidth = mTextPaint.measureText(fund);
            // Subtracting the measured width makes the text end at lastx.
            canvas.drawText(fund, lastx - fundWidth, yarc2 + mTextHeight / 2 - textBottom, mTextPaint);

            String year = parts[0];
            float yearWidth = mTextPaint.measureText(year);
            mTextPaint.setColor(0xffa3917d);
            canvas.drawText(year, lastx - yearWidth, yarc2 - mTextHeight / 2, mTextPaint);

        } else {
            String parts[] = marker.split(",");
            String fund = parts[1];
            mTextPaint.setTextSize(DisplayUtil.dip2px(13));
            mTextPaint.setColor(0xff212121);
            float fundWidth = mTextPaint.measureText(fund);
            canvas.drawText(fund, lastx, yarc2 + mTextHeight / 2 - textBottom, mTextPaint);

            String year = parts[0];
            float yearWidth = mTextPaint.measureText(year);
            mTextPaint.setColor(0xffa3917d);
            // Offsetting by fundWidth - yearWidth makes both lines end at the same x, lastx +
            // fundWidth.
            canvas.drawText(year, lastx + (fundWidth - yearWidth), yarc2 - mTextHeight / 2, mTextPaint);
        }
    }

    //初始化
    private void init(AttributeSet attrs, int defStyle) {
        // The one-argument constructor passes null attrs, and the default values below are then
        // used. The TypedArray is recycled once both attributes have been read.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PieChartView, defStyle, 0);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);
        pieChartCircleRadius = a.getDimension(
                R.styleable.PieChartView_circleRadius, pieChartCircleRadius);

        mTextSize = a.getDimension(R.styleable.PieChartView_textSize, mTextSize);
        // Example: a 14dp attribute at density 3 gives 42px, and dividing by the density turns it
        // back into 14.
        mTextSize = mTextSize / getResources().getDisplayMetrics().density;//换算为 dp
        a.recycle();

        // Set up a default mTextPaint object
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Update TextPaint and text measurements from attributes
        invalidateTextPaintAndMeasurements();
    }


    //初始化文字画笔
    private void invalidateTextPaintAndMeasurements() {
        //文字大小
        mTextPaint.setTextSize(DisplayUtil.dip2px(mTextSize));
        //计算文字高度
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // The text height spans from the ascent to the descent, and that height is later halved to
        // place the two marker lines.
        mTextHeight = fontMetrics.descent - fontMetrics.ascent;
        textBottom = fontMetrics.bottom;
    }

    private void initPieChartCircleRectF() {
        //饼状图椭圆所在的左上右下
        pieChartCircleRectF.left = getWidth() / 2f - (pieChartCircleRadius);
        pieChartCircleRectF.top = (getHeight() / 2f) - (pieChartCircleRadius);
        pieChartCircleRectF.right = pieChartCircleRectF.left + pieChartCircleRadius * 2;
        pieChartCircleRectF.bottom = pieChartCircleRectF.top + pieChartCircleRadius * 2;

        //饼状图中心白色内圆
        insideCircleRect.left = getWidth() / 2f - (pieChartCircleRadius) + ringWidth;
        insideCircleRect.top = (getHeight() / 2f) - (pieChartCircleRadius) + ringWidth;
        insideCircleRect.right = insideCircleRect.left + (pieChartCircleRadius - ringWidth) * 2;
        insideCircleRect.bottom = insideCircleRect.top + (pieChartCircleRadius - ringWidth) * 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画图前先初始化饼状图中心圆位置
        initPieChartCircleRectF();
        // 画logo
        drawLogo(canvas);
        //画饼状图
        drawAllSectors(canvas);
        //在圆圈内中间写入 今日净流入
        drawCenterText(canvas);
    }

    //在圆圈内中间写入 今日净流入
    private void drawCenterText(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff919191);//字色
        paint.setTextSize(DisplayUtil.dip2px(12));
        // The label baseline sits 12dp below the centre, and the amount's baseline sits on the
        // centre line just above it.
        canvas.drawText("今日净流入",
                (this.getWidth() / 2f) - paint.measureText("今日净流入") / 2,
                this.getHeight() / 2f + DisplayUtil.dip2px(12), paint);
        // Positive amounts are drawn in red, zero in gray and negative amounts in green.
        if (this.inflow > 0) {
            paint.setColor(0xffc03c33);//红字
        } else if (this.inflow == 0) {
            paint.setColor(0xff808080);//灰字
        } else {
            paint.setColor(0xff199d19);//绿字
        }
        paint.setTextSize(DisplayUtil.dip2px(22));
        String num = StringUtil.long2wy(this.inflow);
        canvas.drawText(num,
                (this.getWidth() / 2f) - paint.measureText(num) / 2,
                this.getHeight() / 2f, paint);
    }

    private void drawLogo(Canvas canvas) {
        // Places the logo 4dp in from the view's top-right corner, and this is recomputed on each
        // draw.
        float left = getWidth() - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        float top = DisplayUtil.dip2px(4);
        canvas.drawBitmap(logoBitmap, left, top, logoPaint);
    }

    public float getTextSize() {
        return mTextSize;
    }

    //对外提供设置半径方法
    public void setPieChartCircleRadius(int radius) {
        // The value is in pixels, and invalidate redraws using rectangles rebuilt from the new
        // radius.
        this.pieChartCircleRadius = radius;
        invalidate();
    }

    public void setTextSize(float textSize) {
        // Expects a dp value. It updates the paint and the measurements but does not request a
        // redraw.
        this.mTextSize = textSize;
        invalidateTextPaintAndMeasurements();
    }

    public void setMarkerLineLength(int markerLineLength) {
        // Takes effect on the next draw, because this call does not request one.
        this.markerLineLength = markerLineLength;
    }

    public void setData(List<PieceDataHolder> pieceDataHolders, float inflow) {
        // A null list leaves the previous pieces in place, but the inflow value is still updated
        // and the view is still redrawn.
        this.inflow = inflow;
        //份数
        if (pieceDataHolders != null) {
            this.pieceDataHolders.clear();
            this.pieceDataHolders.addAll(pieceDataHolders);
        }
        invalidate();
    }

    //用于单个扇形的数据
    public static final class PieceDataHolder {
        private int color;
        private float value;
        private String marker;

        /**
         * value is a relative weight against the sum of all pieces, not a percentage. marker holds
         * two comma-separated parts, which are drawn as the upper and lower lines of the label.
         */
        public PieceDataHolder(float value, int color, String marker) {
            this.value = value;
            this.color = color;
            this.marker = marker;
        }
    }
}
