/*
 * Starts a phone call for a number. With the CALL_PHONE permission granted it dials at once;
 * otherwise it opens the dialer with the number filled in. An empty number only shows a toast.
 */
package com.torlelio.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 打电话：有拨打电话的权限时直接拨出，否则打开拨号页
 */
public class MyCallUtil {

    private MyCallUtil() {
    }

    public static void call(Context context, String phone) {
        if (MyStringUtil.isEmpty(phone)) {
            ToastUtils.showCustomToast("没有电话号码");
            return;
        }
        // checkCallingOrSelfPermission also counts the app's own grant, so the permission held by
        // this app decides between calling and dialing.
        boolean canCall = context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // NEW_TASK lets a non-Activity context, such as the application, start the call screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @param mobile 选的号码，为空时打defaultPhone
     */
    public static void call(Context context, String defaultPhone, String mobile) {
        // The chosen mobile wins; defaultPhone is used only when mobile is empty.
        call(context, MyStringUtil.isNotEmpty(mobile) ? mobile : defaultPhone);
    }
}
