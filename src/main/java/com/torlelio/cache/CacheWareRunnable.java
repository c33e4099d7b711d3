/*
 * Consumes ware batches from a shared blocking queue on its own thread, stamps each DWareBean with
 * the current user and company id from SPUtils, and saves the batch through MyDataUtils. The loop
 * runs while interruptStatus is true and ends when the thread is interrupted during take.
 */
package com.torlelio.cache;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.db.DWareBean;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.longconnection.model.CacheWareResult;

import java.util.List;
import java.util.concurrent.BlockingQueue;

public class CacheWareRunnable implements Runnable {
    private volatile boolean interruptStatus = true;//线程中断状态
    private BlockingQueue<CacheWareResult> queue;
    public CacheWareRunnable(BlockingQueue<CacheWareResult> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        XLog.e("启动消费者线程-缓存商品");
        try {
            while (interruptStatus) {
                CacheWareResult cacheWareResult;
                // take blocks until a batch arrives; an interrupt here throws and ends run.
                cacheWareResult = queue.take();
                if (cacheWareResult != null) {
                    List<DWareBean> list = cacheWareResult.getList();
                    // Lists that fail MyCollectionUtil.isNotEmpty are skipped without a save.
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        // 为每个商品设置当前用户和公司
                        for (DWareBean dWareBean : list) {
                            dWareBean.setUserId(SPUtils.getID());
                            dWareBean.setCompanyId(SPUtils.getCompanyId());
                        }
                        // The last argument is true only when the batch is page 1.
                        MyDataUtils.getInstance().saveWare(list, cacheWareResult.isSave(), cacheWareResult.getLastUpdateTime(), 1 == cacheWareResult.getCurrentPageNo());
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
