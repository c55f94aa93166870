package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;

/**
 * An animated GIF (the chat emoji) as frames. It moves to the next frame after each frame's delay
 * and calls the listener, which redraws the text holding it.
 */
public class AnimatedGifDrawable extends AnimationDrawable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentIndex;
    private UpdateListener listener;

    public AnimatedGifDrawable(Context context, InputStream source, UpdateListener listener) {
        this.listener = listener;
        StandardGifDecoder decoder = new StandardGifDecoder(new SimpleBitmapProvider());
        decoder.read(source, 0);
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                continue;
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), frame.copy(Bitmap.Config.ARGB_8888, false));
            drawable.setBounds(0, 0, frame.getWidth(), frame.getHeight());
            addFrame(drawable, Math.max(decoder.getDelay(i), 20));
            if (getNumberOfFrames() == 1) {
                setBounds(0, 0, frame.getWidth(), frame.getHeight());
            }
        }
        decoder.clear();
        if (getNumberOfFrames() > 1) {
            handler.postDelayed(this::nextFrame, getDuration(0));
        }
    }

    private void nextFrame() {
        currentIndex = (currentIndex + 1) % getNumberOfFrames();
        if (listener != null) {
            listener.update();
        }
        handler.postDelayed(this::nextFrame, getDuration(currentIndex));
    }

    /** The frame to show now. */
    public Drawable getDrawable() {
        return getNumberOfFrames() == 0 ? null : getFrame(currentIndex);
    }

    public interface UpdateListener {
        void update();
    }

    private static class SimpleBitmapProvider implements GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
