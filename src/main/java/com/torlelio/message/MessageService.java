/*
 * Android service hosting the message consumer thread. Every start command stops any running
 * MessageRunnable thread and starts a new one on a static queue, which put fills from anywhere.
 * Binding returns null.
 */
package com.torlelio.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.view.tab.model.MsgBean;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 消息聊天通知中心
 */
public class MessageService extends Service {
    private MessageRunnable runnable;

    private Thread thread;
    /**
     * Static, so items put before the service starts, or between restarts, stay queued for the
     * next consumer thread.
     */
    private static final BlockingQueue<MsgBean.MsgItemBean> queue = new LinkedBlockingQueue<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Tearing down first keeps repeated startService calls from leaving several consumers on
        // the same queue.
        destroy();

        runnable = new MessageRunnable(queue);
        thread = new Thread(runnable);
        thread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    public static void put(MsgBean.MsgItemBean bean) {
        if (bean == null) {
            return;
        }
        try {
            queue.put(bean);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void destroy() {
        if (thread != null) {
            if (runnable != null) {
                runnable.setInterruptStatus(true);
            }
            // The interrupt makes the old thread's blocked take throw, which ends its loop.
            thread.interrupt();
            runnable = null;
            thread = null;
        }
    }

}
