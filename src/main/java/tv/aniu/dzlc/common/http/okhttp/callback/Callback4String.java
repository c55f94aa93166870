/*
 * Callback4Data fixed to String, so the response's data comes back as a String, with optional
 * caching.
 */
package tv.aniu.dzlc.common.http.okhttp.callback;

public class Callback4String extends Callback4Data<String> {

    public Callback4String() {
        super(String.class);
    }

    public Callback4String(String cache) {
        super(String.class, cache);
    }

}
