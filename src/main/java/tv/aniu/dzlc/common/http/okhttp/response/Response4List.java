package tv.aniu.dzlc.common.http.okhttp.response;

import java.util.List;

/**
 * data is a list of T.
 */
public class Response4List<T> extends BaseResponse<List<T>> {
}
