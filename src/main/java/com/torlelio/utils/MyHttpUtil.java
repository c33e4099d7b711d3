/*
 * Sends form-encoded POST requests through OkHttpUtils and hands the raw response string or the
 * error to a ResultListener. One post overload takes the listener directly. The other starts the
 * request on a fresh MyHttpUtil and returns it, so the caller can chain setResultListener; that
 * field is read only when the callback fires.
 */
package com.torlelio.utils;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 简单的post请求：表单参数，结果原样交给ResultListener（经OkHttpUtils的client）
 */
public class MyHttpUtil {
    private static MyHttpUtil instance;

    private ResultListener resultListener;

    public static MyHttpUtil getInstance() {
        if (instance == null) {
            instance = new MyHttpUtil();
        }
        return instance;
    }

    /**
     * 结果交给之后setResultListener设的监听（每次请求用各自的实例）
     */
    public MyHttpUtil post(Activity activity, Map<String, String> params, String url) {
        // A new instance per call means separate requests never share one listener field. The
        // singleton is only the entry point.
        final MyHttpUtil request = new MyHttpUtil();
        request.doPost(activity, params, url, new ResultListener() {
            @Override
            public void onSuccess(String response, int id) {
                // The listener is looked up when the response arrives. If none has been set by
                // then, the result is dropped.
                if (request.resultListener != null) {
                    request.resultListener.onSuccess(response, id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (request.resultListener != null) {
                    request.resultListener.onError(call, e, id);
                }
            }
        });
        return request;
    }

    public void post(Activity activity, Map<String, String> params, String url, ResultListener listener) {
        doPost(activity, params, url, listener);
    }

    private void doPost(Activity activity, Map<String, String> params, String url, final ResultListener listener) {
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        if (listener != null) {
                            listener.onSuccess(response, id);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onError(call, e, id);
                        }
                    }
                });
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ResultListener {
        void onSuccess(String response, int id);

        void onError(Call call, Exception e, int id);
    }
}
