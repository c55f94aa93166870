package tv.aniu.dzlc.common.http.retrofit.callback;

import java.util.LinkedHashMap;

/**
 * For Response4Map: hands the map in data, in the server's key order, to onResponse.
 */
public class Callback4Map<T> extends Callback4Data<LinkedHashMap<String, T>> {

    public Callback4Map(String cache) {
        super(cache);
    }
}
