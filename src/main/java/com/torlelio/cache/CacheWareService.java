/*
 * Android service that hosts one consumer thread running CacheWareRunnable over a static queue.
 * Producers call put without needing an instance. Every start command stops any current consumer
 * and starts a new one on the same queue, and onDestroy stops it. Batches put while no consumer
 * runs wait in the queue.
 */
package com.torlelio.cache;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.view.longconnection.model.CacheWareResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 说明:缓存商品服务类
 */
public class CacheWareService extends Service {
    private CacheWareRunnable runnable;
    private Thread thread;
    /**
     * Static and unbounded, so put works without a service instance and add does not fail for lack
     * of room.
     */
    private static final BlockingQueue<CacheWareResult> queue = new LinkedBlockingQueue<>();
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // android Service组件onStartCommand返回值说明
        //START_CONTINUATION_MASK                       =   0x0f;
        //START_STICKY_COMPATIBILITY                    =   0;
        //START_STICKY                                  =   1;
        //START_NOT_STICKY                              =   2;
        //START_REDELIVER_INTENT                        =   3;
        //START_STICKY_COMPATIBILITY：START_STICKY的兼容版本，但不保证服务被kill后一定能重启；
        //START_STICKY：若Service的进程被kill掉，在保留Service状态的前提下重启，但不保留传递的intent对象，最终会调用onStartCommand()，但是intent参数为null；
        //START_NOT_STICKY：若Service在运行onStartCommand()以后被kill，不会被重启，直到startService()被再次调用才重启；
        //START_REDELIVER_INTENT：Service被Kill后一定会重启，重启后会重放最后的intent
        // START_NOT_STICKY不会重启，START_STICKY重启不带intent
        destroy();
        runnable = new CacheWareRunnable(queue);
        thread = new Thread(runnable);
        thread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * 说明:生产者放入数据到最后
     */
    public static void put(CacheWareResult cacheWareResult){
        // Null batches are ignored.
        if(cacheWareResult == null){
            return;
        }
        try {
            queue.add(cacheWareResult);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }
    /**
     * 说明:销毁
     */
    public void destroy(){
        if(thread != null){
            if(runnable != null){
                // The flag stays true; interrupt() is what stops the consumer, by making take
                // throw InterruptedException.
                runnable.setInterruptStatus(true);
            }
            thread.interrupt();
            runnable = null;
            thread = null;
        }
    }
}
