package tv.aniu.dzlc.common.http.retrofit.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the reply body to onResponse as text, with no envelope: through RequestCall it reads the
 * body itself, through an RCall it gets the reply as parsed.
 */
public class Callback4RetrofitString extends RetrofitCallBack<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
