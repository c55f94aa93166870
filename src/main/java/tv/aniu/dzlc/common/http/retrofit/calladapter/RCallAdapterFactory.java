/*
 * A Retrofit adapter factory that handles only methods returning RCall: it has Retrofit convert
 * the body to a String and wraps each Call in an RCall that carries the declared T.
 */
package tv.aniu.dzlc.common.http.retrofit.calladapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets API methods return RCall&lt;T&gt;: the reply is read as text and RCall parses it into T.
 */
public class RCallAdapterFactory extends CallAdapter.Factory {

    private RCallAdapterFactory() {
    }

    public static RCallAdapterFactory create() {
        return new RCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other factories for other return types.
        if (getRawType(returnType) != RCall.class) {
            return null;
        }
        // For RCall&lt;Response4Data&lt;Quote&gt;&gt; this gives Response4Data&lt;Quote&gt;, which
        // fastjson can parse into; a raw RCall fails this cast.
        final Type type = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<String, RCall<?>>() {
            @Override
            public Type responseType() {
                // String makes Retrofit read the body with the string converter.
                return String.class;
            }

            @Override
            public RCall<?> adapt(Call<String> call) {
                return new RCall<>(call, type);
            }
        };
    }
}
