/*
 * Boolean checks for Chinese characters, email addresses, digit-only text and 11-digit mobile
 * numbers, backed by precompiled patterns, plus public patterns for stripping HTML. The private
 * pattern fields are declared after the methods, but as static initializers they are built when
 * the class loads, before any check runs.
 */
package tv.aniu.dzlc.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PatternsUtil {

    private PatternsUtil() {
    }

    /**
     * 判断字符串中是否含有中文字符
     */
    public static boolean isChinese(String str) {

        if (TextUtils.isEmpty(str))
            return false;
        // Each char is matched alone, so one CJK character anywhere returns true. Characters
        // outside the basic plane are split into surrogates and never match.
        for (int i = 0; i < str.length(); i++) {
            if (chinesePattern.matcher(str.charAt(i) + "").matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断一个字符串是否是邮箱
     */
    public static boolean isEmail(String str) {
        return !TextUtils.isEmpty(str) && emailPattern.matcher(str).matches();
    }

    /**
     * 判断是否数字
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return numericPattern.matcher(str).matches();
    }

    private static Pattern emailPattern = Pattern.compile("^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$");

    /**
     * 判断是否是手机号
     */
    public static boolean isTelPhone(String str) {
        return str != null && telPhonePattern.matcher(str).matches();
    }

    /**
     * matches() tests the whole string, so only a "1" followed by exactly ten digits passes.
     */
    private static Pattern telPhonePattern = Pattern.compile("[1]\\d{10}$");

    private static Pattern chinesePattern = Pattern.compile("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$"); // 验证是否含有中文
    /**
     * Accepts only ASCII digits with no sign or decimal point; isNumeric rejects the empty string
     * before this pattern is used.
     */
    private static Pattern numericPattern = Pattern.compile("[0-9]*"); // 判断是不是数字
    public static Pattern notNumPattern = Pattern.compile("[^0-9]"); // 匹配非数字字符的正则

    public static Pattern pScript = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    public static Pattern pStyle = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    public static Pattern pHtml = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
    /**
     * Matches named entities of one to ten letters such as "&nbsp;", not numeric forms like
     * "&#39;".
     */
    public static Pattern pHtmlSpecial = Pattern.compile("&[a-zA-Z]{1,10};", Pattern.CASE_INSENSITIVE);
}
