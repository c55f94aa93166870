package tv.aniu.dzlc.common.http.retrofit.converter;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a body parameter as text: a String as it is, any other value as its JSON.
 */
public class RequestBodyConverter implements Converter<Object, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(Object value) {
        String text = value instanceof String ? (String) value : JSON.toJSONString(value);
        return RequestBody.create(text, MEDIA_TYPE);
    }
}
