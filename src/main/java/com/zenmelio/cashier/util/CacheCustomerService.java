/*
 * A started service that runs one customer cache consumer thread at a time over a static queue.
 * Producers call put without holding the service. Each start stops the previous consumer and
 * starts a new one on the same queue, and onDestroy stops it.
 */
package com.zenmelio.cashier.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.torlelio.view.customer.model.MineClientPageResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class CacheCustomerService extends Service {

    /**
     * Static and unbounded, so it outlives service restarts within the process and items queued
     * while no consumer runs wait for the next one.
     */
    private static final BlockingQueue<MineClientPageResult> queue = new LinkedBlockingQueue<>();
    private Thread thread;
    private CacheCustomerRunnable runnable;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stops any earlier consumer first, so repeated starts do not leave several loops taking
        // from the queue.
        destroy();
        runnable = new CacheCustomerRunnable(queue);
        thread = new Thread(runnable);
        thread.start();
        // Keeps the superclass's default restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    public static void put(MineClientPageResult result) {
        // Null results are ignored; LinkedBlockingQueue rejects null anyway.
        if (result == null) {
            return;
        }
        try {
            // On this unbounded queue add does not block; any failure goes to MyExceptionUtil.
            queue.add(result);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * Both steps are needed: the flag ends the loop after the current item, and the interrupt
     * wakes a thread blocked in take. The fields are cleared, so a second call does nothing.
     */
    public void destroy() {
        if (thread != null) {
            if (runnable != null) {
                runnable.setInterruptStatus(false);
            }
            thread.interrupt();
            runnable = null;
            thread = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

}
