/*
 * Adds each configured header to every outgoing request, then passes the request down the chain.
 */
package com.valletix.sports.httplib.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (headers != null && !headers.isEmpty()) {
            Request.Builder builder = request.newBuilder();
            for (String key : headers.keySet()) {
                // addHeader appends, so a request that already has the same header name ends up
                // with both values.
                builder.addHeader(key, headers.get(key));
            }
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
