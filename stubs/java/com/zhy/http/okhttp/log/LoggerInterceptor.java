// Stand-in for okhttputils' LoggerInterceptor: an OkHttp interceptor that logs each request (method,
// address, headers) under the given tag, and the text of its answer when showResponse is set.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag == null || tag.isEmpty() ? "OkHttpUtils" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url() + " " + request.headers());
        Response response = chain.proceed(request);
        Log.d(tag, response.code() + " " + request.url());
        if (showResponse && response.body() != null) {
            Log.d(tag, response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}
