/*
 * Android service that runs a single consumer thread for auto-printing shop orders. Producers
 * anywhere in the app call the static put, and orders wait in one static queue shared across
 * starts. Each start command may first request unprinted orders. It then stops any earlier
 * consumer and starts a new AutoPrintRunnable on the same queue, so queued orders survive a
 * restart.
 */
package com.zenmelio.cashier.util.autoprint;

import com.torlelio.db.DAutoPrintBean;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.log.XLog;

import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 自动打印-服务
 */

public class AutoPrintService extends Service {

    private Thread thread;
    private AutoPrintRunnable runnable;
    /**
     * Static so put works without a service reference. Created with no capacity, so put does not
     * wait for room.
     */
    private static final BlockingQueue<DAutoPrintBean> queue = new LinkedBlockingQueue<>();

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XLog.e("AutoPrintService", "onCreate");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XLog.e("AutoPrintService", "onStartCommand");
        XLog.e("AutoPrintService", "getNoPrintOrderStr:" + AutoPrintUtil.getInstance().getNoPrintOrderStr());
        XLog.e("AutoPrintService", "isAutoPrint:" + AutoPrintUtil.isAutoPrint);

        // The unprinted-order list is fetched only when the preference reads "是" and the last
        // trigger was an unread message (isAutoPrint true).
        if (MyStringUtil.eq("是", AutoPrintUtil.getInstance().getNoPrintOrderStr()) && AutoPrintUtil.isAutoPrint) {
            AutoPrintUtil.getInstance().queryDataShopNoPrintOrderList();
        }
        // Interrupts any earlier consumer before a new one is made, so repeated start commands
        // leave one running thread.
        destroy();

        runnable = new AutoPrintRunnable(queue);
        thread = new Thread(runnable);
        thread.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    /**
     * Null beans are ignored. The bean only waits in the queue until the consumer takes it.
     */
    public static void put(DAutoPrintBean bean) {
        if (bean == null) {
            return;
        }
        try {
            queue.put(bean);
        } catch (InterruptedException e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * Interrupting the thread ends its blocking take, which stops the consumer loop. The
     * references are then cleared so a later start creates fresh ones.
     */
    public void destroy() {
        if (thread != null) {
            if (runnable != null) {
                runnable.setInterruptStatus(true);
            }
            thread.interrupt();
            runnable = null;
            thread = null;
        }
    }
}
