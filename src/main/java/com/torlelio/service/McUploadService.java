/*
 * A bound Android service that uploads a list of files and reports progress to registered
 * listeners, a notification and a stored display list. A client passes the files and base URL
 * through the binder, then starts the batch with startUploadThread or with
 * initUploadShowListAndUp, which also supplies the display list. Each file becomes a task on a
 * single-thread executor: the task hashes the file with MD5, adds or updates its display row, and
 * launches an UploadFileUtils uploader whose callbacks call sendMessage. The callbacks share a
 * count of files still pending and a count of failures. When the pending count reaches zero, the
 * batch ends either as a full success or through stopWithFailures.
 */
package com.torlelio.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.application.MyApp;
import com.torlelio.db.mc.MyZFileBean;
import com.torlelio.db.mc.UploadFileShowBean;
import com.torlelio.utils.FileCutUtils;
import com.torlelio.utils.MD5Util;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.NotificationUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.utils.UploadFileUtils;
import com.torlelio.view.customer.model.McFileEntity;
import com.torlelio.view.customer.ui.FileShowUploadActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class McUploadService extends Service {

    /**
     * Taken from the application context when the service instance is built; both the builder
     * set-up and every progress update use it.
     */
    NotificationManager notifyManager = (NotificationManager) MyApp.getI().getSystemService(Context.NOTIFICATION_SERVICE);//通知管理
    String companyId, userId;// 用户信息
    /**
     * Holds the list reference given to setUploadList; its size is the batch total used for the
     * notification, the start message and the progress text.
     */
    ArrayList<MyZFileBean> uploadFiles;// 服务中列表
    private uploadServiceBinder binder;//通信对象，
    NotificationCompat.Builder builder = null; // 通知构建器
    /**
     * Each start replaces this executor with a new single-thread one after shutting the old one
     * down with shutdownNow.
     */
    ExecutorService executorService;// 实现上传多线程
    /**
     * Static, so every instance shares one thread and display-row writes run in the order
     * sendMessage queues them.
     */
    private static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();// 按顺序写库
    private List<OnUploadChangeListener> listenerList; //服务和主线程通信
    String baseUrl;//前缀
    /**
     * sendMessage and addShowBean iterate this list, so it must be set by initUploadShowListAndUp,
     * getUploadShowList or deleteAllShowList before tasks run.
     */
    List<UploadFileShowBean> uploadShowList;//传回去显示的bean
    /**
     * Each task overwrites this field, so clean() in the end-of-batch paths acts on the uploader
     * that was created last.
     */
    UploadFileUtils.Builder mUploads = null;//上传的工具类

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    //创建
    @Override
    public void onCreate() {
        super.onCreate();
        listenerList = new ArrayList<>();//初始化监听器
        binder = new uploadServiceBinder();//实现上传的服务进行通信的Binder对象
        // The flag is static, so a new service instance starts as not running even if an earlier
        // instance left it set.
        serviceIsRun = false;//当前服务是否运行
        XLog.d("McUploadService", "onCreate-----------------McUploadService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Uses the default start behaviour; all upload control goes through the binder returned by
        // onBind.
        return super.onStartCommand(intent, flags, startId);
    }
    // 初始化任务参数
    private void initBeforeUpload() {
        userId = SPUtils.getID();
        companyId = SPUtils.getCompanyId();
        //设置通知栏显示信息
        setNotificationBuilder();
    }
    private void setNotificationBuilder() {
        Intent intent1 = new Intent(this, FileShowUploadActivity.class);
        PendingIntent pi = PendingIntent.getActivity(MyApp.getI(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        // Builds the notification with uploadFiles.size() as the total and 0 as done, so
        // setUploadList must have run first; tapping it opens FileShowUploadActivity.
        builder = NotificationUtils.getUploadNotificationBuilder(notifyManager, uploadFiles.size(), 0, pi);
    }
    private void deleteAllDateSave() {
        // Swaps in a fresh empty list in memory, then removes the stored rows.
        uploadShowList = new ArrayList<>();
        XLog.d("delete all");
        MyDataUtils.getInstance().deleteAllShowList();//传回去显示的bean，用以更新界面显示
    }
    public class uploadServiceBinder extends Binder {

        /**
         * With an empty list only an error toast is shown and nothing is queued; uploadFiles must
         * be non-null.
         */
        public void startUploadThread() {
            if (uploadFiles.isEmpty()) {
                ToastUtils.error("未设置上传任务");
            } else {
                setPauseOrStart(true);//设置上传状态为正在上传中
                //设置上传任务的参数
                initBeforeUpload();
                //开启进行上传
                startUploadServiceTask();
            }
        }
        public boolean isRun() {
            if (executorService == null) {
                return false;
            }
            // Reports true only while the current executor is live and the batch flag is set; the
            // shutdown at the end of a batch makes this false.
            return !executorService.isShutdown() && serviceIsRun;
        }

        //设置上传文件列表
        public void setUploadList(ArrayList<MyZFileBean> files, String baseUrl) {
            uploadFiles = files;
            McUploadService.this.baseUrl = baseUrl;
        }

        //结束线程-暂停上传
        public void stopUploadThread() {
            // shutdownNow interrupts the running task and drops the queued ones. serviceIsRun is
            // left as it is, but isRun still turns false because the executor is shut down.
            setPauseOrStart(false);//设置服务状态为暂停状态
            shutDownExecutorService();//关闭线程池
        }

        //清空库中保存的传给主线程的bean
        public void deleteAllShowList() {
            deleteAllDateSave();
        }

        //注册监听器
        public void registerOnStateChangeListener(OnUploadChangeListener listener) {
            listenerList.add(listener);
        }

        //取消注册监听器
        public void unregisterOnStateChangeListener(OnUploadChangeListener listener) {
            listenerList.remove(listener);
        }

        //获取所有需要上传的文件列表
        public List<MyZFileBean> getUploadList() {
            return uploadFiles;
        }

        //获取显示的文件列表
        public List<UploadFileShowBean> getUploadShowList() {
            // Loads from the database only when nothing is held in memory, so a list already in
            // memory is returned unchanged.
            if (uploadShowList == null || uploadShowList.isEmpty()) {
                uploadShowList = MyDataUtils.getInstance().queryUploadShowList();
            }
            return uploadShowList;
        }

        //设置显示列表并开始上传
        public void initUploadShowListAndUp(List<UploadFileShowBean> uploadShowList) {

            McUploadService.this.uploadShowList = uploadShowList;

            //初始化开始上传
            initUploadList();
        }

        //删除所有切割文件
        public void deleteCutFile() {
            FileCutUtils.deleAll();
        }
    }
    // 开始线程启动上传服务
    private void startUploadServiceTask() {
        // Stops any earlier batch before a new executor takes over the field.
        shutDownExecutorService();
        executorService = Executors.newSingleThreadExecutor();
        // The callbacks capture this local copy, so they shut down this batch's executor even
        // after a later start replaces the field.
        ExecutorService executor = executorService;
        serviceIsRun = true;//当前服务是否运行
        for (OnUploadChangeListener listener : listenerList) {
            listener.onStart("开始上传：" + uploadFiles.size() + "个文件...");
        }

        // One-element arrays let the anonymous callbacks change the counts. allSize drops by one
        // for each file that finishes or fails. With 3 files it reaches 0 after the third result.
        int[] allSize = {uploadFiles.size()};//初始化
        int[] failNum = {0};//失败数量

        // A fixed batch total is passed to every listener message, while allSize keeps changing.
        int uploadSize = allSize[0];
        XLog.d("service initUploadList ------------uploadSize-- " + uploadSize);

        for(int i=0;i<uploadFiles.size();i++){//遍历所有需上传的文件
            MyZFileBean b = uploadFiles.get(i);
            // The last file is marked through setFinally, and num gives each file a 1-based
            // position in the batch.
            boolean isLast = i == uploadFiles.size() - 1;
            int num = i + 1;
            try {
                // Tasks run one at a time in list order on the single thread. Whether an upload
                // ends before the next task starts depends on launch().
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        //计算文件md5
                        String md5 = MD5Util.getFileMD5(b.getFilePath());

                        //执行前添加进bean
                        addShowBean(b, md5);

                        //创建上传附件的具体实现
                        mUploads = UploadFileUtils.with(getApplicationContext())
                                .loadFile(b.getFilePath(), b.getFileName(), md5)
                                .setBaseUrl(baseUrl)
                                .setFinally(isLast)
                                .setNum(num)
                                .setUploadFile(b)
                                .setUpLoadListener(new UploadFileUtils.OnUpLoadListener() {
                                    //开始上传
                                    @Override
                                    public void start(String md5) {
                                        XLog.d("upload xx 开始-----," + "md5=" + md5);
                                        sendMessage("", b, md5, 0,b.getFileName(),uploadSize,0,0);
                                    }
                                    //上传中
                                    @Override
                                    public void onUpload(int uploadNum, int allNum, int percent, String md5, MyZFileBean fileBean) {
                                        // The finished count is the total minus the files still
                                        // pending. With 5 files and allSize at 3, the text shows
                                        // "2/5".
                                        int finishNum = uploadFiles.size() - allSize[0];
                                        sendMessage("文件上传中：" + finishNum + "/" + uploadFiles.size(), fileBean, md5, 1,fileBean.getFileName(),uploadSize,uploadNum,allNum);
                                        NotificationUtils.updateUploadNotification(uploadFiles.size(), finishNum, notifyManager, builder, "");
                                    }
                                    //上传失败
                                    @Override
                                    public void onUploadFailed(String error, String md5) {
                                        XLog.d("upload xx  开始 ------onUploadFailed---" + b.getFileName() + "---" + error);
                                        // A failed file counts as done for the pending count and
                                        // is also recorded as a failure, so the batch can still
                                        // reach its end.
                                        allSize[0]--;
                                        failNum[0]++;
                                        // No bean is passed with status 2, so sendMessage does not
                                        // persist the file record for a failure.
                                        sendMessage("", null, md5, 2,b.getFileName(),uploadSize,0,0);
                                        ToastUtils.error(MyStringUtil.isEmpty(error) ? ("文件：" + b.getFileName() + " 上传失败，请稍后重试") : error);
                                        for (OnUploadChangeListener listener : listenerList) {
                                            listener.onUploadFailed(error, md5);
                                        }

                                        //剩余没上传完成（包括当前的）文件数量
                                        if (allSize[0] <= 0) {//所有文件上传完成或失败
                                            stopWithFailures(executor);
                                        }
                                    }
                                    //保存到服务器bean
                                    @Override
                                    public void onSetBeanSql(MyZFileBean uploadFile, String bucketName, boolean isFinish, List<McFileEntity> beanList) {
                                        allSize[0]--;
                                        // The full-success path needs every file done and no
                                        // failures. Example: with 3 files and one earlier failure,
                                        // the last success brings allSize to 0 but failNum is 1,
                                        // so the else branch sends status 3 and then calls
                                        // stopWithFailures.
                                        if (allSize[0] <= 0 && failNum[0] == 0) {//所有文件上传完成
                                            sendMessage("allSave", uploadFile, bucketName, 4,uploadFile.getFileName(),uploadSize,0,0);
                                            ToastUtils.success("全部上传成功");
                                            serviceIsRun = false;//当前服务是否结束

                                            for (OnUploadChangeListener listener : listenerList) {
                                                listener.onUploadSuccessAll(uploadFile);
                                            }

                                            // Passing 1 of 1 shows the notification as complete,
                                            // with the finish text.
                                            NotificationUtils.updateUploadNotification(1, 1, notifyManager, builder, "上传服务完成");
                                            mUploads.clean();
                                            executor.shutdown();
                                        } else {//部分文件上传完成
                                            for (OnUploadChangeListener listener : listenerList) {
                                                listener.onUploadSuccessBean(uploadFile, bucketName);

                                            }
                                            sendMessage("save", uploadFile, bucketName, 3,uploadFile.getFileName(),uploadSize,0,0);
                                            // A success that ends the batch after an earlier
                                            // failure closes it the same way as a final failure.
                                            if (allSize[0] <= 0) {//结束但有文件上传失败
                                                stopWithFailures(executor);
                                            }
                                        }
                                    }
                                    @Override
                                    public void onComplete(int line, String name) {
                                    }
                                });
                        mUploads.launch();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Ends a batch in which some file failed. */
    private void stopWithFailures(ExecutorService executor) {
        // Passing null to onUploadSuccessAll marks a batch that ended with failures, while the
        // success path passes the last saved bean.
        serviceIsRun = false;//当前服务是否结束
        mUploads.clean();//清空
        executor.shutdown();

        for (OnUploadChangeListener listener : listenerList) {
            listener.onUploadSuccessAll(null);
        }
        NotificationUtils.updateUploadNotification(1, 1, notifyManager, builder, "上传服务停止");
    }

    /**
     * @param result    返回结果值
     * @param bean      上传的文件bean
     * @param bucketKey 文件md5
     * @param status    上传状态（0：开始，1.上传中2.上传失败3.上传成功4.全部上传成功）
     */
    private void sendMessage(String result, MyZFileBean bean, String bucketKey, int status,String fileName,int allSize,int cutNum,int allCutNum) {
        // Status codes: 0 start, 1 uploading, 2 failed, 3 one file saved, 4 all saved. bucketKey
        // carries the md5 except in the save paths, where the callback passes the bucket name.
        XLog.d("----sendMessage------- msg" + result + ", md5" + bucketKey+ ", speed" + status);
        //执行中更新进库
        if (bean != null) {
            // Every call that has a bean stores the file record, before the display rows are
            // checked.
            MyDataUtils.getInstance().saveMcFilePostBean(bean);
        }
        // A row is matched by md5 and file name together, and it is rewritten only when its status
        // or uploaded chunk count has changed. Repeated progress for the same chunk therefore
        // causes no database write.
        for (UploadFileShowBean uBean : uploadShowList) {
            //当前执行任务的md5更改上传状态
            if (MyStringUtil.isNotEmpty(bucketKey) && Objects.equals(uBean.getMd5(), bucketKey)) {

                //同时也要相同文件名才进行状态修改
                if (Objects.equals(uBean.getFileName(), fileName)) {

                    //当前文件状态不同
                    if (uBean.getSpeed()!=status || (uBean.getUploadNum()!=cutNum)) {

                        uBean.setSpeed(status);//设置状态
                        // A positive chunk total marks a split upload. Start, failure and save
                        // messages pass 0, so they set the row as not cut.
                        if(allCutNum>0){//包含所有切割数量
                            uBean.setCut(true);
                            uBean.setCutNum(allCutNum);
                            uBean.setUploadNum(cutNum);
                        }else {//未切割
                            uBean.setCut(false);
                        }


                        // The database writes run in order on one background thread. Each updates the
                        // stored row found by md5 and file name, or saves this row when none exists yet.
                        dbExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The lookup runs on the database thread. The row in memory is
                                // saved when no stored row exists yet; otherwise the stored row
                                // gets the new status and chunk fields.
                                UploadFileShowBean uploadShowBean = MyDataUtils.getInstance().getUploadShowBean(bucketKey, fileName);
                                if (uploadShowBean == null) {
                                    uBean.setMd5(bucketKey);
                                    uBean.save();
                                } else {
                                    uploadShowBean.setSpeed(status);
                                    uploadShowBean.setCut(uBean.isCut());//切割状态
                                    uploadShowBean.setCutNum(allCutNum);//切割总数
                                    uploadShowBean.setUploadNum(cutNum);//当前已上传

                                    uploadShowBean.save();
                                }
                            }
                        });

                    }
                }
            }
        }
        // Listeners get every message, including those that changed no row.
        for (OnUploadChangeListener listener : listenerList) {
            listener.onSendMessage(result, bean, bucketKey, status,fileName,allSize,cutNum,allCutNum);
        }
    }
    //执行中添加显示bean列表
    public void addShowBean(MyZFileBean b, String md5) {

        boolean isEx = false;

        for (UploadFileShowBean uBean : uploadShowList) {
            //当前执行任务的文件名和目录重复
            if (MyStringUtil.eq(uBean.getFileName(), b.getFileName()) && MyStringUtil.eq(uBean.getFilePath(), b.getFilePath())) {
                isEx = true;
                uBean.setMd5(md5);
                break;
            }
        }
        if (!isEx) {//不存在当前文件名和地址
            UploadFileShowBean showBean = new UploadFileShowBean();
            showBean.setFileName(b.getFileName());//名称
            showBean.setFilePath(b.getFilePath());//地址
            showBean.setSize(b.getSize());//文件大小
            showBean.setOriginalSize(b.getOriginalSize());//文件大小
            showBean.setInMerge(false);
            showBean.setCut(false);
            showBean.setSpeed(0);
            showBean.setMd5(md5);
            showBean.setMid(userId);
            showBean.setCompanyId(companyId);
            uploadShowList.add(showBean);
        }
    }
    /**
     * Marks the service as uploading, builds the notification and queues the tasks, then saves the
     * display list passed in through the binder.
     */
    private void initUploadList() {
        setPauseOrStart(true);//当前设置为运行上传
        initBeforeUpload();//设置初始化参数
        startUploadServiceTask();//新的线程上传

        MyDataUtils.getInstance().saveUploadShowList( uploadShowList ,true);//更新
    }

    //关闭上传的线程服务
    private void shutDownExecutorService() {
        // shutdownNow leaves the field pointing at the stopped executor, which is why isRun checks
        // isShutdown.
        XLog.d("------------shutdownNow");
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }

    //更改上传任务上传状态
    public void setPauseOrStart(boolean status) {
        // Stores the running or paused state through SPUtils, so it outlasts this service
        // instance.
        SPUtils.setUploadServiceStatus(status);
    }
    private static boolean serviceIsRun=false;
    @Override
    public void onDestroy() {
        // Stops the upload tasks and drops listeners. The static database thread is left running
        // for queued writes.
        super.onDestroy();
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
        if (listenerList != null) {
            listenerList.clear();
        }
    }

    /**
     * Callbacks are made on the upload thread that raises the event; the status values match those
     * listed for sendMessage.
     */
    public interface OnUploadChangeListener {//文件上传过程回调参数
        void onSendMessage(String result, MyZFileBean bean, String path, int status,String filename,int allfile,int curIndex,int allCutNum);//上传回调
        void onStart(String message);//开始
        void onUploadFailed(String error, String md5);//失败
        void onUploadSuccessAll(MyZFileBean uploadFile);//全部成功
        void onUploadSuccessBean(MyZFileBean uploadFile,String str);//单个bean保存成功
    }




}
