/*
 * A consumer loop that takes customer page results from a shared blocking queue, converts each
 * page's rows to DMineCustomerBean records and saves them through MyDataUtils. It runs until its
 * flag is cleared and the thread is interrupted, which CacheCustomerService does in destroy.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyCollectionUtil;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.db.DMineCustomerBean;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.customer.model.MineClientPageResult;

import java.util.List;
import java.util.concurrent.BlockingQueue;

public class CacheCustomerRunnable implements Runnable {
    private BlockingQueue<MineClientPageResult> queue;
    /**
     * It is volatile so a stop set from another thread is seen here, but the flag is only read
     * between items, so a thread waiting in take also needs an interrupt.
     */
    private volatile boolean interruptStatus = true;

    public CacheCustomerRunnable(BlockingQueue<MineClientPageResult> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        XLog.e("启动消费者线程-缓存客户");
        try {
            while (interruptStatus) {
                // take blocks until an item arrives; an interrupt makes it throw, which ends run.
                MineClientPageResult take = queue.take();
                if (take != null) {
                    List<MineClientBean> rows = take.getRows();
                    // A page with no rows saves nothing.
                    if (MyCollectionUtil.isNotEmpty(rows)) {
                        List<DMineCustomerBean> customerList = MyClassConvertUtil.getDMineCustomerListByMineClient(
                                rows);
                        int currentPageNo = take.getCurrentPageNo();
                        // Only page 1 sets this flag, e.g. page 1 gives true and page 3 gives
                        // false.
                        boolean isSaveLastPageNo = (1 == currentPageNo);
                        MyDataUtils.getInstance()
                                .saveCustomer(customerList,
                                        take.isSave(),
                                        take.getLastUpdateTime(),
                                        isSaveLastPageNo);
                    }
                }
            }
        } catch (InterruptedException e) {
            // Interruption ends the loop, and the exception is handed to MyExceptionUtil instead
            // of being thrown.
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void setInterruptStatus(boolean interruptStatus) {
        this.interruptStatus = interruptStatus;
    }
}
