package tv.aniu.dzlc.common.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True when position is a valid index of the list.
     */
    public static boolean isItemInCollection(int position, Collection<?> collection) {
        return collection != null && position >= 0 && position < collection.size();
    }
}
