/*
 * Orders stock search results by the one field chosen by sortClass, with sortType as the direction
 * multiplier. Numeric fields go through getResult; percentage strings are parsed after dropping
 * their last character, and the issued time is compared through a date difference. A sortType of 0
 * or an unknown sortClass makes every pair compare equal.
 */
package tv.aniu.dzlc.query;

import android.text.TextUtils;

import java.util.Comparator;

import tv.aniu.dzlc.bean.SearchStockBean;
import tv.aniu.dzlc.common.util.DateUtils;

public class StockComparator implements Comparator<SearchStockBean> {

    /**
     * These are the values accepted for sortClass; each selects one field of SearchStockBean in
     * compare.
     */
    public static final int COMPARE_REVENUE = 6;
    public static final int ONE_YEAR_CHANGE = 5;
    public static final int INDEX_PERATIO = 7;
    public static final int TOTAL_MARKET_VALUE = 4;
    public static final int OP_TURNOVERRATE = 3;
    public static final int UP_DOWN = 2;
    public static final int FUNDAMENTAL_DATE = 8;
    public static final int NEW_PRICE = 1;
    private int sortType;
    private int sortClass;

    public StockComparator(int sortType, int sortClass) {
        this.sortType = sortType;
        this.sortClass = sortClass;
    }

    /**
     * Returns 0 when the values are equal, sortType when data1 is larger and its negation
     * otherwise. With sortType 1, larger values sort later; with -1 they sort earlier. For
     * example, 10.5 against 9.8 with sortType -1 gives -1, so the 10.5 stock comes first.
     */
    private int getResult(double data1, double data2) {
        if (data1 == data2) {
            return 0;
        } else if (data1 > data2) {
            return sortType;
        } else {
            return -1 * sortType;
        }
    }

    @Override
    public int compare(SearchStockBean o1, SearchStockBean o2) {
        if (sortType == 0) {
            return 0;
        }
        if (sortClass == NEW_PRICE) {
            return getResult(o1.getNewPrice(), o2.getNewPrice());
        } else if (sortClass == UP_DOWN) {
            // Each side drops its last character before parsing, so "-2.35%" compares as -2.35. An
            // empty value counts as 0, and text that still fails to parse throws
            // NumberFormatException out of compare.
            return getResult(!TextUtils.isEmpty(o1.getNewUp()) ? Double.parseDouble(o1.getNewUp().substring(0, o1.getNewUp().length() - 1)) : 0,
                    !TextUtils.isEmpty(o2.getNewUp()) ? Double.parseDouble(o2.getNewUp().substring(0, o2.getNewUp().length() - 1)) : 0);
        } else if (sortClass == OP_TURNOVERRATE) {
            return getResult(!TextUtils.isEmpty(o1.getHSL()) ? Double.parseDouble(o1.getHSL().substring(0, o1.getHSL().length() - 1)) : 0,
                    !TextUtils.isEmpty(o2.getHSL()) ? Double.parseDouble(o2.getHSL().substring(0, o2.getHSL().length() - 1)) : 0);
        } else if (sortClass == TOTAL_MARKET_VALUE) {
            return getResult(o1.getZSZ(), o2.getZSZ());
        } else if (sortClass == ONE_YEAR_CHANGE) {
            return getResult(!TextUtils.isEmpty(o1.getZDF12M()) ? Double.parseDouble(o1.getZDF12M().substring(0, o1.getZDF12M().length() - 1)) : 0,
                    !TextUtils.isEmpty(o2.getZDF12M()) ? Double.parseDouble(o2.getZDF12M().substring(0, o2.getZDF12M().length() - 1)) : 0);
        } else if (sortClass == COMPARE_REVENUE) {
            return getResult(!TextUtils.isEmpty(o1.getZYSRZZ()) ? Double.parseDouble(o1.getZYSRZZ().substring(0, o1.getZYSRZZ().length() - 1)) : 0,
                    !TextUtils.isEmpty(o2.getZYSRZZ()) ? Double.parseDouble(o2.getZYSRZZ().substring(0, o2.getZYSRZZ().length() - 1)) : 0);
        } else if (sortClass == FUNDAMENTAL_DATE) {
            // If either time is empty, the pair counts as equal. Otherwise only the sign of the
            // difference matters, mapped to sortType or its negation as in getResult.
            if (!TextUtils.isEmpty(o1.getIssuedTime()) && !TextUtils.isEmpty(o2.getIssuedTime())) {
                long result = DateUtils.calculateDifference(DateUtils.FORMAT_DAY_DATE_TIME, o1.getIssuedTime(), o2.getIssuedTime());
                if (result == 0) {
                    return 0;
                } else if (result > 0) {
                    return sortType;
                } else {
                    return -1 * sortType;
                }
            } else {
                return 0;
            }
        } else if (sortClass == INDEX_PERATIO) {
            return getResult(o1.getSYL(), o2.getSYL());
        } else {
            return 0;
        }
    }
}
