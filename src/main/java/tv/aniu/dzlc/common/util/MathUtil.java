/*
 * Two-decimal number formats: half-even for doubles, and text handed to StringUtil.
 */
package tv.aniu.dzlc.common.util;

import java.math.BigDecimal;

public class MathUtil {

    /** Two decimals, rounded half-even. */
    public static String halfEvenToString(double value) {
        // Going through String.valueOf rounds the shown decimal: 2.665 gives 2.66, 2.675 gives
        // 2.68.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
    }

    public static String twoDecimalFormat(String value) {
        return StringUtil.twoDecimalFormat(value);
    }
}
