/*
 * Starts chunked uploads of MyZFileBean items from FileShowUploadActivity, logging in to the
 * microservice first when needed. Unlike the view-cached checks in the other presenters,
 * mcChunkUploadList tests the stored microservice token from SPUtils together with the url
 * argument. After a successful login it uses the returned status url without caching it anywhere.
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.MicroserviceTypeEnum;
import com.torlelio.db.McTokenData;
import com.torlelio.db.mc.MyZFileBean;
import com.torlelio.utils.MicroserviceUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.ui.FileShowUploadActivity;

import java.util.List;

public class PFileShowUpload extends XPresent<FileShowUploadActivity> {


    /**
     * 获取 微服务token
     * @param activity
     */
    public void mcChunkUploadList(Activity activity, String url , List<MyZFileBean> voiceFiles) {

        if (MyStringUtil.isNotEmpty(SPUtils.getMicroTK()) && MyStringUtil.isNotEmpty(url)){
            postCheckUpload(activity, url, voiceFiles);
        }else {
            MicroserviceUtil.setMcHttpResultListenner(new MicroserviceUtil.OnMcLoginSuccessListener() {
                @Override
                public void onSuccess(McTokenData mcTokenData) {
                    // The url from the login result is used in place of the url argument.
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
    public void postCheckUpload(Activity activity,String url, List<MyZFileBean> files) {
        // A null or empty list shows a toast and stops; otherwise the view's startUploadService
        // receives the list and url.
        if (files == null || files.size() == 0) {
            ToastUtils.error("未选择上传文件");
            return;
        }
        getV().startUploadService(files, url);
    }
}
