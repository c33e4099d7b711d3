/*
 * Posts and clears app notifications and gives short sound, vibration and screen-wake feedback,
 * all through the application context from MyApp. Notifications use two channels: "Default" for
 * general alerts and "QWB_UPLOAD" for upload progress. getUploadNotificationBuilder posts the
 * first progress notification and returns its builder, and updateUploadNotification reuses that
 * builder under the same ForeIdUpload id. The ringtone, vibrator and screen wake lock are cached
 * in static fields and reused across calls.
 */
package com.torlelio.utils;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.application.MyApp;
import com.talvatec.qiweibao.R;

/**
 * 发送通知栏的工具类
 */
public class NotificationUtils {
    //通知渠道
    private static final String ChannelId="Default";
    private static final String ChannelName="QWB";
    private static final String ChannelIdUpload="QWB_UPLOAD";
    private static final String ChannelNameUpload="QWB";
    //前台服务
    private static final int ServiceId=1;
    /**
     * ForeId, Voice and ForeIdUpload are notification ids, so posting again with the same id
     * replaces the shown notification, and clearNotification with that id removes it.
     */
    public static final int ForeId=2;
    public static final int Voice=3;
    public static final int ForeIdUpload=4;

    public static void playSmsSound() {
        if (mSmsRingtone == null) {
            // The ringtone is looked up once from the default notification sound and cached for
            // later calls.
            mSmsRingtone = RingtoneManager.getRingtone(MyApp.getI(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        // A device (or test) without a default notification sound has no ringtone: stay silent.
        if (mSmsRingtone != null) {
            mSmsRingtone.play();
        }
    }

    static Ringtone mSmsRingtone;
    static Vibrator mVibrator;

    public static void vibrate() {
        if (mVibrator == null) {
            mVibrator = (Vibrator) MyApp.getI().getSystemService(Context.VIBRATOR_SERVICE);
        }
        //停顿一次 震动一次 停顿一次 震动一次
        long[] pattern = new long[]{0, 130, 130, 130};
        mVibrator.vibrate(pattern, -1);
    }

    public static void vibrateLongClick() {
        if (mVibrator == null) {
            mVibrator = (Vibrator) MyApp.getI().getSystemService(Context.VIBRATOR_SERVICE);
        }
        //停顿一次 震动一次
        long[] pattern = new long[]{0, 40};
        mVibrator.vibrate(pattern, -1);
    }

    public static void vibrateMaxTime() {
        if (mVibrator == null) {
            mVibrator = (Vibrator) MyApp.getI().getSystemService(Context.VIBRATOR_SERVICE);
        }
        //停顿一次 震动一次
        long[] pattern = new long[]{0, 130};
        mVibrator.vibrate(pattern, -1);
    }

    public static Notification createNotification(String contentTitle, String contentText, PendingIntent pendingIntent, boolean fullScreenIntent) {
        return createNotification(contentTitle, contentText, pendingIntent, fullScreenIntent, true);
    }

    public static Notification createNotification(String contentTitle, String contentText, PendingIntent pendingIntent, boolean fullScreenIntent, boolean heightImportance) {
        NotificationManager manager = (NotificationManager) MyApp.getI().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = null;
        // Notification channels exist only on API 26 and later. Creating the channel on every call
        // makes sure it exists before the builder refers to its id. Older versions ignore the
        // channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            // heightImportance chooses between default and low channel importance, and the
            // four-argument overload always passes true.
            NotificationChannel channel = new NotificationChannel(ChannelId, ChannelName, heightImportance ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(MyApp.getI(), channel.getId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(MyApp.getI(), ChannelId);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        notificationBuilder.setSmallIcon(R.drawable.logo_notification)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // When requested on API 21 and later, a full-screen intent is attached, built from an
        // empty Intent with request code 1.
        if (Build.VERSION.SDK_INT >= 21 && fullScreenIntent) {
            notificationBuilder.setFullScreenIntent(
                    PendingIntent.
                            getActivity(MyApp.getI(), 1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT),
                    true);
        }
        return notificationBuilder.build();
    }

    public static NotificationCompat.Builder getUploadNotificationBuilder(NotificationManager manager, int total, int pos, PendingIntent pendingIntent) {
        NotificationCompat.Builder notificationBuilder = null;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(ChannelIdUpload, ChannelNameUpload, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(MyApp.getI(), channel.getId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(MyApp.getI(), ChannelIdUpload);
        }
        // For example, total 3 and pos 0 gives "上传文件:0/3", and pos 3 or more gives the completed
        // text instead.
        String title = "上传文件:" + pos + "/" + total;
        if (total <= pos) {
            title = "文件上传任务已完成";
        }
        notificationBuilder.setSmallIcon(R.drawable.logo_notification)
                .setContentTitle("企微宝-微上传服务运行中")
                .setContentText(title)
                .setContentIntent(pendingIntent)
                .setProgress(total, pos + 1, false)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        //第一次
        manager.notify(ForeIdUpload, notificationBuilder.build());
        return notificationBuilder;
    }

    /**
     * 更新进度啊
     */
    public static void updateUploadNotification(int total, int pos, NotificationManager manager, NotificationCompat.Builder notificationBuilder, String title) {

        String text = "上传文件:" + pos + "/" + total;
        String titleTip = "企微宝-微上传服务运行中";
        if (total <= pos) {
            text = "文件上传任务已完成";
            titleTip = "企微宝-上传完成";
        }
        // A non-empty title overrides both the progress text and the completion title.
        if (MyStringUtil.isNotEmpty(title)) {
            titleTip = "企微宝-微上传服务";
            text = title;
        }
        // Unlike the first post, progress here uses pos itself, so total 3 and pos 3 shows a full
        // bar with the completed title.
        notificationBuilder.setContentText(text).setContentTitle(titleTip).setProgress(total, pos, false);
        manager.notify(ForeIdUpload, notificationBuilder.build());
    }

    @Deprecated
    public static void sendNotification(int id, String contentTitle, String contentText, PendingIntent pendingIntent) {
        NotificationManager manager = (NotificationManager) MyApp.getI().getSystemService(Context.NOTIFICATION_SERVICE);
        // Always posts without a full-screen intent, on the channel created with default
        // importance.
        manager.notify(id, createNotification(contentTitle, contentText, pendingIntent, false));
    }

    public static void clearNotification(int id) {
        NotificationManager manager = (NotificationManager) MyApp.getI().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    /**
     * 清除通知·语音
     */
    public static void clearVoiceNotify() {
        NotificationUtils.clearNotification(NotificationUtils.Voice);
        // Also lets the screen turn off again once the voice notification is removed.
        releaseBright();
    }

    /**
     * Empty array used only as the monitor that guards access to mBrightLock.
     */
    private static byte[] mBrightSyn = new byte[0];
    public static PowerManager.WakeLock mBrightLock;

    /**
     * 点亮屏幕
     */
    @SuppressLint("InvalidWakeLockTag")
    public static void wakeBright() {
        // Releasing first means each call starts a fresh 10-second hold rather than leaving an
        // earlier one running.
        releaseBright();
        synchronized (mBrightSyn) {
            XLog.d("wakeBright");

            if (mBrightLock == null) {
                PowerManager pm = (PowerManager) MyApp.getI().getSystemService(Context.POWER_SERVICE);
                // Created once and reused. ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock
                // is taken, not just keeping it on.
                mBrightLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "wakeBright");
            }
            if (!mBrightLock.isHeld()) {
                //最长亮10s
                mBrightLock.acquire(10 * 1000);
            }
        }
    }

    /**
     * 释放wakelock
     */
    public static void releaseBright() {
        XLog.d("releaseBright");

        synchronized (mBrightSyn) {
            // Checking isHeld matters because releasing a wake lock that is not held throws, for
            // example after the 10-second timeout has already released it.
            if (mBrightLock != null && mBrightLock.isHeld()) {
                mBrightLock.release(); //释放wakelock
            }
        }
    }

    //判断是否处于锁屏状态
    public static boolean isScreenLock(Context context) {
        KeyguardManager mKeyguardManager = (KeyguardManager) MyApp.getI().getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input; the lookup uses the application context rather
        // than the passed one.
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }


}
