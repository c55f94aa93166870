package tv.aniu.dzlc.common.http.okhttp.response;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * data is an object read as a map in the server's key order, each value a list of T.
 */
public class Response4MapList<T> extends BaseResponse<LinkedHashMap<String, List<T>>> {
}
