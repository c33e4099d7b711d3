package com.torlelio.view.longconnection;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.SPUtils;

/**
 * 常驻服务 kept alive by DaemonEnv: counts the minutes since it started and on each minute hands
 * the count to MyStepUtil (cached visits are sent every 120), traces the place while
 * MyAddressUploadUtil says so, and lets a custom phone shut down at night.
 */
public class TimeServiceImpl extends Service {
    private static final long MINUTE = 60000L;
    private static TimeServiceImpl sInstance;
    /**
     * False until tracing has run after a login; a login resets it.
     */
    private static boolean sQueryWorkerStatus;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mMinute;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mMinute++;
            onMinute(TimeServiceImpl.this, mMinute);
            mHandler.postDelayed(this, MINUTE);
        }
    };

    public static void setQueryWorkerStatus(boolean queryWorkerStatus) {
        sQueryWorkerStatus = queryWorkerStatus;
    }

    /**
     * 停止服务
     */
    public static void stopService() {
        MyTraceUtil.getInstance().close();
        if (sInstance != null) {
            sInstance.stopSelf();
        }
    }

    /**
     * One minute's work.
     */
    static void onMinute(Context context, long minute) {
        MyStepUtil.getInstance().onStart(context, minute);
        if (MyAddressUploadUtil.isUploadLocation()) {
            sQueryWorkerStatus = true;
            MyTraceUtil.getInstance().trace(context, SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_MIN));
        } else if (MyTraceUtil.getInstance().isOpen()) {
            MyTraceUtil.getInstance().close();
        }
        MyCustomPhoneUtil.getInstance().shutDown();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, MINUTE);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mTick);
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
