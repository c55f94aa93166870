package tv.aniu.dzlc.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

/**
 * Number and text formats of the quote and list screens.
 */
public class StringUtil {

    /** Two decimals, with 万 from ten thousand and 亿 from a hundred million on. */
    public static String long2wy(double value) {
        double abs = Math.abs(value);
        if (abs >= 100000000) {
            return long2(value / 100000000) + "亿";
        } else if (abs >= 10000) {
            return long2(value / 10000) + "万";
        }
        return long2(value);
    }

    public static String long2wy(String value) {
        try {
            return long2wy(Double.parseDouble(value));
        } catch (Exception e) {
            return value == null ? "" : value;
        }
    }

    /** Two decimals. */
    public static String long2(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /** A count: as it is below ten thousand, else with one decimal and 万. */
    public static String long2wyS(int count) {
        if (count >= 10000) {
            return String.format(Locale.CHINA, "%.1f万", count / 10000f);
        }
        return String.valueOf(count);
    }

    /** Two decimals of a number given as text; other text is returned as it is. */
    public static String twoDecimalFormat(String value) {
        try {
            return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return value == null ? "" : value;
        }
    }

    /** The number without trailing zeros, e.g. "5.0" gives "5" and "2.50" gives "2.5". */
    public static String double2String(String value) {
        try {
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return value == null ? "" : value;
        }
    }

    public static String double2String(double value) {
        return double2String(String.valueOf(value));
    }

    /** The parts of a comma separated text; empty for empty text. */
    public static String[] safeSplit(String text) {
        return safeSplit(text, ",");
    }

    public static String[] safeSplit(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return new String[0];
        }
        return text.split(separator);
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was: 刚刚, N分钟前, N小时前, N天前 within 15 days,
     * else the date. Unreadable text is returned as it is.
     */
    public static String getTranscriptsTimeText(String time) {
        try {
            long oldTime = DateUtils.FORMAT_DATE_TIME.parse(time).getTime();
            long difference = System.currentTimeMillis() - oldTime;
            if (difference < 60 * 1000L) {
                return "刚刚";
            } else if (difference < 60 * 60 * 1000L) {
                return difference / (60 * 1000L) + "分钟前";
            } else if (difference < 24 * 60 * 60 * 1000L) {
                return difference / (60 * 60 * 1000L) + "小时前";
            } else if (difference < 15 * 24 * 60 * 60 * 1000L) {
                return difference / (24 * 60 * 60 * 1000L) + "天前";
            }
            return DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(oldTime));
        } catch (Exception e) {
            return time;
        }
    }
}
