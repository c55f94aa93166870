/*
 * Orders map entries by their integer value, largest first.
 */
package tv.aniu.dzlc.query;

import java.util.Comparator;
import java.util.Map;

public class IntegerComparator implements Comparator<Map.Entry<String, Integer>> {


    @Override
    public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
        // 按照value值，从大到小排序
        if (o1 != null && o2 != null) {
            if (o1.getValue() > o2.getValue()) {
                return -1;
            } else if (o1.getValue() < o2.getValue()) {
                return 1;
            }
        }
        // Equal values, or a null entry on either side, give 0; for example, values 5 and 3 give
        // -1, so 5 sorts first.
        return 0;
    }

}
