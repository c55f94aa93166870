package tv.aniu.dzlc.common.http.okhttp.response;

import java.util.LinkedHashMap;

/**
 * data is an object read as a map in the server's key order, each value of type T.
 */
public class Response4Map<T> extends BaseResponse<LinkedHashMap<String, T>> {
}
