/*
 * Glide bitmap transformation that centre-crops the loaded image to the target size, then paints
 * it through a bitmap shader into a rounded rectangle. The dp radius is turned into pixels once,
 * in the constructor. The dp value itself drives equals, hashCode and the disk cache key, so
 * instances with the same radius produce the same cache keys.
 */
package tv.aniu.dzlc.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image to the target, then rounds its corners by the
 * radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Mixed into hashCode and the disk cache key so that they differ from the keys of other
     * transformations.
     */
    private static final String ID = "tv.aniu.dzlc.common.util.GlideRoundTransform";

    /**
     * Kept in dp for equality and cache keys, so the keys do not depend on screen density.
     */
    private final int radiusDp;
    /**
     * Pixel radius used only for drawing.
     */
    private final float radius;

    public GlideRoundTransform(int dp) {
        this.radiusDp = dp;
        this.radius = DisplayUtil.dip2px(dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the rounded rectangle cover exactly the output size, e.g. a 400x300
        // image for a 200x200 target becomes a 200x200 centre slice.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle below matches the source size, so every painted pixel maps to a source
        // pixel and CLAMP never stretches an edge.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Only the area inside the rounded corners is painted from the shader.
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The dp value as four big-endian bytes, the same value that equals and hashCode compare.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
