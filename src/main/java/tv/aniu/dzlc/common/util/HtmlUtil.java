package tv.aniu.dzlc.common.util;

import android.text.Html;
import android.text.TextUtils;

public class HtmlUtil {

    /** The plain text of an HTML fragment. */
    public static String htmlToText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /** Removes elements that hold nothing but blanks or a line break, e.g. "&lt;p&gt;&lt;br&gt;&lt;/p&gt;". */
    public static String eliminateEmptyLabel(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        String previous;
        String result = html;
        do {
            previous = result;
            result = result.replaceAll("<(\\w+)[^>]*>(\\s|&nbsp;|<br\\s*/?>)*</\\1>", "");
        } while (!result.equals(previous));
        return result;
    }
}
