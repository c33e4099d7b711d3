package com.zenmelio.cashier.util.autoprint;

import com.torlelio.db.DAutoPrintBean;

import cn.droidlover.xdroidmvp.log.XLog;

import com.zenmelio.cashier.util.MyExceptionUtil;

import java.util.concurrent.BlockingQueue;

/**
 * 自动打印-线程
 */

public class AutoPrintRunnable implements Runnable {

    /**
     * Orders queued by AutoPrintService.put. This class only takes from it.
     */
    private BlockingQueue<DAutoPrintBean> queue;

    private volatile boolean interruptStatus = true;

    public AutoPrintRunnable(BlockingQueue<DAutoPrintBean> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        XLog.e("启动消费者线程-自动打印");
        try {
            while (interruptStatus) {
                // take() blocks until an order arrives. An exception from take(), including
                // InterruptedException from interrupt(), ends the loop and re-sets the interrupt
                // flag. A runtime exception while printing one order is logged and skipped.
                DAutoPrintBean bean = queue.take();
                if (bean == null) {
                    continue;
                }

                try {
                    synchronized (bean) {
                        AutoPrintUtil.getInstance().queryDataOrderDetail(bean);
                    }
                } catch (RuntimeException e) {
                    MyExceptionUtil.doTryCatch(e);
                }
            }
        } catch (Exception e) {
            Thread.currentThread().interrupt();
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void setInterruptStatus(boolean interruptStatus) {
        this.interruptStatus = interruptStatus;
    }
}
