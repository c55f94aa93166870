package tv.aniu.dzlc.common.http;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCallAdapterFactory;
import tv.aniu.dzlc.common.http.retrofit.converter.StringConverterFactory;
import tv.aniu.dzlc.common.http.retrofit.interceptor.CommonInterceptor;
import tv.aniu.dzlc.common.http.retrofit.interceptor.LoggingInterceptor;
import tv.aniu.dzlc.common.http.retrofit.interceptor.NewCommonInterceptor;

/**
 * Makes the API interfaces. Each one's base URL is its own constant API; relative paths resolve
 * against it and full URLs in the annotations go where they say.
 * <ul>
 * <li>getApi: the older endpoints, client parameters and sign added to the query by
 * CommonInterceptor;</li>
 * <li>getNewApi: client parameters and sign added by NewCommonInterceptor (to the form body of a
 * form POST, else to the query);</li>
 * <li>getStockApi: the quote hosts, sent as written.</li>
 * </ul>
 * Every client logs when BaseApp.Config.DEBUG is set and ends with AppServerInterceptor.
 */
public class RetrofitHelper {

    private static volatile RetrofitHelper instance;

    private final OkHttpClient apiClient;
    private final OkHttpClient newApiClient;
    private final OkHttpClient stockClient;
    private final Map<List<Object>, Object> services = new HashMap<>();
    private final Map<String, List<Call<?>>> tagged = new HashMap<>();

    private RetrofitHelper() {
        OkHttpClient base = new OkHttpClient();
        apiClient = client(base, new CommonInterceptor());
        newApiClient = client(base, new NewCommonInterceptor());
        stockClient = client(base, null);
    }

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    public <T> T getApi(Class<T> service) {
        return create(service, apiClient);
    }

    public <T> T getNewApi(Class<T> service) {
        return create(service, newApiClient);
    }

    public <T> T getStockApi(Class<T> service) {
        return create(service, stockClient);
    }

    /**
     * Cancels every request still running that was started with RCall.execute(tag, callback).
     */
    public void cancelTag(String tag) {
        List<Call<?>> calls;
        synchronized (tagged) {
            calls = tagged.remove(tag);
        }
        if (calls != null) {
            for (Call<?> call : calls) {
                call.cancel();
            }
        }
    }

    public void addCall(String tag, Call<?> call) {
        synchronized (tagged) {
            List<Call<?>> calls = tagged.get(tag);
            if (calls == null) {
                calls = new ArrayList<>();
                tagged.put(tag, calls);
            }
            calls.add(call);
        }
    }

    public void removeCall(String tag, Call<?> call) {
        synchronized (tagged) {
            List<Call<?>> calls = tagged.get(tag);
            if (calls != null && calls.remove(call) && calls.isEmpty()) {
                tagged.remove(tag);
            }
        }
    }

    private static OkHttpClient client(OkHttpClient base, Interceptor sign) {
        OkHttpClient.Builder builder = base.newBuilder();
        if (sign != null) {
            builder.addInterceptor(sign);
        }
        if (BaseApp.Config.DEBUG) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        builder.addInterceptor(new AppServerInterceptor());
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T create(Class<T> service, OkHttpClient client) {
        List<Object> key = Arrays.asList(service, client);
        Object api = services.get(key);
        if (api == null) {
            String baseUrl;
            try {
                baseUrl = (String) service.getField("API").get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(service.getName() + " has no API base URL", e);
            }
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(StringConverterFactory.create())
                    .addCallAdapterFactory(RCallAdapterFactory.create())
                    // Replies are parsed on OkHttp's thread; RCall posts the callbacks to the main
                    // thread itself.
                    .callbackExecutor(Runnable::run)
                    .build()
                    .create(service);
            services.put(key, api);
        }
        return (T) api;
    }
}
