/*
 * Turns emoticon codes in a string into image spans.
 */
package com.meldatra.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns emoticon codes in chat text, written "[name]", into the drawable of that name, sized to
 * the text. Codes without such a drawable stay as text.
 */
public class ExpressionUtil {
    private static final Pattern CODE = Pattern.compile("\\[(\\w+)\\]");

    /**
     * Scans every "[name]" match in turn. The name is looked up as a drawable in the app's package
     * and scaled to a square of the TextView's text size, then a span over the whole match,
     * brackets included, replaces it. For example, in "hi [smile]" with text size 42 px, a
     * drawable named smile is shown 42 by 42 over characters 3 to 9.
     */
    public static CharSequence prase(Context context, TextView textView, String content) {
        SpannableString spannable = new SpannableString(content);
        int size = (int) textView.getTextSize();
        Matcher matcher = CODE.matcher(content);
        while (matcher.find()) {
            int resId = context.getResources().getIdentifier(matcher.group(1), "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so the code stays as text.
            if (resId == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
