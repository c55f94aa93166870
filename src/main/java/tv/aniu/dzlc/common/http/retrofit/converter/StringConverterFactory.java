/*
 * Retrofit converter factory that returns a RequestBodyConverter for every request body and a
 * StringResponseBodyConverter for every response body, whatever type or annotations Retrofit
 * passes in.
 */
package tv.aniu.dzlc.common.http.retrofit.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import tv.aniu.dzlc.common.http.retrofit.converter.RequestBodyConverter;

public class StringConverterFactory extends Converter.Factory {

    private StringConverterFactory() {
    }

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter();
    }

    /**
     * This never returns null, so once Retrofit consults this factory, it uses it for every
     * response type.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new StringResponseBodyConverter();
    }
}
