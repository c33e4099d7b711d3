/*
 * Builds the notification shown while the app is locating in the background, and picks the API
 * path by Android version. On Android 8 and later it first registers a minimum-importance channel,
 * then builds the notification on that channel. Earlier versions get a notification that opens
 * XTabActivity when tapped, with sound, vibration and lights turned off. Callers reach it through
 * a lazily created shared instance.
 */
package com.torlelio.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.torlelio.view.tab.ui.XTabActivity;
import com.talvatec.qiweibao.R;

/**
 * 通知提示
 */

public class MyNotificationUtil {

    public static final String ANDROID_CHANNEL_ID = "com.qiweibao";
    public static final String ANDROID_CHANNEL_NAME = "qiweibao";

    private static MyNotificationUtil instance = null;

    public static MyNotificationUtil getInstance(){
        if (instance == null){
            instance = new MyNotificationUtil();
        }
        return instance;
    }

    public Notification get(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A notification must be posted on an existing channel on Android 8+, so the channel
            // is registered on every call; this builder sets no content intent, only auto-cancel.
            createChannels(context);
            return new Notification.Builder(context, ANDROID_CHANNEL_ID)
                    .setContentTitle("适配android 8限制后台定位功能")
                    .setContentText("正在后台定位")
                    .setSmallIcon(R.drawable.logo)
                    .setAutoCancel(true).build();
        }else {
            Intent intent = new Intent(context, XTabActivity.class);
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentIntent(PendingIntent.getActivity(context,0,intent,0))
                    .setContentTitle("适配android 8限制后台定位功能")
                    .setSmallIcon(R.drawable.logo)
                    .setContentText("正在后台定位")
                    .setWhen(System.currentTimeMillis());
            builder.setVibrate(null);//静音
            // This call replaces the null pattern set just above, so the pattern ends as a single
            // zero delay with no vibration.
            builder.setVibrate(new long[]{0});//静音
            builder.setSound(null);//静音
            // A zero color and zero on and off times keep the notification light off.
            builder.setLights(0,0,0);//静音
            return builder.build();
        }
    }


    /**
     * Needs API 26. IMPORTANCE_MIN keeps the channel quiet, while lights, a green light color and
     * private lock-screen visibility are also set on it; get calls this on every Android 8+ build.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels(Context context) {
        // create android channel
        NotificationChannel mChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
        // Sets whether notifications posted to this channel should display notification lights
        mChannel.enableLights(true);
        // Sets whether notification posted to this channel should vibrate.
        mChannel.enableVibration(false);
        // Sets the notification light color for notifications posted to this channel
        mChannel.setLightColor(Color.GREEN);
        // Sets whether notifications posted to this channel appear on the lockscreen or not
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.createNotificationChannel(mChannel);
    }

}
