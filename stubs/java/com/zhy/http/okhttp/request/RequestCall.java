// Stand-in for okhttputils' RequestCall: sends the built request through the shared OkHttp client and
// hands the parsed answer, or the error, to the callback on the main thread, then calls onAfter.
package com.zhy.http.okhttp.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.utils.LoadingDialogs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final OkHttpRequestBuilder builder;
    private final int id;

    public RequestCall(OkHttpRequestBuilder builder, int id) {
        this.builder = builder;
        this.id = id;
    }

    /**
     * As execute(callback), with a loading dialog over the given activity while the request runs (none
     * for a null context): the maker's addition that the other version's screens call.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Callback callback, final Context context) {
        if (context == null || callback == null) {
            execute(callback);
            return;
        }
        execute(new Callback<Object>() {
            private ProgressDialog dialog;

            @Override
            public void onBefore(Request request, int id) {
                dialog = LoadingDialogs.show(context);
                callback.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                LoadingDialogs.dismiss(dialog);
                callback.onAfter(id);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                callback.inProgress(progress, total, id);
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                return callback.validateReponse(response, id);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return callback.parseNetworkResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(Object response, int id) {
                callback.onResponse(response, id);
            }
        });
    }

    /**
     * As execute(callback): the background uploads that pass the flag show toasts and tell their
     * screens from the callback, which needs the main thread's Looper.
     */
    public void execute(final Callback callback, boolean flag) {
        execute(callback);
    }

    private void deliver(Runnable runnable) {
        OkHttpUtils.getInstance().getDelivery().post(runnable);
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request;
        try {
            // Unlike the library, where a null or malformed address throws out of execute, here
            // the exception goes to onError and then onAfter on the main thread, and onBefore is
            // never called.
            request = builder.buildRequest();
        } catch (final RuntimeException e) {
            // A malformed address: reported like a failed request.
            if (callback != null) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e, id);
                        callback.onAfter(id);
                    }
                });
            }
            return;
        }
        if (callback != null) {
            Runnable before = new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request, id);
                }
            };
            // The library calls onBefore directly on the calling thread; here a call from a worker
            // thread posts onBefore to the main thread, so it can run after the request has
            // already been enqueued.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                before.run();
            } else {
                utils.getDelivery().post(before);
            }
        }
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFail(call, new IOException("Canceled!"), callback);
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    if (!callback.validateReponse(response, id)) {
                        sendFail(call, new IOException("request failed , reponse's code is : " + response.code()), callback);
                        return;
                    }
                    Object result = callback.parseNetworkResponse(response, id);
                    sendSuccess(result, callback);
                } catch (Exception e) {
                    sendFail(call, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendFail(final Call call, final Exception e, final Callback callback) {
        if (callback == null) {
            return;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccess(final Object result, final Callback callback) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
                callback.onAfter(id);
            }
        });
    }
}
