/*
 * Unwraps a Response4ContentList reply to the list in its data page, overriding Callback4Data's
 * parse, so no cache is saved and no re-reading is done.
 */
package tv.aniu.dzlc.common.http.retrofit.callback;

import java.util.List;

import tv.aniu.dzlc.common.http.okhttp.response.Response4ContentList;

/**
 * For Response4ContentList: hands the list in data.content to onResponse.
 */
public class Callback4Content<T> extends Callback4Data<List<T>> {

    @Override
    @SuppressWarnings("unchecked")
    public <R> List<T> parseNetworkResponse(R r) {
        // Assumes the API declared Response4ContentList; absent data gives null to onResponse.
        Response4ContentList.Content<T> content = ((Response4ContentList<T>) r).getData();
        return content == null ? null : content.getContent();
    }
}
