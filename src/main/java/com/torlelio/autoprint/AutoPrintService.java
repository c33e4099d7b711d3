/*
 * Runs one consumer thread that takes queued print jobs and passes each to AutoPrintUtil for
 * printing. Producers call the static put, which feeds a queue shared by all service instances.
 * Each start command may first request the list of unprinted orders, then replaces any running
 * consumer with a fresh one.
 */
package com.torlelio.autoprint;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.db.DAutoPrintBean;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AutoPrintService extends Service {

    private AutoPrintRunnable runnable;
    private Thread thread;
    /**
     * Static and unbounded, so jobs queued while no consumer runs wait here and are picked up by
     * the next thread.
     */
    private static final BlockingQueue<DAutoPrintBean> queue = new LinkedBlockingQueue<>();

    @Override
    public void onCreate() {
        super.onCreate();
        XLog.e("AutoPrintService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XLog.e("AutoPrintService", "onStartCommand");

        XLog.e("AutoPrintService", "getNoPrintOrderStr:"+AutoPrintUtil.getInstance().getNoPrintOrderStr());
        XLog.e("AutoPrintService", "isAutoPrint:"+AutoPrintUtil.getInstance().isAutoPrint);

        //开启线程 查询网络打印数据，判断是否终止
        if(MyStringUtil.eq("是",AutoPrintUtil.getInstance().getNoPrintOrderStr())&&AutoPrintUtil.getInstance().isAutoPrint){
            // Runs only when the stored setting equals 是 and automatic printing is on.
            AutoPrintUtil.getInstance().queryDataShopNoPrintOrderList();

        }

        // Stops the previous consumer before starting a new one, so repeated start commands leave
        // one thread taking from the queue.
        destroy();

        //创建消费者服务
        runnable=new AutoPrintRunnable(queue);
        thread=new Thread(runnable);
        thread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Works as a started service only; binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    public static void put(DAutoPrintBean dAutoPrintBean) {
        // Null jobs are ignored; if the calling thread is interrupted while putting, the job is
        // logged and dropped.
        if (dAutoPrintBean == null){
            return;
        }
        try {
            queue.put(dAutoPrintBean);
        } catch (InterruptedException e) {
            MyExceptionUtil.doTryCatch (e);
        }
    }

    public void destroy() {

        if(thread != null){
            if (runnable != null) {
                runnable.setInterruptStatus(true);
            }

            // The loop flag stays true, so the thread ends through this interrupt, which makes the
            // blocked take() throw.
            thread.interrupt();

            runnable = null;
            thread = null;


        }

    }
}
