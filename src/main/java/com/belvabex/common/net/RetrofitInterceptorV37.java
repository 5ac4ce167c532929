/*
 * OkHttp interceptor that adds the shared header set and a sign header to each outgoing request.
 * It takes one timestamp in whole seconds per request and passes it both to the header map and to
 * the signing step, so the time header and the signed time agree.
 */
package com.belvabex.common.net;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitInterceptorV37 implements Interceptor {
    private Context context;

    @Override
    protected Object clone() throws CloneNotSupportedException{
        return super.clone();
    }

    public RetrofitInterceptorV37(Context context){
        this.context = context;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        Map<String, String> headerMap = SignBuilder.getBaseMap(context, timestamp);
        for (String key : headerMap.keySet()) {
            builder.addHeader(key, headerMap.get(key));
        }
        Request request = SignBuilder.newBuilder(context, builder, timestamp);
        return chain.proceed(request);
    }
}
