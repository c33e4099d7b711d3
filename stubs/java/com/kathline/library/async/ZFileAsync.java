package com.kathline.library.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.content.ZFileBean;

import java.util.List;

/**
 * Stand-in for ZFile's background scan (com.kathline.library.async.ZFileAsync): finds the files
 * off the main thread and hands the list to the callback on the main thread.
 */
public abstract class ZFileAsync {
    protected final Context context;
    private final CallBack callBack;

    public interface CallBack {
        void invoke(List<ZFileBean> list);
    }

    public ZFileAsync(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    protected abstract List<ZFileBean> doingWork(String[] filterArray);

    public void start(final String[] filterArray) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<ZFileBean> list = doingWork(filterArray);
            main.post(() -> callBack.invoke(list));
        }).start();
    }
}
