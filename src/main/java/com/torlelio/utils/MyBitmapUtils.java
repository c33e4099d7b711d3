/*
 * Downloads an image with an asynchronous GET and hands it to the given CarPrintSetBean through
 * setPayPicBitmap when it arrives, so the bean is not yet set when getBitmap returns.
 */
package com.torlelio.utils;

import android.graphics.Bitmap;

import com.torlelio.view.car.model.CarPrintSetBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

public class MyBitmapUtils {

    public static void getBitmap(String url, final CarPrintSetBean carPrintSetBean) {
        OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
            @Override
            public void onResponse(Bitmap bitmap, int id) {
                carPrintSetBean.setPayPicBitmap(bitmap);
            }

            // Failures are ignored, leaving the bean's bitmap as it was.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

}
