package tv.aniu.dzlc.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Exact money arithmetic on amounts given as text.
 */
public class Tools {

    private static BigDecimal decimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }

    /** Like compareTo: negative, zero or positive as v1 is less than, equal to or more than v2. */
    public static int compare(String v1, String v2) {
        return decimal(v1).compareTo(decimal(v2));
    }

    public static double mul(String v1, String v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    public static String sub(String v1, String v2) {
        return decimal(v1).subtract(decimal(v2)).toPlainString();
    }

    /** v1 / v2 with two decimals. */
    public static String div(String v1, String v2) {
        return decimal(v1).divide(decimal(v2), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String twoDecimalFormat(String value) {
        return StringUtil.twoDecimalFormat(value);
    }

    /** True when the epoch milliseconds fall on today. */
    public static boolean isToday(Long time) {
        if (time == null || time == 0) {
            return false;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isNoBlankAndNoNull(String text) {
        return text != null && text.trim().length() > 0 && !"null".equals(text.trim());
    }
}
