/*
 * Downloads an image asynchronously through OkHttpUtils and, once the bitmap arrives, stores it on
 * the given CarPrintSetBean as its pay picture.
 */
package com.zenmelio.cashier.util;

import android.graphics.Bitmap;

import com.torlelio.view.car.model.CarPrintSetBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

public class MyBitmapUtils {

    public static void getBitmap(String picUrl, final CarPrintSetBean carPrintSetBean) {
        OkHttpUtils.get()
                .url(picUrl)
                .build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Bitmap response, int id) {
                // This runs after getBitmap has already returned, so the bean holds the bitmap
                // only once the response has been decoded, not right after the call.
                carPrintSetBean.setPayPicBitmap(response);
            }
        });
    }
}
