/*
 * setImageSrc decodes the file, and fitImage scales the picture to cover a centred square frame
 * 80% of the shorter side, all through mMatrix on an ImageView in MATRIX mode. Drags move mMatrix,
 * dispatchDraw draws the frame over the image, and crop inverts mMatrix to map the frame back to
 * picture pixels. fitImage needs both a picture and a size, so it runs from setImageSrc and from
 * onSizeChanged, and whichever comes last does the work.
 */
package tv.aniu.dzlc.common.widget.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Square crop: the picture fills the view and can be dragged under a centred square frame;
 * crop() returns the part of the picture inside the frame.
 */
public class CropViewLayout extends FrameLayout {
    private final ImageView mImageView;
    private final Matrix mMatrix = new Matrix();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrame = new RectF();
    private Bitmap mBitmap;
    /**
     * Position of the previous touch event, the starting point of the next drag step.
     */
    private float mLastX, mLastY;

    public CropViewLayout(Context context) {
        this(context, null);
    }

    public CropViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(0xFFFFFFFF);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setImageSrc(String path) {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the view
        // empty and makes crop return null.
        mBitmap = BitmapFactory.decodeFile(path);
        mImageView.setImageBitmap(mBitmap);
        fitImage();
    }

    /**
     * Scales the picture to cover the frame and centres it.
     */
    private void fitImage() {
        if (mBitmap == null || getWidth() == 0) {
            return;
        }
        // For example, a 1000×1600 view gets an 800 px frame from (100, 400) to (900, 1200).
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        mFrame.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        // The larger ratio makes the picture's shorter side match the frame: a 2000×1000 picture
        // gets max(0.4, 0.8) = 0.8 and becomes 1600×800.
        float scale = Math.max(side / mBitmap.getWidth(), side / mBitmap.getHeight());
        mMatrix.setScale(scale, scale);
        // Centres the picture in the view; in the example the offsets are (1000 − 1600) / 2 = −300
        // and (1600 − 800) / 2 = 400.
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        mImageView.setImageMatrix(mMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
            mImageView.setImageMatrix(mMatrix);
        }
        // Updated on every event, down included, so the first move is measured from where the
        // finger went down; returning true keeps the rest of the gesture coming here.
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the frame sits on top of the image.
        canvas.drawRect(mFrame, mFramePaint);
    }

    /**
     * The picture's pixels under the frame, or null without a picture.
     */
    public Bitmap crop() {
        if (mBitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse takes view coordinates back to picture pixels; in the example the frame maps
        // to (500, 0) to (1500, 1000), a 1000 px square.
        mMatrix.invert(inverse);
        RectF area = new RectF(mFrame);
        inverse.mapRect(area);
        // Clamping to the picture means a frame dragged partly off it gives a smaller crop.
        int left = (int) Math.max(area.left, 0);
        int top = (int) Math.max(area.top, 0);
        int right = (int) Math.min(area.right, mBitmap.getWidth());
        int bottom = (int) Math.min(area.bottom, mBitmap.getHeight());
        // A frame that does not overlap the picture at all returns null.
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }
}
