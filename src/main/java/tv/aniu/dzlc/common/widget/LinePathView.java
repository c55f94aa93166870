/*
 * Collects every stroke since the last clear in one Path, moving on finger down and extending on
 * move, and draws it over the background colour on each frame. Alongside the path it tracks the
 * bounding box of the touch points, which save uses to crop the picture to the signature. mTouched
 * becomes true only on a move, so a tap without dragging does not count as drawing.
 */
package tv.aniu.dzlc.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: finger strokes are drawn in the pen colour on the background colour, and save
 * writes them as a JPEG.
 */
public class LinePathView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mBackColor = Color.TRANSPARENT;
    private boolean mTouched;
    /**
     * Bounding box of the touch points since the last clear. It follows the points, not the stroke
     * edges, which reach half a stroke width further out.
     */
    private float mLeft, mTop, mRight, mBottom;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.BLACK);
    }

    public void setBackColor(int color) {
        mBackColor = color;
        invalidate();
    }

    public void setPenColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void clear() {
        mPath.reset();
        mTouched = false;
        invalidate();
    }

    /**
     * True once something has been drawn since the last clear.
     */
    public boolean getTouched() {
        return mTouched;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPath.moveTo(x, y);
            // Until something has been drawn, each down restarts the box at this point, so earlier
            // bare taps are dropped; after that, new strokes only widen it.
            if (!mTouched) {
                mLeft = mRight = x;
                mTop = mBottom = y;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPath.lineTo(x, y);
            mTouched = true;
        } else {
            // Up, cancel and other actions are still consumed, but they leave the path, the box
            // and the display unchanged.
            return true;
        }
        mLeft = Math.min(mLeft, x);
        mRight = Math.max(mRight, x);
        mTop = Math.min(mTop, y);
        mBottom = Math.max(mBottom, y);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBackColor);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Writes the pad to path as a JPEG on white. With clearBlank only the strokes plus blank px on
     * each side are kept.
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        // The bitmap is at least 1×1 px because Bitmap.createBitmap rejects a zero size, which an
        // unmeasured view would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha, so the canvas is painted white first and the default transparent
        // background comes out white.
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        if (clearBlank && mTouched) {
            // The box grows by blank on each side and is clamped to the bitmap; for example, a box
            // from x 100 to 300 with blank 20 on a 310 px wide view keeps columns 80 to 310.
            int left = (int) Math.max(mLeft - blank, 0);
            int top = (int) Math.max(mTop - blank, 0);
            int right = (int) Math.min(mRight + blank, bitmap.getWidth());
            int bottom = (int) Math.min(mBottom + blank, bitmap.getHeight());
            // When the box has no area, no crop is made and the whole pad is saved.
            if (right > left && bottom > top) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
