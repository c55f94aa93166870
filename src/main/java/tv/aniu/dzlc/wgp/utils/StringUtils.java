/*
 * Builds styled text for TextViews: a bold black title followed by plain text, and a message in
 * which listed keywords become coloured, clickable spans. buildCanClickText splits a
 * comma-separated keyword string and passes each non-empty keyword to buildText. buildText marks
 * every occurrence of that keyword in the message and reports it to the listener on click,
 * ignoring clicks that AppUtils.isFastDoubleClick flags as rapid repeats.
 */
package tv.aniu.dzlc.wgp.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.SpannableStringUtils;

public class StringUtils {

    public static SpannableStringBuilder buildBoldText(String line, String titleText) {
        SpannableStringBuilder spannableString = new SpannableStringUtils.Builder(titleText).build();

        // Both spans cover only the title range [0, titleText.length()), and the
        // exclusive-exclusive flags keep them from spreading onto the line appended after it.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.append(line);
        return spannableString;
    }


    public static SpannableStringBuilder buildCanClickText(String msg, String keywordsStr, OnKeywordClickListner listner) {
        SpannableStringBuilder spannableString = new SpannableStringUtils.Builder(msg).build();
        // String.split keeps inner empty pieces, so "a,,b" gives "a", "", "b", and the empty one
        // is skipped below.
        String[] keywords = keywordsStr.split(",");
        for (String keyword : keywords) {
            // An empty keyword must not reach buildText: indexOf("") matches at every index, even
            // past the end, so its search loop would never get -1.
            if (keyword != null && !keyword.isEmpty()) {
                buildText(spannableString, msg, keyword, keyword, listner);
            }
        }
        return spannableString;
    }

    public static void buildText(SpannableStringBuilder spannableString, String msg, String keyword, String clickWord, OnKeywordClickListner listner) {
        int offset = -1;
        while (true) {
            // Searching from offset + 1 also finds overlapping matches: keyword "aa" in "aaa" gets
            // spans at 0–2 and 1–3.
            int start = msg.indexOf(keyword, offset + 1);
            offset = start;
            if (start == -1) {
                break;
            }
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (AppUtils.isFastDoubleClick())
                        return;
                    listner.onKeywordClick(clickWord);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The fixed colour and removed underline are applied to every matched keyword
                    // span.
                    ds.setColor(Color.parseColor("#004eff"));
                    ds.setUnderlineText(false);
                }
            }, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public interface OnKeywordClickListner {
        void onKeywordClick(String keyword);
    }

}
