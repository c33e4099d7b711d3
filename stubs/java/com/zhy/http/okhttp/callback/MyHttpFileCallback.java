// Stand-in for the app maker's okhttputils addition MyHttpFileCallback: downloads the answer to
// dir/fileName with a loading dialog over the given activity, and hands the file to myOnResponse,
// a failure to myOnError.
package com.zhy.http.okhttp.callback;

import android.app.ProgressDialog;
import android.content.Context;

import com.zhy.http.okhttp.utils.LoadingDialogs;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public abstract class MyHttpFileCallback extends FileCallBack {

    private final Context context;
    private ProgressDialog dialog;

    public MyHttpFileCallback(Context context, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.context = context;
    }

    @Override
    public void onBefore(Request request, int id) {
        dialog = LoadingDialogs.show(context);
    }

    @Override
    public void onAfter(int id) {
        LoadingDialogs.dismiss(dialog);
        dialog = null;
    }

    @Override
    public void onResponse(File response, int id) {
        myOnResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        myOnError(call, e, id);
    }

    public abstract void myOnResponse(File file, int id);

    public abstract void myOnError(Call call, Exception e, int id);
}
