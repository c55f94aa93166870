/*
 * Orders contracts newest first by parsing each getTime() string with FORMAT_MINUTE_DATE_TIME.
 * Equal dates compare as 0, and d1 == d2 also makes two unparseable times compare as 0.
 */
package tv.aniu.dzlc.step.contract;

import java.util.Comparator;
import java.util.Date;

import tv.aniu.dzlc.bean.Contract;
import tv.aniu.dzlc.common.util.DateUtils;

public class ContractComparator implements Comparator<Contract> {
    @Override
    public int compare(Contract c1, Contract c2) {
        String t1 = c1.getTime();
        String t2 = c2.getTime();
        Date d1 = DateUtils.stringToDate(t1, DateUtils.FORMAT_MINUTE_DATE_TIME);
        Date d2 = DateUtils.stringToDate(t2, DateUtils.FORMAT_MINUTE_DATE_TIME);
        if (d1 == d2 || d1 != null && d1.equals(d2)) {
            return 0;
        }
        // A missing or unparseable time sorts after any valid time.
        if (d1 == null || d2 == null) {
            return d1 == null ? 1 : -1;
        }
        // An earlier d1 returns 1, so a 10:00 entry sorts after an 11:00 entry on the same day.
        return d1.before(d2) ? 1 : -1;
    }
}
