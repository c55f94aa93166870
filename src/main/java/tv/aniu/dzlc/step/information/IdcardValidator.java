/*
 * Checks a resident identity card number in two steps. isValidatedAllIdcard first checks the
 * length and character pattern and passes the birth-date slice to isValidDate. Only an
 * 18-character number then goes on to the weighted check-character test.
 */
package tv.aniu.dzlc.step.information;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验：15 位（全数字，生日 19YYMMDD）或 18 位（生日 + 校验码）
 */
public class IdcardValidator {
    /**
     * WEIGHTS[i] multiplies digit i of the first 17. The sum modulo 11 picks one of the 11
     * CHECK_CODES, covering remainders 0 to 10.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        // Upper-casing lets a lowercase x check character pass the [\dX] pattern.
        idcard = idcard.trim().toUpperCase(Locale.ROOT);
        if (idcard.length() == 15) {
            // The 15-digit form has a two-digit year, so 19 is prefixed: a slice of 800101 is
            // checked as 19800101.
            return idcard.matches("\\d{15}") && isValidDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() != 18 || !idcard.matches("\\d{17}[\\dX]") || !isValidDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // A remainder of 2, for example, means the 18th character must be X.
        return CHECK_CODES[sum % 11] == idcard.charAt(17);
    }

    /**
     * yyyyMMdd that is a real day, not in the future.
     */
    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Non-lenient parsing rejects impossible days such as a 30th of February. The date
            // must not be after now, and the string must sort after 18000101, which itself fails.
            return date != null && !date.after(new Date()) && yyyyMMdd.compareTo("18000101") > 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
