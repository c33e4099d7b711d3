/*
 * Polls a remote merge-status query for one file, identified by its MD5, every 5 seconds on a
 * Handler. Polling stops when the merge finishes, when a request fails, when the client stops it,
 * or when the attempt limit is reached. A bound client registers MergeStatusCallback listeners
 * through PollingServiceBinder, calls setFileData and then startRun. Each tick of pollingRunnable
 * checks shouldContinuePolling, sends the query and schedules the next tick. Every outcome goes
 * through notifyMergeStatus, which cancels the pending tick and calls the listeners. The binder
 * methods and the runnable share continuePolling, num and fileMd5.
 */
package com.torlelio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSONObject;
import com.torlelio.utils.MicroserviceUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.view.customer.model.McFileEntity;
import com.torlelio.view.customer.model.McMergeBackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务 - 分片文件合并状态轮询
 */
public class PollingService extends Service {

    /**
     * Built with the looper of the thread that constructs the service, which Android does on the
     * main thread, so every tick of pollingRunnable runs there.
     */
    private Handler handler = new Handler();
    /**
     * Created in onCreate. It is an ArrayList, so a listener registered twice is called twice for
     * each outcome.
     */
    private List<MergeStatusCallback> listenerList;
    /**
     * Cleared by a finished merge, an error, the attempt limit or stopRun; startRun sets it again.
     */
    private boolean continuePolling = true; //是否继续轮询
    private PollingServiceBinder binder;
    /**
     * Tick counter for the attempt limit in shouldContinuePolling; startRun resets it to 1.
     */
    private int num = 0;
    /**
     * Sent with every query, so setFileData must set it before startRun.
     */
    String fileMd5;
    private MergeStatusCallback mergeStatusCallback;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listenerList = new ArrayList<>();
        binder = new PollingServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public void start() {
        startPolling();
    }

    private void startPolling() {
        // Removing first keeps at most one tick queued, so calling start again does not add a
        // second polling chain.
        handler.removeCallbacks(pollingRunnable);
        handler.post(pollingRunnable);
    }

    private void stopPolling() {
        handler.removeCallbacks(pollingRunnable);
    }

    private Runnable pollingRunnable=new Runnable(){
        @Override
        public void run() {
            if (shouldContinuePolling()) {
                num++;
                XLog.d("开始检查服务-- num=" + num);

                // 在这里执行轮询的操作 查询当前正在合并的文件
                checkMergeStatusAsync(fileMd5); // 异步检查合并状态
                // Queued right after the query is sent, not when its reply arrives; a reply that
                // ends polling removes this pending tick through stopPolling.
                handler.postDelayed(this, 5000); // 继续下一轮轮询
            }
        }
    };

    /**
     * 异步检查合并状态
     *
     * @param fileMd5
     */
    private void checkMergeStatusAsync(String fileMd5) {
        // A new listener is installed on every tick, before the query for this MD5 is sent. A
        // successful reply that is not yet finished changes nothing, so polling goes on.
        MicroserviceUtil.setOnMcSuccessListener(new MicroserviceUtil.OnMcSuccessListener() {
            @Override
            public void onSuccess(String result) {
                McMergeBackBean microserviceBean = JSONObject.parseObject(result, McMergeBackBean.class);
                if (MyRequestUtil.isSuccess(microserviceBean) && microserviceBean.getData().isFinished()) {
                    // 合并完成，获取文件真实ID，并停止轮询
                    continuePolling = false;
                    // A finished merge with an error reports failure with the server message;
                    // otherwise it reports success with the file id as info, plus the merge data.
                    if (microserviceBean.getData().isError()) {
                        notifyMergeStatus(false, microserviceBean.getData().getMessage(), null);
                    } else {
                        notifyMergeStatus(true, microserviceBean.getData().getId(), microserviceBean.getData());
                    }
                }
            }

            @Override
            public void onError(String info) {
                continuePolling = false;
                notifyMergeStatus(false, info, null);
            }
        });

        MicroserviceUtil.checkPollingStatus(fileMd5);

    }

    /**
     * 取消轮询后，发消息给接口
     *
     * @param success 成功还是失败
     * @param info    失败信息（成功时为文件ID）
     * @param data 数据
     */
    private void  notifyMergeStatus(boolean success,String info, McMergeBackBean.ChunkMergeBackBean data) {
        XLog.d("onMernotify MergeStatus - -  成功后发消息给接口");
        //取消轮询
        stopPolling();
        if (listenerList != null) {
            for (MergeStatusCallback callback : listenerList) {
                if (callback != null) {
                    // The file entity is passed only for a finished result that carries one, so
                    // every failure passes null.
                    McFileEntity data2 = null;
                    if (data!=null && data.isFinished() && data.getFile() != null){
                        data2 = data.getFile();
                    }
                    XLog.d("onMernotify MergeStatus - -  成功后发消息给接口 isSuccess="+success);
                    callback.onMergeStatus(success, info, data2);
                }
            }
        }
    }

    private boolean shouldContinuePolling() {
        // 根据需求和条件判断是否继续轮询
        if (num >= 10) {
            num = 1;
            continuePolling = false;
        }
        // Any tick that finds polling already switched off also reports this failure.
        if (!continuePolling){
            notifyMergeStatus(false, "查询超时", null);
        }
        return continuePolling;
    }

    @Override
    public void onDestroy() {
        // Cancels the pending tick before the listeners are cleared, so no later tick can notify
        // them.
        stopPolling();
        super.onDestroy();
        if (listenerList != null) {
            listenerList.clear();
        }
    }

    /**
     * 绑定ServiceConnection
     */
    public class PollingServiceBinder extends Binder {

        public void registerOnStateChangeListener(MergeStatusCallback listener) {
            listenerList.add(listener);
        }

        public void unregisterOnStateChangeListener(MergeStatusCallback listener) {
            listenerList.remove(listener);
        }

        public void setFileData(String fileMd5){
            PollingService.this.fileMd5 = fileMd5;
        }

        /**
         * Resets the flag and counter, then posts the first tick at once.
         */
        public void startRun() {
            XLog.d("开始检查服务--");
            continuePolling = true;
            num = 1;
            PollingService.this.start();

        }
        public void stopRun() {
            PollingService.this.continuePolling = false;
            XLog.d("关闭检查服务--");
            // Cancels the pending tick and reports failure to every listener, with the current MD5
            // as the info string.
            notifyMergeStatus(false, fileMd5, null);
        }
    }

    /**
     * On success the second argument holds the file id rather than an error message; data is the
     * merged file entity or null.
     */
    public interface MergeStatusCallback {
        void onMergeStatus(boolean isMerged, String errorMessage, McFileEntity data);
    }
}
