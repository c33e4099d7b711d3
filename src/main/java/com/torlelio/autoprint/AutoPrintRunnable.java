package com.torlelio.autoprint;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.db.DAutoPrintBean;
import com.torlelio.utils.MyExceptionUtil;

import java.util.concurrent.BlockingQueue;

/**
 * Consumer thread: take() blocks until an order is queued, and orders are printed one at a time on
 * this thread.
 */
public class AutoPrintRunnable implements Runnable {

    private BlockingQueue<DAutoPrintBean> queue;
    private volatile boolean interruptStatus= true;

    public AutoPrintRunnable(BlockingQueue<DAutoPrintBean> queue) {
        this.queue=queue;
    }

    @Override
    public void run() {
        XLog.e("启动消费者线程-自动打印");
        try {
            while (interruptStatus){
                DAutoPrintBean dAutoPrintBean = queue.take();
                if (dAutoPrintBean != null){
                    try {
                        //线程同步 每次只能通过一个
                        synchronized (dAutoPrintBean){
                            //开始打印
                            AutoPrintUtil.getInstance().queryDataOrderDetail (dAutoPrintBean);
                        }
                    } catch (RuntimeException e) {
                        MyExceptionUtil.doTryCatch(e);
                    }
                }
            }
        } catch (Exception e) {
            // An exception from take(), including InterruptedException, ends the loop for good.
            // The interrupt flag is restored. A runtime exception while printing one order is
            // logged and skipped.
            Thread.currentThread().interrupt();
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void setInterruptStatus(boolean interruptStatus) {
        this.interruptStatus = interruptStatus;
    }
}
