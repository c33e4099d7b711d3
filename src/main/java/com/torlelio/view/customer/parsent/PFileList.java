/*
 * Uploads files picked in FileListActivity to a microservice, logging in first when the view holds
 * no token. Both entry methods check the view's mcTokenData and mcUrl. If either is empty, they
 * register a MicroserviceUtil listener and start the login; on success the new token and url are
 * stored back into the view, so later calls skip the login. getMcCustomerHttpToken then sends
 * plain files in one multipart request through postUpload, while mcChunkUploadList hands
 * MyZFileBean items to the view's upload service through postCheckUpload.
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.MicroserviceTypeEnum;
import com.torlelio.db.McTokenData;
import com.torlelio.db.mc.MyZFileBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MicroserviceUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.customer.ui.FileListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PFileList extends XPresent<FileListActivity> {

    /**
     * 获取 微服务token
     *
     * @param activity
     */
    public void getMcCustomerHttpToken(Activity activity, String imagePath, List<File> voiceFiles) {
        // With a cached token and url, imagePath is passed straight to postUpload as the base url
        // of the upload.
        if (MyStringUtil.isNotEmpty(getV().mcTokenData) && MyStringUtil.isNotEmpty(getV().mcUrl)) {
            postUpload(activity, imagePath, voiceFiles);
        } else {
            // onSuccess caches the token and the status url on the view, so the next call takes
            // the direct branch above.
            MicroserviceUtil.setMcHttpResultListenner(new MicroserviceUtil.OnMcLoginSuccessListener() {
                @Override
                public void onSuccess(McTokenData mcTokenData) {
                    getV().mcTokenData = mcTokenData.getToken();
                    getV().mcUrl = mcTokenData.getStatus().getUrl();
                    postUpload(activity, mcTokenData.getStatus().getUrl(), voiceFiles);
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtils.error("微服务登录失败，请重新登录");
                }
            });
            MicroserviceUtil.startMcLogin(activity, null, null, MicroserviceTypeEnum.FUN_TOKEN.getType());
        }
    }

    /**
     * 获取 微服务token
     *
     * @param activity
     */
    public void mcChunkUploadList(Activity activity, String imagePath, List<MyZFileBean> voiceFiles) {
        if (MyStringUtil.isNotEmpty(getV().mcTokenData) && MyStringUtil.isNotEmpty(getV().mcUrl)) {
            // Same token check as getMcCustomerHttpToken, but the files go to the view's upload
            // service instead of a direct request.
            postCheckUpload(activity, imagePath, voiceFiles);
        } else {
            MicroserviceUtil.setMcHttpResultListenner(new MicroserviceUtil.OnMcLoginSuccessListener() {
                @Override
                public void onSuccess(McTokenData mcTokenData) {
                    getV().mcTokenData = mcTokenData.getToken();
                    getV().mcUrl = mcTokenData.getStatus().getUrl();
                    postCheckUpload(activity, mcTokenData.getStatus().getUrl(), voiceFiles);
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtils.error("微服务登录失败，请重新登录");
                }
            });
            MicroserviceUtil.startMcLogin(activity, null, null, MicroserviceTypeEnum.FUN_TOKEN.getType());
        }
    }


    /**
     * 批量上传文件校验分片任务
     *
     * @param activity
     * @param files
     */
    public void postCheckUpload(Activity activity, String url, List<MyZFileBean> files) {
        // An empty or null list shows a toast and stops. Otherwise the view's upload service is
        // started with the list and url.
        if (files == null || files.size() == 0) {
            ToastUtils.error("未选择上传文件");
            return;
        }
        getV().startUploadServiceSer(files, url);
    }


    /**
     * 向主线程发送消息（what = 293）
     */
    public void sendMessage(String message) {
        // A new Handler on the main looper carries the string as msg.obj with what 293, so the
        // message is dispatched on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        final Message msg = handler.obtainMessage();
        msg.what = 293;
        msg.obj = message;
        handler.sendMessage(msg);
    }


    public void postUpload(Activity activity, String iamgePath, List<File> files) {
        // An empty or null file list returns without any request or message.
        if (files == null || files.size() == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pid", "0");
        // The multipart body sends every file under the field name files with pid 0. It authorizes
        // with the microservice token from SPUtils rather than the view's cached mcTokenData.
        OkHttpUtils.post()
                .addFiles("files", files)
                .params(params)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .url(iamgePath + Constans.postMCPictureUpload)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {

                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // Success notifies the view with uploadSuccess(null, true); any other result is
                // shown as a toast built from the parsed response.
                if (MyRequestUtil.isSuccess(baseBean)) {
                    getV().uploadSuccess(null, true);
                }else{
                    ToastUtils.showToastByRequest(baseBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }
}
