/*
 * Uploads one local file to a server through OkHttpUtils, choosing among three routes after a
 * server check by MD5: an instant upload that registers content the server already holds, a single
 * multipart post for files of 4 MiB or less, or 2 MiB chunks followed by a merge request. A
 * Builder collects the path, name, MD5, base URL, file bean and listener, and launch() builds a
 * new instance and calls start(). Each step is started from the previous request's success
 * callback, so control runs check, cut, chunk check, one chunk at a time, then merge, and failures
 * end at the listener's onUploadFailed with the MD5. Most steps return silently when the upload
 * service flag in SPUtils is off, and chunk files are deleted through FileCutUtils.deleDir by MD5
 * after a merge and on most chunk failures.
 */
package com.torlelio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.torlelio.db.mc.McCheckThunderEntity;
import com.torlelio.db.mc.McChunkCheckEntity;
import com.torlelio.db.mc.McChunkUploadEntity;
import com.torlelio.db.mc.MyZFileBean;
import com.torlelio.view.customer.model.GetMcFileBean;
import com.torlelio.view.customer.model.GetMcFileListBean;
import com.torlelio.view.customer.model.McChunkMergeBean;
import com.torlelio.view.customer.model.McFileEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class UploadFileUtils {
    /**
     * Chunk size as the string sent in chunkSize; it must stay equal to cutSize, since 2 * 1024 *
     * 1024 = 2097152.
     */
    private String fileCutSize = "2097152";
    private long cutSize = 2 * 1024 * 1024;
    /**
     * Files whose original size is strictly above 4194304 bytes are chunked; a file of exactly
     * 4194304 bytes takes the single upload.
     */
    private long maxCutSize = 4 * 1024 * 1024;
    private String getfilepath;
    private String getfilename;
    private String getbustype;
    private String filemd5;
    private Context mcontext;
    private FileCutUtils fileCutUtils;
    /**
     * Chunk count from the cut, sent as totalChunks in chunk uploads and in the merge; it keeps
     * the Builder's value, 0 by default, until cutfile runs.
     */
    private int littlefilecount;
    private List<File> littlefilelist = new ArrayList<>();
    /**
     * 1-based chunk indexes the server already holds; uploadFile also appends each index it sends,
     * so the list grows as the upload runs.
     */
    private List<Integer> haveuploadfilenum;
    /**
     * Chunk files keyed by source path; uploadFile reads them back with getfilepath, so cutfile
     * must be given that same path.
     */
    private Map<String, List<File>> fileMap = new HashMap<>();
    private Map<String, List<Integer>> uploadFile = new HashMap<>();
    private OnUpLoadListener onUpLoadListener;
    private String baseUrl;
    private MyZFileBean myZFileBean; // 文件数据源
    private boolean isFinally = true; // 是否是最后一个
    private int uploadNum = 1; // 上传总数

    /**
     * The lists are assigned, not copied, so this instance and its Builder share them.
     */
    private UploadFileUtils(Builder builder) {
        getfilepath = builder.getfilepath;
        getfilename = builder.getfilename;
        getbustype = builder.getbustype;
        mcontext = builder.mcontext; // activity 结束，context = null,注意判断
        filemd5 = builder.filemd5;
        haveuploadfilenum = builder.haveuploadfilenum;
        fileCutUtils = builder.fileCutUtils;
        littlefilecount = builder.littlefilecount;
        littlefilelist = builder.littlefilelist;
        onUpLoadListener = builder.onUpLoadListener;
        baseUrl = builder.baseUrl;
        myZFileBean = builder.myZFileBean;
        isFinally = builder.isFinally;
        uploadNum = builder.uploadNum;
    }

    public static Builder with(Context appContext) {
        return new Builder(appContext);
    }

    /**
     * The check request is asynchronous, so the listener's start fires right after it is queued,
     * before any result, and it fires even when the service flag stopped the check.
     */
    private void start() {
        checkvideofile(getfilepath, getfilename, getbustype);
        if (onUpLoadListener != null) onUpLoadListener.start(filemd5);
    }

    /**
     * 暂停或者开启按钮操作
     */
    public boolean getPauseOrStart() {
        // true means paused; since each step checks this only on entry, a pause takes effect at
        // the next step, not during a request already sent.
        if (!SPUtils.getUploadServiceStatus()) {// 上传服务未开启
            return true;
        }
        return false;
    }

    /**
     * 秒传校验
     */
    private void checkvideofile(String path, final String name, final String bustype) {
        if (getPauseOrStart()) {
            return;
        }
        XLog.d("---checkvideofile--getfilepath :  " + getfilepath);

        OkHttpUtils.get()
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .url(baseUrl + Constans.thunderUploadCheck + filemd5 + "?mute=true")
                .build()
                .execute(new MyHttpCallback(null) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // Unlike most other error handlers here, this one calls the listener
                        // without a null check.
                        onUpLoadListener.onUploadFailed("秒传校验接口调用失败", filemd5);
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        McCheckThunderEntity resultEntity = JSON.parseObject(response, McCheckThunderEntity.class);
                        if (MyRequestUtil.isSuccess(resultEntity)) {
                            // true means the server already holds content with this MD5, so the
                            // file is registered by checksum and no bytes are sent.
                            if (resultEntity.isData()) {//秒传成功
                                postThunderUpload(filemd5);
                            } else { //秒传失败，则分片
                                // For example a 5242880-byte file exceeds 4194304 and is cut; a
                                // 3145728-byte file goes up in one request.
                                if (myZFileBean.getOriginalSize() > maxCutSize) { //判断文件大小，4M以上则分片，其他单文件上传
                                    cutfile(path, myZFileBean, filemd5);
                                } else { //单文件上传
                                    List<File> list = new ArrayList<>();
                                    // The single upload sends the bean's file path, not the path
                                    // argument passed in.
                                    list.add(new File(myZFileBean.getFilePath()));
                                    postUpload(mcontext, baseUrl, list);
                                }
                            }
                        } else {
                            ToastUtils.showToastByRequest(resultEntity);
                            onUpLoadListener.onUploadFailed(resultEntity.getMessage(), filemd5);
                        }
                    }
                }, false);
    }

    /**
     * 文件分割
     */
    private void cutfile(final String path, final MyZFileBean fileBean, String filemd5) {
        if (getPauseOrStart()) {
            return;
        }
        try {
            long dddsize = cutSize;

            fileCutUtils = new FileCutUtils();
            // Splits the file into cutSize pieces stored under the MD5 and returns how many were
            // made; that count becomes totalChunks.
            littlefilecount = fileCutUtils.getSplitFile(new File(path), cutSize, filemd5);
            littlefilelist = fileCutUtils.getLittlefilelist(filemd5);
            fileMap.put(path, littlefilelist);
            // Any exception while cutting or queuing the chunk check lands in the catch below,
            // which removes the chunk directory and reports failure.
            mcChunkCheck(fileBean, filemd5, littlefilecount);
        } catch (Exception e) {
            e.printStackTrace();
            FileCutUtils.deleDir(filemd5);
            if (onUpLoadListener != null) onUpLoadListener.onUploadFailed("文件分割遇到异常", filemd5);
        }
    }

    /**
     * 分片校验
     */
    private void mcChunkCheck(MyZFileBean fileBean, String filemd5, int littlefilecount) {
        // Asks only about chunk 1 with the fixed chunk size; the reply lists the indexes the
        // server already stores for this hash.
        Map<String, String> params = new HashMap<String, String>();
        params.put("fileHash", filemd5);
        params.put("chunkIndex", "1");
        params.put("currentChunkSize", fileCutSize);
        params.put("chunkSize", fileCutSize);
        params.put("filename", fileBean.getFileName());
        params.put("relativePath", fileBean.getFilePath());
        params.put("totalChunks", String.valueOf(littlefilecount));
        params.put("totalSize", String.valueOf(fileBean.getOriginalSize()));
        OkHttpUtils.get()//
                .params(params)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .url(baseUrl + Constans.chunkCheckFile)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (onUpLoadListener != null) {
                            onUpLoadListener.onUploadFailed("分片校验接口调用失败", filemd5);
                            FileCutUtils.deleDir(filemd5);
                        }
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        McChunkCheckEntity resultEntity = JSON.parseObject(response, McChunkCheckEntity.class);
                        if (MyRequestUtil.isSuccess(resultEntity)) {
                            // This list becomes the skip list for uploadFile and is later appended
                            // to, so the same object is both server answer and progress record.
                            haveuploadfilenum = resultEntity.getData();
                            uploadFile.put(fileBean.getFilePath(), haveuploadfilenum);
                            // Uploading always begins at index 1; stored indexes are skipped
                            // inside uploadFile.
                            uploadFile(1, filemd5, littlefilecount, haveuploadfilenum);
                        } else if (onUpLoadListener != null) {
                            onUpLoadListener.onUploadFailed(resultEntity.getMessage(), filemd5);
                            FileCutUtils.deleDir(filemd5);
                        }
                    }
                }, false);
    }

    /**
     * 上传分片
     */
    private void uploadFile(final int filenum, final String filemd5, final int littlefilecount, final List<Integer> haveuploadfilenum) {
        if (getPauseOrStart()) {
            return;
        }
        // This local list shadows the field and comes from fileMap by getfilepath.
        List<File> littlefilelist = fileMap.get(getfilepath);
        //判断haveuploadfilenum是否存在filenum,跳过已经在服务器存在的分片
        boolean iexit = false;
        // Linear scan; for example with [1, 2] stored, filenum 1 is skipped to 2 and then to 3.
        if (haveuploadfilenum.size() > 0) {
            for (int num : haveuploadfilenum) {
                if (filenum == num) {
                    iexit = true;
                    break;
                }

            }
        }
        //如果已存在则跳到下一次
        if (iexit) {
            // Each skipped chunk adds one level of recursion on the current thread before any
            // request is sent.
            uploadFile(filenum + 1, filemd5, littlefilecount, haveuploadfilenum);
            return;
        }
        try {
            //分片调用完成
            if (littlefilelist != null) {
                // Passing the last chunk triggers the merge; with 3 chunks, filenum 4 gives 3 >=
                // 3. This is reached when the trailing chunks were already on the server.
                if ((filenum - 1) >= littlefilelist.size()) {
                    postMerge(filemd5);
                    return;
                }
            }
            // Recording the index before sending makes currentSize count this chunk; with [1]
            // stored and chunk 2 sent, the list becomes [1, 2] and progress reports 2 after
            // success.
            haveuploadfilenum.add(filenum);
            final int currentSize = haveuploadfilenum.size();
            // Chunk indexes are 1-based and the list is 0-based.
            File folder = littlefilelist.get(filenum - 1);

            Map<String, String> params = new HashMap<String, String>();
            params.put("fileHash", filemd5);
            params.put("chunkIndex", String.valueOf(filenum));
            params.put("currentChunkSize", String.valueOf(MyFileUtil.getFileSizeForLong(folder)));
            params.put("chunkSize", fileCutSize);
            params.put("filename", getfilename);
            params.put("relativePath", getfilepath);
            // Uses the field, not the parameter; both hold the cutfile result on the normal path.
            params.put("totalChunks", String.valueOf(this.littlefilecount));
            params.put("totalSize", String.valueOf(myZFileBean.getOriginalSize()));
            params.put("bizType", "0");
            params.put("subBizType", "0");
            params.put("ns", "drive");
            OkHttpUtils.post()// 异步
                    .addFile("file", folder)//
                    .params(params)
                    .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                    .url(baseUrl + Constans.chunkUpload)
                    .build()
                    .execute(new MyHttpCallback(null) {

                        @Override
                        public void myOnError(Call call, Exception e, int id) {
                            if (onUpLoadListener != null) {
                                onUpLoadListener.onUploadFailed("分片上传接口调用失败", filemd5);
                                FileCutUtils.deleDir(filemd5);
                            }
                        }

                        @Override
                        public void myOnResponse(String response, int id) {
                            McChunkUploadEntity resultEntity = JSON.parseObject(response, McChunkUploadEntity.class);
                            if (MyRequestUtil.isSuccess(resultEntity)) {
                                // The server decides when all chunks are present; a true mergeFlag
                                // merges at once even if local indexes remain.
                                if (resultEntity.getData().isMergeFlag()) {
                                    postMerge(filemd5);
                                } else if ((filenum + 1) <= littlefilecount) {
                                    setOnUpload(currentSize, littlefilecount);
                                    uploadFile(filenum + 1, filemd5, littlefilecount, haveuploadfilenum);
                                } else {
                                    // When the last chunk succeeds without mergeFlag, the upload
                                    // is reported as failed instead of merged.
                                    onUpLoadListener.onUploadFailed("分片接口异常，请重新上传", filemd5);
                                }
                            } else if (onUpLoadListener != null) {
                                onUpLoadListener.onUploadFailed(resultEntity.getMessage(), filemd5);
                                FileCutUtils.deleDir(filemd5);
                            }

                        }
                    }, false);

        } catch (Exception e) {
            // Catches exceptions raised while reading the chunk list or queuing the request; the
            // chunk directory is removed and failure reported.
            e.printStackTrace();
            XLog.d("分片上传业务遇到异常:" + e.getMessage());
            FileCutUtils.deleDir(filemd5);
            onUpLoadListener.onUploadFailed("分片上传业务遇到异常", filemd5);
        }
    }

    /**
     * 上传文件方法
     */
    public void postUpload(Context context, String url, List<File> fileList) {
        if (getPauseOrStart()) {
            return;
        }
        // An empty or null list returns without any listener callback, so the caller hears neither
        // success nor failure.
        if (fileList == null || fileList.size() == 0) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", "0");
        params.put("bizType", "0");
        params.put("subBizType", "0");
        params.put("ns", "drive");

        // The upload endpoint is appended to the base URL passed in, not to the baseUrl field.
        url = url + Constans.postMCPictureUpload;

        OkHttpUtils.post()// 异步
                .addFiles("files", fileList)//
                .params(params)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .url(url)
                .build()
                .execute(new MyHttpCallback(null) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (onUpLoadListener != null) onUpLoadListener.onUploadFailed("上传接口调用失败", filemd5);
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        GetMcFileListBean resultEntity = JSON.parseObject(response, GetMcFileListBean.class);
                        if (MyRequestUtil.isSuccess(resultEntity)) {
                            // The server's list of created file entries is passed on to the
                            // listener.
                            setOnComplete(id, false, resultEntity.getData());
                        } else if (onUpLoadListener != null) {
                            onUpLoadListener.onUploadFailed(resultEntity.getMessage(), filemd5);
                        }

                    }

                }, false);
    }

    /**
     * 请求秒传接口
     */
    public void postThunderUpload(String filemd5) {
        if (getPauseOrStart()) {
            return;
        }
        // Registers the file by checksum without sending content; skipDuplicate and mute are fixed
        // flags sent to the server.
        Map<String, String> params = new HashMap<String, String>();
        params.put("checksum", filemd5);
        params.put("pid", "0");
        params.put("fileType", "-1");
        params.put("filename", getfilename);
        params.put("bizType", "0");
        params.put("subBizType", "0");
        params.put("skipDuplicate", "1");
        params.put("mute", "1");
        params.put("ns", "drive");
        OkHttpUtils.post().params(params)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .url(baseUrl + Constans.thunderUpload).build().execute(new MyHttpCallback(null) {

            @Override
            public void myOnError(Call call, Exception e, int id) {
                if (onUpLoadListener != null) onUpLoadListener.onUploadFailed("秒接口调用失败", filemd5);
            }

            @Override
            public void myOnResponse(String response, int id) {
                GetMcFileBean resultEntity = JSON.parseObject(response, GetMcFileBean.class);
                if (MyRequestUtil.isSuccess(resultEntity)) {
                    // Wraps the single entry in a list so every success path hands onSetBeanSql
                    // the same shape.
                    List<McFileEntity> list = new ArrayList<>();
                    list.add(resultEntity.getData());
                    setOnComplete(id, false, list);
                } else if (onUpLoadListener != null) {
                    onUpLoadListener.onUploadFailed(resultEntity.getMessage(), filemd5);
                }
            }
        }, false);
    }

    /**
     * 请求合并分片接口
     */
    public void postMerge(final String filemd5) {
        // Has no pause check, so a merge reached after the service flag is turned off is still
        // sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("fileHash", filemd5);
        params.put("fileType", "-1");
        params.put("filename", getfilename);
        params.put("pid", "0");
        params.put("totalChunks", String.valueOf(littlefilecount));
        params.put("totalSize", String.valueOf(myZFileBean.getOriginalSize()));
        OkHttpUtils.post().params(params)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .url(baseUrl + Constans.chunkMerge).build().execute(new MyHttpCallback(null) {

            @Override
            public void myOnError(Call call, Exception e, int id) {
                if (onUpLoadListener != null) {
                    onUpLoadListener.onUploadFailed("合并分片接口调用失败", filemd5);
                    FileCutUtils.deleDir(filemd5);
                }
            }

            @Override
            public void myOnResponse(String response, int id) {
                McChunkMergeBean resultEntity = JSON.parseObject(response, McChunkMergeBean.class);
                if (MyRequestUtil.isSuccess(resultEntity)) {// 是否异步
                    // With an asynchronous merge the server finishes later and returns no file
                    // entry, so null goes to the listener.
                    if (resultEntity.getData().isAsync()) {// 异步合并，暂无文件数据
                        setOnComplete(id, true,null);
                    } else {
                        List<McFileEntity> list = new ArrayList<>();
                        list.add(resultEntity.getData().getFile());
                        setOnComplete(id, false, list);
                    }
                    // After a successful merge the local chunks are no longer needed and are
                    // deleted in both branches.
                    FileCutUtils.deleDir(filemd5);

                } else if (onUpLoadListener != null) {
                    onUpLoadListener.onUploadFailed(resultEntity.getMessage(), filemd5);
                    FileCutUtils.deleDir(filemd5);
                }
            }
        }, false);
    }

    /**
     * 清除所有缓存
     */
    private void down() {
        // Reached only through Builder.clean on a new instance, so it clears that instance and the
        // lists it shares with the Builder.
        getfilepath = "";
        getfilename = "";
        getbustype = "";
        filemd5 = "";
        littlefilecount = 0;
        if (haveuploadfilenum != null) haveuploadfilenum.clear();
        if (littlefilelist != null) littlefilelist.clear();
        if (fileCutUtils != null) fileCutUtils.deleteLittlelist();
        mcontext = null;
    }

    /**
     * 设置回调
     */
    private void setOnComplete(int id, boolean isAsync,List<McFileEntity> list) {
        if (onUpLoadListener != null) {
            // The last upload reports onComplete with uploadNum; any other reports onUpload(1, 1,
            // ...) so the caller sees this file as fully done.
            if(isFinally) onUpLoadListener.onComplete(uploadNum, filemd5);
            else onUpLoadListener.onUpload(1,1,uploadNum,filemd5,myZFileBean);
            // Called after either branch; list is null after an asynchronous merge.
            onUpLoadListener.onSetBeanSql(myZFileBean,filemd5,isAsync,list);
        } else {
            XLog.d("----- onUpLoadListener null ");
        }
    }

    /**
     * 设置回调
     */
    private void setOnUpload(int index, int total) {
        if (onUpLoadListener != null) {
            // index counts chunks recorded in the skip list, including those the server already
            // held, out of the total chunk count.
            onUpLoadListener.onUpload(index, total, uploadNum, filemd5, myZFileBean);
        }
    }

    /**
     * Runs on the main thread; message 291 repeats the MD5 check on a new background thread with
     * the current fields.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 291:// 秒传校验
                    new Thread() {
                        @Override
                        public void run() {
                            checkvideofile(getfilepath, getfilename, getbustype);
                        }
                    }.start();
                    break;
            }
        }
    };


    public OnUpLoadListener getOnUpLoadListener() {
        return onUpLoadListener;
    }

    /**
     * Callbacks read this field when they fire, so a listener set after launch receives the
     * callbacks still pending.
     */
    public void setOnUpLoadListener(OnUpLoadListener onUpLoadListener) {
        this.onUpLoadListener = onUpLoadListener;
    }

    /**
     * Every callback carries the MD5 so the caller can tell concurrent uploads apart.
     */
    public interface OnUpLoadListener {
        /**
         * 开始
         */
        void start(String filemd5);

        /**
         * 失败
         */
        void onUploadFailed(String msg, String filemd5);

        /**
         * 上传中
         */
        void onUpload(int index, int total, int uploadNum, String filemd5, MyZFileBean bean);

        /**
         * 完成
         */
        void onComplete(int uploadNum, String filemd5);
        /**
         * Receives the file entries the server created; the list is null when the merge runs
         * asynchronously.
         */
        void onSetBeanSql(MyZFileBean bean, String md5, boolean isAsync, List<McFileEntity> fileList);
    }


    /**
     * 上传任务构建器
     */
    public static class Builder {
        private String getfilepath;
        private String getfilename;
        private String getbustype;
        private String filemd5;
        private Context mcontext;
        private FileCutUtils fileCutUtils;
        private int littlefilecount;
        private List<File> littlefilelist;
        private List<Integer> haveuploadfilenum;
        private OnUpLoadListener onUpLoadListener;
        private String baseUrl;
        private MyZFileBean myZFileBean; // 文件数据源
        /**
         * Defaults to false here, and the constructor copies it over the field's true, so an
         * upload counts as last only after setFinally(true).
         */
        private boolean isFinally; // 是否是最后一个
        private int uploadNum  = 1; // 上传总数

        /**
         * Each Builder gets fresh lists, and every instance it builds shares them.
         */
        Builder(Context appContext) {
            mcontext = appContext;
            haveuploadfilenum = new ArrayList<>();
            littlefilelist = new ArrayList<>();
        }

        /**
         * Each call makes a new instance, so calling launch twice starts two uploads that share
         * one set of lists.
         */
        private UploadFileUtils build() {
            return new UploadFileUtils(this);
        }

        /**
         * md5 must be the file's content hash: it is the key for the instant-upload check, the
         * chunk directory and every callback.
         */
        public Builder loadFile(String getfilepath, String getfilename, String md5) {
            this.getfilepath = getfilepath;
            this.getfilename = getfilename;
            filemd5 = md5;
            return this;
        }

        public Builder setNum(int uploadNum) {
            this.uploadNum = uploadNum;
            return this;
        }
        public Builder setFinally(boolean isFinally){ // 是否是最后一个
            this.isFinally = isFinally;
            return this;
        }


        public Builder setBustype(String bustype) {
            getbustype = bustype;
            return this;
        }

        public Builder setUpLoadListener(OnUpLoadListener onLoadListener) {
            onUpLoadListener = onLoadListener;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }
        /**
         * Required before launch; its size picks the route and its path feeds the single upload,
         * so a null bean fails inside the check callback.
         */
        public Builder setUploadFile(MyZFileBean myZFileBean) {
            this.myZFileBean = myZFileBean;
            return this;
        }


        /**
         * 清除
         */
        public void clean() {
            // Runs down() on a new instance, clearing the lists this Builder shares with the
            // uploads it built.
            build().down();
        }

        /**
         * 开始
         */
        public void launch() {
            // Starts the flow with the MD5 check; all later steps run from request callbacks.
            build().start();
        }

    }


}
