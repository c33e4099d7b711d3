// Stand-in for okhttputils' Callback: turns an OkHttp response into T off the main thread
// (parseNetworkResponse) and receives the result or the error on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * Before the request goes out, on the main thread.
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * After onResponse or onError, on the main thread.
     */
    public void onAfter(int id) {
    }

    /**
     * Download progress (0..1) of a file answer, on the main thread.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Only a 2xx answer is parsed; any other is reported as an error.
     */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
