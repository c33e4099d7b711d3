/*
 * Consumes customer pages from a shared blocking queue on its own thread, converting each page's
 * rows to DMineCustomerBean and saving them through MyDataUtils. The loop runs while
 * interruptStatus is true and ends when the thread is interrupted during take.
 */
package com.torlelio.cache;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.db.DMineCustomerBean;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.customer.model.MineClientPageResult;

import java.util.List;
import java.util.concurrent.BlockingQueue;

public class CacheCustomerRunnable implements Runnable {
    /**
     * Volatile so that a value set from another thread is seen by the loop on its next check.
     */
    private volatile boolean interruptStatus = true;//线程中断状态
    private BlockingQueue<MineClientPageResult> queue;
    public CacheCustomerRunnable(BlockingQueue<MineClientPageResult> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        XLog.e("启动消费者线程-缓存客户");
        try {
            while (interruptStatus) {
                MineClientPageResult pageResult;
                // take blocks until a page is available; an interrupt here throws and leaves the
                // loop.
                pageResult = queue.take();
                if (pageResult != null) {
                    List<MineClientBean> rows = pageResult.getRows();
                    if (MyCollectionUtil.isNotEmpty(rows)) {
                        List<DMineCustomerBean> list = MyClassConvertUtil.getDMineCustomerListByMineClient(rows);
                        // The final argument is true only for page 1; for example, currentPageNo 1
                        // gives true and 2 gives false.
                        MyDataUtils.getInstance().saveCustomer(list,pageResult.isSave(),pageResult.getLastUpdateTime(),1 == pageResult.getCurrentPageNo());
                    }
                }
            }
        } catch (InterruptedException e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void setInterruptStatus(boolean interruptStatus) {
        this.interruptStatus = interruptStatus;
    }
}
