package tv.aniu.dzlc.common.http.retrofit.callback;

import java.util.List;

/**
 * For Response4List: hands the list in data to onResponse.
 */
public class Callback4List<T> extends Callback4Data<List<T>> {

    public Callback4List() {
    }

    public Callback4List(String cache) {
        super(cache);
    }
}
