/*
 * Decodes a GIF stream into frames of an AnimationDrawable and drives them with its own
 * main-thread timer rather than AnimationDrawable.start. Each step advances currentIndex after the
 * current frame's delay and calls the listener, but only if getDrawable was called since the last
 * step. Otherwise the timer stops, and the next getDrawable starts it again. A GIF with fewer than
 * two decoded frames never starts the timer.
 */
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
 * and calls the listener, which redraws the text holding it. It stops when a frame was not drawn
 * (the text holding it is gone or hidden) and goes on when a frame is asked for again.
 */
public class AnimatedGifDrawable extends AnimationDrawable {

    /**
     * Main looper, so every nextFrame runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentIndex;
    private UpdateListener listener;
    /**
     * Prevents getDrawable from starting a second chain of timer posts.
     */
    private boolean running;
    /**
     * Set by getDrawable and cleared by each step.
     */
    private boolean drawn;

    public AnimatedGifDrawable(Context context, InputStream source, UpdateListener listener) {
        this.listener = listener;
        StandardGifDecoder decoder = new StandardGifDecoder(new SimpleBitmapProvider());
        decoder.read(source, 0);
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // The decoder sits before the first frame, so it must advance before getNextFrame;
            // getDelay(i) is the delay of that frame.
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            // Frames that fail to decode are left out, so there can be fewer frames than the
            // decoder reports.
            if (frame == null) {
                continue;
            }
            // Kept as an immutable ARGB_8888 copy, apart from the decoder's own bitmap.
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), frame.copy(Bitmap.Config.ARGB_8888, false));
            drawable.setBounds(0, 0, frame.getWidth(), frame.getHeight());
            // Delays are in milliseconds with a floor of 20; e.g. 0 or 10 becomes 20.
            addFrame(drawable, Math.max(decoder.getDelay(i), 20));
            // The drawable's bounds come from the first frame kept.
            if (getNumberOfFrames() == 1) {
                setBounds(0, 0, frame.getWidth(), frame.getHeight());
            }
        }
        // Frees the decoder's buffers once all frames have been copied.
        decoder.clear();
        if (getNumberOfFrames() > 1) {
            running = true;
            // The first step comes after frame 0's delay.
            handler.postDelayed(this::nextFrame, getDuration(0));
        }
    }

    private void nextFrame() {
        // No draw since the last step means nothing is showing it, so the chain ends instead of
        // posting forever.
        if (!drawn) {
            running = false;
            return;
        }
        drawn = false;
        // Wraps around: with 3 frames, index 2 goes to 0.
        currentIndex = (currentIndex + 1) % getNumberOfFrames();
        if (listener != null) {
            listener.update();
        }
        // The next step waits the delay of the frame just made current.
        handler.postDelayed(this::nextFrame, getDuration(currentIndex));
    }

    /** The frame to show now. */
    public Drawable getDrawable() {
        drawn = true;
        // Restarting waits the full delay of the frame now shown.
        if (!running && getNumberOfFrames() > 1) {
            running = true;
            handler.postDelayed(this::nextFrame, getDuration(currentIndex));
        }
        // null when no frame could be decoded.
        return getNumberOfFrames() == 0 ? null : getFrame(currentIndex);
    }

    public interface UpdateListener {
        void update();
    }

    /**
     * Allocates a new bitmap or array on every request; release does nothing and leaves freeing to
     * the garbage collector.
     */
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
