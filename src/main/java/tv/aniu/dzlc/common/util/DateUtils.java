package tv.aniu.dzlc.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and date arithmetic for the lists. Date strings from the server are
 * "yyyy-MM-dd HH:mm:ss" unless a format is passed.
 */
public class DateUtils {

    public static final SimpleDateFormat FORMAT_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_MINUTE_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_DAY_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_DAY_YMD = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_DAY_T = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_DAY_DATE = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_MM_DD = new SimpleDateFormat("MM-dd", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_M_D_H_M = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_HH_MM = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YYYYM_MDDH_HMMSS = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Parses a server date: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null
     * when none fits.
     */
    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        SimpleDateFormat[] formats = {FORMAT_DATE_TIME, FORMAT_MINUTE_DATE_TIME, FORMAT_DAY_DATE_TIME};
        for (SimpleDateFormat format : formats) {
            try {
                return format.parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static String format(SimpleDateFormat format, Date date) {
        return date == null ? "" : format.format(date);
    }

    public static Date stringToDate(String date, SimpleDateFormat format) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * SQL date strings such as "2021-05-12 10:20:30.0" or "2021-05-12T10:20:30.000+08:00".
     */
    public static Date sqlDateStringToDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String s = date.replace('T', ' ');
        if (s.length() > 19) {
            s = s.substring(0, 19);
        }
        return parse(s);
    }

    public static Calendar parseDate(SimpleDateFormat format, String date) {
        Date d = stringToDate(date, format);
        return d == null ? null : calendar(d);
    }

    public static boolean isSameDay(Date d1, Date d2) {
        if (d1 == null || d2 == null) {
            return false;
        }
        Calendar c1 = calendar(d1);
        Calendar c2 = calendar(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(String date1, String date2) {
        return isSameDay(parse(date1), parse(date2));
    }

    public static boolean isToday(String date) {
        return isSameDay(parse(date), new Date());
    }

    public static String getWeek(Date date, String prefix) {
        return date == null ? "" : prefix + WEEK[calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "周一" … "周日". */
    public static String getWeek(Date date) {
        return getWeek(date, "周");
    }

    public static String getWeek(String date) {
        return getWeek(parse(date), "周");
    }

    /** The weekday with the given prefix, e.g. "星期一". */
    public static String getWeek(String date, String prefix) {
        return getWeek(parse(date), prefix);
    }

    /** 1 for Monday through 7 for Sunday. */
    public static int getDayOfWeek(Date date) {
        int day = calendar(date).get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /** "MM月dd日". */
    public static String getCurrentMD(String date) {
        return format(new SimpleDateFormat("MM月dd日", Locale.CHINA), parse(date));
    }

    /** "HH:mm". */
    public static String getCurrentHM(String date) {
        return format(FORMAT_HH_MM, parse(date));
    }

    /** "yyyy-MM-dd". */
    public static String getYMD(String date) {
        return format(FORMAT_DAY_DATE_TIME, parse(date));
    }

    /**
     * "yyyy-MM-dd" from a date string or from epoch milliseconds.
     */
    public static String getCurrentYMD(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(date)) {
            return format(FORMAT_DAY_DATE_TIME, new Date(Long.parseLong(date)));
        }
        return format(FORMAT_DAY_DATE_TIME, parse(date));
    }

    /** Epoch milliseconds of a date string, 0 when it cannot be read. */
    public static long getTimeToLong(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime();
    }

    /** "yyyy-MM-dd HH:mm:ss" of epoch milliseconds. */
    public static String getTimeByLong(long time) {
        return FORMAT_DATE_TIME.format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm" of epoch milliseconds. */
    public static String getTimeByLongM(long time) {
        return FORMAT_MINUTE_DATE_TIME.format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm" of epoch milliseconds given as text; other text is returned as it is.
     */
    public static String formatLongDate(String time) {
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return time == null ? "" : time;
        }
        return FORMAT_MINUTE_DATE_TIME.format(new Date(Long.parseLong(time)));
    }

    /** True when the date is later than now. */
    public static boolean afterCurrent(String date) {
        Date d = parse(date);
        return d != null && d.after(new Date());
    }

    public static String getCurrentTimeByFormat(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /** Today moved by days (negative for the past), in the given format. */
    public static String getCurrentTimeNextDayByFormat(int days, SimpleDateFormat format) {
        return format.format(operatorSpecifyDate(new Date(), days, false));
    }

    /** Today moved by days, as "yyyy-MM-dd". */
    public static String getMonthDay(int days) {
        return getCurrentTimeNextDayByFormat(days, FORMAT_DAY_DATE_TIME);
    }

    /** The date moved by days; with startOfDay the time is set to 00:00:00. */
    public static Date operatorSpecifyDate(Date date, int days, boolean startOfDay) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return startOfDay ? startOfDay(calendar) : calendar.getTime();
    }

    /** The date moved by months; with startOfDay the time is set to 00:00:00. */
    public static Date operatorSpecifyDateByMonth(Date date, int months, boolean startOfDay) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.MONTH, months);
        return startOfDay ? startOfDay(calendar) : calendar.getTime();
    }

    private static Date startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** "yyyy-MM-dd 00:00:00" of the date. */
    public static String getDayStart(Date date) {
        return FORMAT_DAY_DATE_TIME.format(date) + " 00:00:00";
    }

    /** "yyyy-MM-dd 23:59:59" of the date. */
    public static String getDayEnd(Date date) {
        return FORMAT_DAY_DATE_TIME.format(date) + " 23:59:59";
    }

    /** Milliseconds from date2 to date1, both in the given format (0 when either is unreadable). */
    public static long calculateDifference(SimpleDateFormat format, String date1, String date2) {
        Date d1 = stringToDate(date1, format);
        Date d2 = stringToDate(date2, format);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return d1.getTime() - d2.getTime();
    }

    /** Milliseconds from start to end. */
    public static Long calculateDifference(long start, long end) {
        return end - start;
    }

    /** True when end is more than the given minutes after start. */
    public static boolean calculateDifference(String start, String end, int minutes) {
        return getTimeToLong(end) - getTimeToLong(start) > minutes * 60 * 1000L;
    }

    /** True when the two times are more than the given minutes apart, either way. */
    public static boolean calculateDifferenceMathabs(String date1, String date2, int minutes) {
        return Math.abs(getTimeToLong(date1) - getTimeToLong(date2)) > minutes * 60 * 1000L;
    }

    /** "HH:mm-HH:mm" of a start and an end time. */
    public static String changeStartEnd(String start, String end) {
        return getCurrentHM(start) + "-" + getCurrentHM(end);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in another format. */
    public static String changeFormat(String date, SimpleDateFormat format) {
        return format(format, parse(date));
    }

    /** The current time as "HH:mm:ss". */
    public static String getTimeStrHMS() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
