/*
 * Draws an intraday chart in which each data row supplies a time (column 0), an index value
 * (column 1) and an optional northbound flow value (column 2). Column 1 is scaled to the left axis
 * and drawn as a blue polyline over a dashed previous-close line; column 2 is scaled to the right
 * axis and drawn as a red line with a gradient fill. setData scans the rows once for both value
 * ranges, and onSizeChanged fixes the plot rectangle and point spacing that drawing and hit
 * testing need, so both must run before onDraw shows data. Long press or drag selects a point
 * while held, and a single tap toggles a tooltip that stays after release. When the status is "休市"
 * the right axis and the flow line are left out.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.List;
import java.util.Locale;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ParseUtil;

public class KPNorthTodayView extends View {
    /**
     * Margins and text offsets in pixels; dp40 is both the left and the right label gutter, and
     * calculateSelectedX relies on the plot starting exactly at dp40.
     */
    private final int dp40 = DisplayUtil.dip2px(40);
    private final int dp25 = DisplayUtil.dip2px(25);
    private final int dp10 = DisplayUtil.dip2px(10);
    private final int dp8 = DisplayUtil.dip2px(8);
    private final int dp12 = DisplayUtil.dip2px(12);
    private final int dp14=DisplayUtil.dip2px(14);
    private final Paint redPaint = new Paint   ( Paint.ANTI_ALIAS_FLAG);
    private final Paint greenPaint = new Paint ( Paint.ANTI_ALIAS_FLAG);
    private final Paint bluePaint = new Paint  ( Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint  ( Paint.ANTI_ALIAS_FLAG);
    private final Paint selectTextPaint = new Paint( Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Five labels centred at evenly spaced positions under the plot, the middle one sitting at the
     * horizontal centre.
     */
    private final String[] timeArray={"09:30","10:30","11:30/13:00","14:00","15:00"};

    /**
     * 主图边距
     */
    private Rect mainR;


    /**
     * 宽度
     */
    private float mWidth;
    /**
     * Set by a long press and kept only while the finger stays down; ACTION_UP and ACTION_CANCEL
     * clear it.
     */
    private boolean showSelect = false;
    /**
     * Toggled by single taps and not cleared on release, so a tapped tooltip stays until the next
     * tap or setData.
     */
    private boolean showClickSelect = false;
    /**
     * Row index of the highlighted point, clamped by onSelectedChange to 0..size-1; setData clears
     * the flags but leaves this value.
     */
    private int selectIndex = -1;
    private GestureDetectorCompat gestureDetector;

    private int gridRows = 4;
    private int gridColumns = 4;

    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap logoBitmap;
    private float logoLeft;
    private float logoTop;

    /**
     * Value ranges for the flow series (shadow*) and the index series (line*); setData recomputes
     * them before the Y mappings and labels use them.
     */
    private float shadowMax=Float.MIN_VALUE;
    private float shadowMin=Float.MAX_VALUE;
    private float lineMax=Float.MIN_VALUE;
    private float lineMin=Float.MAX_VALUE;

    private HomeStockBean.GgttjMinute mData;


    public KPNorthTodayView(Context context) {
        super(context);
        init();
    }


    public KPNorthTodayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KPNorthTodayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KPNorthTodayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }



    /**
     * Decodes the logo and configures the reusable paints; it runs from every constructor so the
     * logo exists before onSizeChanged reads its width.
     */
    private void init() {
        logoBitmap=BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);

        redPaint.setColor(getContext().getResources().getColor(R.color.color_D74A40_100));
        greenPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
        bluePaint.setColor(getContext().getResources().getColor(R.color.color_457EF4_100));
        bluePaint.setStrokeWidth(DisplayUtil.dip2px(1f));

        textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(2f));
        textPaint.setTextSize(dp12);


        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        selectTextPaint.setStrokeWidth(DisplayUtil.dip2px(2f));
        selectTextPaint.setTextSize(dp12);


        selectPaint.setColor(Color.parseColor   ("#E6FFFFFF"));
        // The white tooltip fill gets a soft drop shadow offset 4dp right and down.
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));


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
                // A tap while a tapped tooltip is visible hides it; otherwise it selects the point
                // under the finger and makes the tooltip persistent.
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

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long press starts the drag mode that ACTION_MOVE in onTouchEvent keeps updating.
                showSelect = true;
                onSelectedChange(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    /**
     * Maps a touch to a row index and redraws; it reads mainR, so it needs onSizeChanged to have
     * run.
     */
    private void onSelectedChange(MotionEvent event){
        float y = event.getY();
        // Touches in the time-label band below the plot hide the long-press highlight instead of
        // selecting.
        if (y >= mainR.bottom) {
            showSelect = false;
            invalidate();
            return;
        }
        if (mData==null||mData.getDataArray().size() == 0) {
            showSelect = false;
            return;
        }

        int index = calculateSelectedX(event.getX());
        // Touches left of the plot give zero or a negative index, and touches past the last point
        // give an index beyond the data, so both are clamped to the ends.
        if (index <= 0) {
            index = 0;
        } else if (index >= mData.getDataArray().size()) {
            index = mData.getDataArray().size() - 1;
        }
        showSelect = true;
        selectIndex = index;
        invalidate();
    }


    /**
     * Writes gridRows + 1 labels from top to bottom, index values on the left and flow values on
     * the right, each level lining up with a grid line drawn by drawGrid.
     */
    private void drawYValue(Canvas canvas) {
        float step = (mainR.height() * 1f) / gridRows;
        float lineStep = (lineMax - lineMin) / gridRows;
        float shadowStep = (shadowMax - shadowMin) / gridRows;

        for (int i = 0; i <= gridRows; i++) {
            // The half-dp10 shift moves the text baseline down so each label sits roughly centred
            // on its grid line.
            float baseY = (step) * i + mainR.top + dp10 / 2f;
            String lineText = String.format(Locale.CHINA, "%.00f", lineMax - (lineStep) * i);

            canvas.drawText(lineText, (dp40 - textPaint.measureText(lineText)) / 2f, baseY, textPaint);
            // On "休市" only the left labels are drawn, matching setData leaving the flow range
            // unset for that status.
            if (mData.getGgtstatus().equals("休市")) {
                continue;
            }

            String shadowText = formatNorthValue((shadowMax - i * shadowStep) * 10000f);
            // Labels longer than four characters are drawn at dp10 to fit the right gutter; the
            // size is set back to dp12 after every label.
            if (shadowText.length() > 4)
                textPaint.setTextSize(dp10);
            canvas.drawText(shadowText, mainR.right + 3, baseY, textPaint);
            textPaint.setTextSize(dp12);
        }
    }

    /**
     * The two steps together divide the raw flow value by 10000: 52000 becomes 520000000 in
     * drawYValue, then 5.2 here, printed as "5" because of zero decimals; the sign is handled
     * separately so it is printed as a plain "-".
     */
    private String formatNorthValue(float value) {
        String prefix = "";
        if (value < 0) {
            value = Math.abs(value);
            prefix = "-";
        }
        value/=100000000f;
        return prefix+String.format(Locale.CHINA,"%.00f",value);
    }

    /**
     * Draws gridRows + 1 horizontal lines, the left and right plot edges, and the time labels
     * below the plot.
     */
    private void drawGrid(Canvas canvas) {
        Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        gridPaint.setStrokeWidth(1);

        float step = (mainR.height() * 1f) / gridRows;
        for (int i = 0; i <= gridRows; i++) {
            float baseY = (step) * i + mainR.top;

            canvas.drawLine(mainR.left, baseY, mainR.right, baseY, gridPaint);
        }
        canvas.drawLine(mainR.left, mainR.top, mainR.left, mainR.bottom, gridPaint);
        canvas.drawLine(mainR.right, mainR.top, mainR.right, mainR.bottom, gridPaint);

        float baseY=mainR.bottom+dp8+dp10;
        for (int i=0;i<timeArray.length;i++){
            // With five labels and a 400px plot, widthIndex is 100, so the labels centre at
            // left+0, +100 … +400.
            float widthIndex=(mainR.width()*1f)/(timeArray.length-1);
            String text=timeArray[i];
            float w=textPaint.measureText(text);
            canvas.drawText(text,mainR.left+widthIndex*i-w/2f,baseY,textPaint);
        }
    }


    /**
     * Formats a signed amount with a unit suffix: above 10000000 it divides by 100000000 and
     * appends "亿", above 10000 it divides by 10000 and appends "万", otherwise the value is printed
     * unscaled; for example 520000000 with "%.02f" gives "5.20亿".
     */
    private String getFormatValue(float value, String format) {
        String numberString = "";
        if (value < 0) {
            value = Math.abs(value);
            numberString = "-";
        }

        String suffix = "";
        if (value > 10000000) {
            value = value / 100000000f;
            ParseUtil.parse2Percent(value, 0);
            suffix = "亿";
        } else if (value > 10000f) {
            value = value / 10000f;
            suffix = "万";
        }
        numberString += String.format(Locale.CHINA, format, value) + suffix;
        return numberString;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mainR = new Rect(dp40, dp12, w - dp40, h - dp25);
        // The plot width is split into 242 equal steps, and row i is drawn at mainR.left + i *
        // mWidth; on a 484px plot each step is 2px.
        mWidth = (mainR.width() * 1f) / 242f;

        logoTop=mainR.top+DisplayUtil.dip2px(4);
        // Places the logo 4dp inside the top-right corner of the plot.
        logoLeft=mainR.right-logoBitmap.getWidth()-DisplayUtil.dip2px(4);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Grid and logo are drawn even without data; everything after the check needs at least one
        // row, since drawMainSz reads row 0 directly.
        drawGrid(canvas);
        drawLogo(canvas);
        if (mData==null||mData.getDataArray()==null||mData.getDataArray().isEmpty()){
            return;
        }
        drawYValue(canvas);
        drawMainSz(canvas);
        drawSelect(canvas);
        if (mData.getGgtstatus().equals("休市")){
            return;
        }
        drawMainQtt(canvas);
    }

    /**
     * The tooltip box is 170dp by 60dp, centred vertically on the selected index point but never
     * above the plot top, and sits on the side of the point with more room.
     */
    private void drawSelect(Canvas canvas) {
        if ((showSelect || showClickSelect) && selectIndex >= 0) {
            int dp60 = DisplayUtil.dip2px(60);
            int dp170 = DisplayUtil.dip2px(170);

            // Same x as drawMainSz uses for row selectIndex, because mainR.left equals dp40.
            float x = dp40 + selectIndex * mWidth;
            float y = getSzY(mData.getDataArray().get(selectIndex).get(1));
            float top = y - dp60 / 2f;
            if (top < mainR.top) {
                top = mainR.top;
            }
            float bottom = top + dp60;

            float left = 0;
            float right = 0;
            // Points in the left half of the view get the box to their right, others to their
            // left; each path starts 2px from the point, forms an arrow 16dp high and traces the
            // box.
            if (x < getWidth() / 2f) {
                left = x + dp8;
                right = left + dp170;
                Path selectArrow = new Path();
                selectArrow.moveTo(x + 2, y);
                selectArrow.lineTo(left, y - dp8);
                selectArrow.lineTo(left, top);
                selectArrow.lineTo(right, top);
                selectArrow.lineTo(right, bottom);
                selectArrow.lineTo(left, bottom);
                selectArrow.lineTo(left, y + dp8);
                selectArrow.close();
                canvas.drawPath(selectArrow, selectPaint);
            } else {
                right = x - dp8;
                left = right - dp170;

                Path selectArrow = new Path();
                selectArrow.moveTo(x - 2, y);
                selectArrow.lineTo(right, y - dp8);
                selectArrow.lineTo(right, top);
                selectArrow.lineTo(left, top);
                selectArrow.lineTo(left, bottom);
                selectArrow.lineTo(right, bottom);
                selectArrow.lineTo(right, y + dp8);
                selectArrow.close();
                canvas.drawPath(selectArrow, selectPaint);
            }

            selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
            List<String> dataValue=mData.getDataArray().get(selectIndex);
            String timeString=dataValue.get(0);
            // Puts a colon before the last two digits of the time: "930" becomes "9:30" and "1300"
            // becomes "13:00".
            timeString=timeString.substring(0,timeString.length()-2)+":"+timeString.substring(timeString.length()-2);
            canvas.drawText(timeString,
                    left + dp8, top + dp10 + dp8, selectTextPaint);

            String titleValueText ="上证指数："+dataValue.get(1) + " ，";
            float textLeft=left+dp8;
            float textTop=top+dp10+dp8*3;
            canvas.drawText( titleValueText, textLeft,
                    textTop, selectTextPaint);
            float preClose=Float.parseFloat(mData.getPreclose());
            // Change against the previous close in percent: previous close 3000 and value 3030
            // give 1.00, drawn red when zero or above and green when below.
            float percent=((Float.parseFloat(dataValue.get(1))-preClose)/preClose)*100;
            if (percent>=0){
                selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
            }else {
                selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
            }

            canvas.drawText(String.format(Locale.CHINA,"%.02f",percent)+"%",
                   textLeft+selectTextPaint.measureText(titleValueText), textTop, selectTextPaint);
            // Rows with no flow value show only the time and index lines.
            if (TextUtils.isEmpty(dataValue.get(2))){
                return;
            }

            selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
            titleValueText="北上资金实时动态：";
            textTop+=dp8*2;
            canvas.drawText(titleValueText,textLeft, textTop, selectTextPaint);

            if (Float.parseFloat(dataValue.get(2))>=0){
                selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
            }else {
                selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
            }
            // The flow value is multiplied by 10000 before unit formatting, so "52000" shows as
            // "5.20亿".
            canvas.drawText(
                 getFormatValue(Float.parseFloat(dataValue.get(2))*10000,"%.02f"),
                    textLeft+selectTextPaint.measureText(titleValueText),
                    textTop, selectTextPaint);
        }
    }

    /**
     * 上证指数分时线及昨收虚线
     * @param canvas
     */
    private void drawMainSz(Canvas canvas) {
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getResources().getColor(R.color.color_A2A2A2_100));
        paint.setStrokeWidth(DisplayUtil.dip2px(1));
        paint.setPathEffect(new DashPathEffect(new float[]{4,4},0));
        // The dashed line marks the previous close on the same scale as the index line.
        canvas.drawLine(mainR.left,getSzY(mData.getPreclose()),
                mainR.right,getSzY(mData.getPreclose()),paint);


        float startX=mainR.left;
        float startY=getSzY(mData.getDataArray().get(0).get(1));
        // Connects consecutive index points; each segment ends where the next begins.
        for (int i=1;i<mData.getDataArray().size();i++){
            float stopX=mainR.left+mWidth*i;
            float stopY=getSzY(mData.getDataArray().get(i).get(1));
            canvas.drawLine(startX,startY,stopX,stopY,bluePaint);
            startX=stopX;
            startY=stopY;
        }
    }
    /**
     * 北向资金线图及其下方渐变填充，空值点跳过
     * @param canvas
     */
    private void drawMainQtt(Canvas canvas) {
        // Fill colours: the same red at low alpha fading to fully transparent.
        int red38=Color.parseColor("#26d74a40");
        int red0=Color.parseColor("#00d74a40");
        int first=0;
        // Leading rows with an empty flow value are skipped; if all are empty nothing is drawn.
        while (first<mData.getDataArray().size()&&TextUtils.isEmpty(mData.getDataArray().get(first).get(2))){
            first++;
        }
        if (first>=mData.getDataArray().size()){
            return;
        }
        float startX=mainR.left+mWidth*first;
        float startY=getGttY(mData.getDataArray().get(first).get(2));
        // Empty rows after the first valid one are skipped without moving the start point, so the
        // line bridges gaps straight to the next valid point.
        for (int i=first+1;i<mData.getDataArray().size();i++){
            if (TextUtils.isEmpty(mData.getDataArray().get(i).get(2))){
                continue;
            }
            float stopX=mainR.left+mWidth*i;
            float stopY=getGttY(mData.getDataArray().get(i).get(2));
            canvas.drawLine(startX,startY,stopX,stopY,redPaint);
            Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);

            // Each segment is filled down to the plot bottom as a trapezoid, with the gradient
            // running from the segment's end height to the bottom edge.
            paint.setShader(new LinearGradient(
                    startX,stopY,stopX,mainR.bottom,red38,red0, Shader.TileMode.CLAMP
            ));
            Path path=new Path();
            path.moveTo(startX,startY);
            path.lineTo(stopX,stopY);
            path.lineTo(stopX,mainR.bottom);
            path.lineTo(startX,mainR.bottom);
            path.close();
            canvas.drawPath(path,paint);
            startX=stopX;
            startY=stopY;
        }
    }

    private float getSzY(String valueText) {
        float value=Float.parseFloat(valueText);
        // Linear map with lineMin at the bottom and lineMax at the top: with range 2999..3031 and
        // a 320px plot, 3015 lands 160px above the bottom.
        return mainR.bottom-(mainR.height()*1f)/(lineMax-lineMin)*(value-lineMin);
    }

    private float getGttY(String valueText) {
        float value=Float.parseFloat(valueText);
        // Same linear map for the flow series using the padded shadow range from setData.
        return mainR.bottom-(mainR.height()*1f)/(shadowMax-shadowMin)*(value-shadowMin);
    }


    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap,logoLeft,logoTop,logoPaint);
    }

    /**
     * Clears drag mode on release, cancel or a second finger, follows the finger while in drag
     * mode, then passes every event to the gesture detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount()>1) {
            showSelect=false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;

        }
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here even though onDown returns
        // false.
        return true;
    }


    /**
     * 获取选中x轴
     */
    private int calculateSelectedX(float x) {
        // Truncates toward zero; with mWidth 2px a touch 7px right of the plot's left edge gives
        // row 3.
        float offsetX = (x - dp40);
        return (int) (offsetX / mWidth);
    }

    /**
     * Replaces the data, hides any selection, recomputes both value ranges and redraws; data and
     * its status must be non-null and every row needs at least three entries.
     */
    public void setData(HomeStockBean.GgttjMinute data) {
        this.mData=data;
        showClickSelect=false;
        showSelect=false;
        // Ranges start at opposite extremes so the first parsed value sets both ends.
        shadowMax=-Float.MAX_VALUE;
        shadowMin=Float.MAX_VALUE;
        lineMax=-Float.MAX_VALUE;
        lineMin=Float.MAX_VALUE;
        if (data.getGgtstatus().equals("休市")){
            for (List<String> row:data.getDataArray()){
                lineMin=Math.min(lineMin,Float.parseFloat(row.get(1)));
                lineMax=Math.max(lineMax,Float.parseFloat(row.get(1)));
            }
            // The index range is widened to whole numbers with one unit of margin: 3012.4..3025.7
            // becomes 3011..3026, so the range is never zero.
            lineMin=(int)(lineMin)-1;
            lineMax=(int)(lineMax)+1;
        }else {
            for (List<String> row:data.getDataArray()){
                lineMin=Math.min(lineMin,Float.parseFloat(row.get(1)));
                lineMax=Math.max(lineMax,Float.parseFloat(row.get(1)));

                if (!TextUtils.isEmpty(row.get(2))){
                    shadowMin=Math.min(shadowMin,Float.parseFloat(row.get(2)));
                    shadowMax=Math.max(shadowMax,Float.parseFloat(row.get(2)));
                }
            }
            lineMin=(int)(lineMin)-1;
            lineMax=(int)(lineMax)+1;
            // Pads the flow range outward whatever its sign: a minimum of -200 becomes -206 and a
            // maximum of 500 becomes 515, keeping the line off the plot edges.
            shadowMin=shadowMin>0?shadowMin*0.96f:shadowMin*1.03f;
            shadowMax=shadowMax>0?shadowMax*1.03f:shadowMax*0.96f;
        }
        invalidate();
    }
}
