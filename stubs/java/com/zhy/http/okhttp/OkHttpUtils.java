// Stand-in for okhttputils' OkHttpUtils: request builders over OkHttp 3 whose answers and errors are
// handed to the callback on the main thread. Every request whose host is not loopback is sent to the
// server address of the system property qwb.server (default http://127.0.0.1:18765), path and query kept.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    public static final String SERVER_PROPERTY = "qwb.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:18765";

    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient client) {
        OkHttpClient.Builder builder = client == null
                ? new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
                : client.newBuilder();
        builder.interceptors().remove(SERVER_MAPPING);
        builder.interceptors().add(0, SERVER_MAPPING);
        mOkHttpClient = builder.build();
    }

    /**
     * Replaces the shared client (timeouts, interceptors); the server mapping is kept.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Posts to the main thread, where the callbacks run.
     */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /**
     * The server address that stands for every non-loopback host.
     */
    public static HttpUrl serverUrl() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return HttpUrl.get(server.endsWith("/") ? server : server + "/");
    }

    /**
     * The given address with its scheme, host and port replaced by the server's when its host is
     * not a loopback one; otherwise unchanged.
     */
    public static HttpUrl mapToServer(HttpUrl url) {
        String host = url.host();
        if ("127.0.0.1".equals(host) || "localhost".equalsIgnoreCase(host) || "::1".equals(host)) {
            return url;
        }
        HttpUrl server = serverUrl();
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    private static final Interceptor SERVER_MAPPING = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl mapped = mapToServer(request.url());
            if (!mapped.equals(request.url())) {
                request = request.newBuilder().url(mapped).build();
            }
            return chain.proceed(request);
        }
    };
}
