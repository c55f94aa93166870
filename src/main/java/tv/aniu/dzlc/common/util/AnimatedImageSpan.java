package tv.aniu.dzlc.common.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * A text span that shows the current frame of an AnimatedGifDrawable.
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    private final AnimatedGifDrawable drawable;

    public AnimatedImageSpan(AnimatedGifDrawable drawable) {
        super(ALIGN_BOTTOM);
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        Drawable frame = drawable.getDrawable();
        if (frame == null) {
            frame = new ColorDrawable(Color.TRANSPARENT);
            frame.setBounds(0, 0, 0, 0);
        }
        return frame;
    }

    /** Draws the frame showing now, bottom-aligned; DynamicDrawableSpan would keep drawing the first one it got. */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable frame = getDrawable();
        canvas.save();
        canvas.translate(x, bottom - frame.getBounds().bottom);
        frame.draw(canvas);
        canvas.restore();
    }
}
