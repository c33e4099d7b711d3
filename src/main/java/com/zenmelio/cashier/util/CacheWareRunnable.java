/*
 * Consumes cached ware pages from a shared blocking queue on its own thread. Each result taken has
 * its beans stamped with the current user and company ids, then passed to saveWare with the
 * result's save flag, its last update time and whether it is page 1. The loop keeps running until
 * the thread is interrupted.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyCollectionUtil;

import cn.droidlover.xdroidmvp.log.XLog;

import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.data.CacheWareResult;
import com.torlelio.db.DWareBean;

import java.util.List;
import java.util.concurrent.BlockingQueue;

/**
 * <p>描述：商品数据本地缓存消费者，缓存商品</p>
 */

public class CacheWareRunnable implements Runnable {

    private BlockingQueue<CacheWareResult> queue;
    /**
     * Loop flag read by the consumer thread; volatile so that a write from another thread is seen.
     */
    private volatile boolean interruptStatus = true;

    public CacheWareRunnable(BlockingQueue<CacheWareResult> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        XLog.e("启动消费者线程-缓存商品");
        try {
            while (interruptStatus) {
                // Blocks until a result arrives; an interrupt while waiting throws and ends run.
                CacheWareResult cacheWareResult = queue.take();
                if (cacheWareResult == null) {
                    continue;
                }
                List<DWareBean> dWareBeanList = cacheWareResult.getList();
                // Pages with no beans are skipped, so saveWare never receives an empty or null
                // list.
                if (!MyCollectionUtil.isNotEmpty(dWareBeanList)) {
                    continue;
                }
                for (DWareBean dWareBean : dWareBeanList) {
                    dWareBean.setUserId(PubInterManager.getInstance().getAnInterface().getSpIdFromApp());
                    dWareBean.setCompanyId(PubInterManager.getInstance().getAnInterface().getCompanyId());
                }
                //最后一个参数：是否为第一页
                MyDataUtils.getInstance().saveWare(dWareBeanList, cacheWareResult.isSave(), cacheWareResult.getLastUpdateTime(), 1 == cacheWareResult.getCurrentPageNo());
            }
        } catch (InterruptedException e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 置线程中断状态
     */
    public void setInterruptStatus(boolean interruptStatus) {
        this.interruptStatus = interruptStatus;
    }
}
