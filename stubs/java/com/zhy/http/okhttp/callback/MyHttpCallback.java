// Stand-in for the app maker's okhttputils addition MyHttpCallback: a text callback that shows a
// loading dialog over the given activity while the request runs (none for a null context or when
// showLoading is false) and hands the body to myOnResponse, a failure to myOnError.
package com.zhy.http.okhttp.callback;

import android.app.ProgressDialog;
import android.content.Context;

import com.zhy.http.okhttp.utils.LoadingDialogs;

import okhttp3.Call;
import okhttp3.Request;

public abstract class MyHttpCallback extends StringCallback {

    private final Context context;
    private final boolean showLoading;
    private ProgressDialog dialog;

    public MyHttpCallback(Context context) {
        this(context, true);
    }

    public MyHttpCallback(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onBefore(Request request, int id) {
        if (showLoading) {
            dialog = LoadingDialogs.show(context);
        }
    }

    @Override
    public void onAfter(int id) {
        LoadingDialogs.dismiss(dialog);
        dialog = null;
    }

    @Override
    public void onResponse(String response, int id) {
        myOnResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        myOnError(call, e, id);
    }

    public abstract void myOnResponse(String response, int id);

    public abstract void myOnError(Call call, Exception e, int id);
}
