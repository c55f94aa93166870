/*
 * Builds a SpannableStringBuilder piece by piece. The Builder holds one pending piece of text with
 * its pending styles. Each append or build flushes that piece: it adds the text to the buffer with
 * one span per style that was set, then resets the styles. Setters must therefore follow the
 * append of the piece they style and come before the next append.
 */
package tv.aniu.dzlc.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece last added (the first piece is
 * the text given to the Builder).
 */
public class SpannableStringUtils {

    /** before + big + after, with big at the given text size in pixels. */
    public static SpannableStringBuilder buildBigText(String before, String big, String after, int size) {
        // E.g. ("PE ", "12.5", " x", 40) yields "PE 12.5 x" with only "12.5" sized at 40 px.
        return new Builder(before).append(big).setSize(size).append(after).build();
    }

    public static class Builder {

        /**
         * Holds the flushed pieces; build returns this same object, so later appends and builds
         * change text already returned.
         */
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * The pending piece; null once it has been flushed.
         */
        private CharSequence text;
        private int foregroundColor;
        private boolean hasForeground;
        private int backgroundColor;
        private boolean hasBackground;
        /**
         * -1 means no size span; 0 and above get one.
         */
        private int size = -1;
        private ClickableSpan clickSpan;
        private ImageSpan imageSpan;
        private AnimatedImageSpan emojiSpan;

        public Builder(CharSequence text) {
            this.text = text;
        }

        public Builder append(CharSequence text) {
            // The pending piece is flushed before its text is replaced, otherwise it and its
            // styles would be lost.
            flush();
            this.text = text;
            return this;
        }

        /**
         * The float goes through String.valueOf, so 3 gives "3.0".
         */
        public Builder append(float number) {
            return append(String.valueOf(number));
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            hasForeground = true;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            hasBackground = true;
            return this;
        }

        /** Text size in pixels. */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        /** Makes the piece clickable; the TextView needs LinkMovementMethod for it. */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        /** Shows the image in place of the piece. */
        public Builder setImageSpan(ImageSpan imageSpan) {
            this.imageSpan = imageSpan;
            return this;
        }

        /** Shows the animated emoji in place of the piece. */
        public Builder setEmojiSpan(AnimatedImageSpan emojiSpan) {
            this.emojiSpan = emojiSpan;
            return this;
        }

        private void flush() {
            // Empty or null text adds nothing and its styles are dropped, so they do not carry
            // over to the next piece.
            if (text == null || text.length() == 0) {
                reset();
                return;
            }
            // start and end bracket just this piece, e.g. after "PE " the piece "12.5" spans 3 to
            // 7.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForeground) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (hasBackground) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
            }
            if (size >= 0) {
                builder.setSpan(new AbsoluteSizeSpan(size), start, end, flag);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, flag);
            }
            if (imageSpan != null) {
                builder.setSpan(imageSpan, start, end, flag);
            }
            if (emojiSpan != null) {
                builder.setSpan(emojiSpan, start, end, flag);
            }
            // Resetting after each flush makes every style apply to exactly one piece.
            reset();
        }

        private void reset() {
            text = null;
            hasForeground = false;
            hasBackground = false;
            size = -1;
            clickSpan = null;
            imageSpan = null;
            emojiSpan = null;
        }

        /** Drops everything built so far. */
        public Builder clear() {
            // Drops the pending piece and its styles as well as the built text and spans.
            reset();
            builder.clear();
            builder.clearSpans();
            return this;
        }

        public SpannableStringBuilder build() {
            // Flushes the last piece, which no later append has pushed into the buffer.
            flush();
            return builder;
        }
    }
}
