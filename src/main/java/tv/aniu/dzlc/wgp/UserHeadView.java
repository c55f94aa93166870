/*
 * Drawable that fills a fixed rounded rectangle with 13 dp corners. Its intrinsic width and height
 * are both mWidth. One constructor paints a white fill with a 6 dp gray shadow inside a square of
 * the given width. The other paints a bitmap through a clamped shader into a square as large as
 * the bitmap's shorter side. The rectangle is fixed at construction, and draw ignores the bounds
 * set by setBounds.
 */
package tv.aniu.dzlc.wgp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class UserHeadView extends Drawable {
    private Context mContext;

    private Paint mPaint;
    private RectF mRect;

    private int mWidth;


    public UserHeadView(Context context, int width) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        int normalBgColor = ContextCompat.getColor(mContext, R.color.color_FFFFFF_100);
        int shadowColor = ContextCompat.getColor(mContext, R.color.color_4D4D4D_50);

        mPaint.setColor(normalBgColor);

        // dp2px truncates to whole pixels. At density 3, 6 dp gives 18 px.
        float shadowRadius = dp2px(mContext, 6);
        mPaint.setShadowLayer(shadowRadius, 0F, 0f, shadowColor);


        mWidth = width;
        mRect = new RectF();

        // 留出阴影的位置
        mRect.bottom = mWidth - shadowRadius;
        mRect.left = shadowRadius;
        mRect.right = mWidth;
        mRect.top = 0;
    }

    public UserHeadView(Context context, Bitmap bitmap) {
        mContext = context;
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setShader(bitmapShader);
        // The shader starts at the bitmap's top-left, so a 200x150 bitmap gives a 150 px square
        // showing its left 150 columns.
        mWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
        mRect = new RectF(0.0f, 0.0f, mWidth, mWidth);
    }

    private static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        // The corner radius is converted from dp again on every draw; 13 dp is 39 px at density 3.
        float corner = dp2px(mContext, 13);
        canvas.drawRoundRect(mRect, corner, corner, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the rounded corners and the shadow leave partly transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mWidth;
    }
}
