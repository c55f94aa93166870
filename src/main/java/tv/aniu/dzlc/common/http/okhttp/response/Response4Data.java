package tv.aniu.dzlc.common.http.okhttp.response;

/**
 * data is one value of type T.
 */
public class Response4Data<T> extends BaseResponse<T> {
}
