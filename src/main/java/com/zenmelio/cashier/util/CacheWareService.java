/*
 * Android started service that owns the consumer thread for ware caching. Producers call the
 * static put to enqueue results on a queue shared by every instance. Each start command replaces
 * the consumer thread with a fresh one reading that queue, and stopping interrupts the thread,
 * which ends its blocking take.
 */
package com.zenmelio.cashier.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zenmelio.cashier.data.CacheWareResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * <p>描述：多线程缓存商品--不接收绑定服务</p>
 */

public class CacheWareService extends Service {
    /**
     * Static so put works without a service instance, and queued results outlive a restart of the
     * service.
     */
    private static final BlockingQueue<CacheWareResult> queue = new LinkedBlockingQueue<>();

    private CacheWareRunnable runnable;//此处不创建该类线程无法关闭
    private Thread thread;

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
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stops any earlier consumer first, so repeated starts leave only one thread reading the
        // queue.
        destroy();//先关闭消费者线程
        runnable = new CacheWareRunnable(queue);
        thread = new Thread(runnable );
        thread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    /**
     * Null results are dropped; add on this unbounded queue fails only if it already holds
     * Integer.MAX_VALUE items.
     */
    public static void put(CacheWareResult cacheWareResult){
        if (cacheWareResult == null) {
            return;
        }
        try {
            queue.add(cacheWareResult);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void destroy() {
        if (thread != null) {
            if (runnable != null) {
                runnable.setInterruptStatus(true);
            }
            thread.interrupt();//置中断状态
            runnable = null;
            thread = null;

        }
    }
}
