/*
 * Static helpers that turn strings into int, long, float or double without throwing, and format
 * numbers as percent or US-grouped text. One-argument parsers pass zero as the default to their
 * two-argument forms. The String percent overloads go through parseDouble first, so unparseable
 * text prints as 0%.
 */
package tv.aniu.dzlc.common.util;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class ParseUtil {

    private ParseUtil() {
    }

    /**
     * 将double转换成百分数格式 ,如果有小数保留，如：39.7%、40.23%、39.70%
     *
     * @param minDigit 保留小数位数
     */
    public static String parse2Percent(double value, int minDigit) {
        // The percent format uses the default locale and multiplies by 100. With minDigit 1, 0.25
        // becomes "25.0%" in a US locale; with 0 it becomes "25%".
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        // At most three integer digits are kept, so results of 1000% or more lose their leading
        // digits.
        numberFormat.setMaximumIntegerDigits(3);
        numberFormat.setMinimumFractionDigits(minDigit);

        return numberFormat.format(value);
    }


    /**
     * parse to USFormat
     */
    public static String parseNum2USFormat(int num) {
        // Groups thousands with commas whatever the device locale, e.g. 1234567 gives "1,234,567".
        return NumberFormat.getInstance(Locale.US).format(num);
    }

    public static double parseDouble(String s) {
        return parseDouble(s, 0d);
    }

    public static float parseFloat(String s) {
        return parseFloat(s, 0f);
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static long parseLong(String s) {
        return parseLong(s, 0L);
    }

    public static double parseDouble(String s, double defaultValue) {
        // Null and empty text return the default without logging; text that fails to parse logs
        // the stack trace and also returns the default.
        if (TextUtils.isEmpty(s)) return defaultValue;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static float parseFloat(String s, float defaultValue) {
        if (TextUtils.isEmpty(s)) return defaultValue;
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


    public static int parseInt(String s, int defaultValue) {
        if (TextUtils.isEmpty(s)) return defaultValue;
        try {
            // Integer.parseInt rejects a decimal point, surrounding spaces and values past int
            // range, so "1.5" or "3000000000" yield the default.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long parseLong(String s, long defaultValue) {
        if (TextUtils.isEmpty(s)) return defaultValue;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String parse2Percent(String value) {
        return parse2Percent(parseDouble(value), 0);
    }

    public static String parse2Percent(String value, int minDigit) {
        return parse2Percent(parseDouble(value), minDigit);
    }

}
