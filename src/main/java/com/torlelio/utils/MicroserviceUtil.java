/*
 * Calls a login service and a chat-assistant service over OkHttp and passes the results to two
 * static listeners. startMcLogin gets a token and saves it and the service URL through SPUtils. It
 * then either hands the token to the login listener or opens a web page built from it.
 * getAiMsgHttp, sendAiContent and checkPollingStatus send that saved token as a Bearer header, and
 * the last two also use the saved URL, so a login must succeed first. Those three all report to
 * one shared listener.
 */
package com.torlelio.utils;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.MicroserviceTypeEnum;
import com.torlelio.db.McLoginBean;
import com.torlelio.db.McTokenData;
import com.torlelio.view.chat.model.McAiPostSave;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 微服务相关
 */
public class MicroserviceUtil {


    /**
     * Only the last listener set is kept. It gets the raw response text on success and a fixed
     * message on error.
     */
    private static OnMcSuccessListener mcHttpCommonResultListener;

    public interface OnMcSuccessListener {
        void onSuccess(String tk);
        void onError(String errorMsg);
    }

    public static void setOnMcSuccessListener(OnMcSuccessListener mcHttpCommonResultListener) {
        MicroserviceUtil.mcHttpCommonResultListener = mcHttpCommonResultListener;
    }

    /**
     * onSuccess fires only for the FUN_TOKEN type. onError gets either the exception message or a
     * fixed text.
     */
    private static OnMcLoginSuccessListener mcHttpResultListenner;

    public interface OnMcLoginSuccessListener {
        void onSuccess(McTokenData mcToken);
        void onError(String errorMsg);
    }

    public static void setMcHttpResultListenner(OnMcLoginSuccessListener mcHttpResultListenner){
        MicroserviceUtil.mcHttpResultListenner=mcHttpResultListenner;
    }

    /**
     * 登录微服务
     */
    public static void startMcLogin(final Activity activity, final String url, final String funcationType, final Integer typeToken){
        // url and funcationType are not part of this request; they are passed on to mcLoginSuccess
        // to build the web page.
        OkHttpUtils.get().url(Constans.getMCLogin).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
                if(mcHttpResultListenner!=null){
                    mcHttpResultListenner.onError(e.getMessage());
                }
            }

            @Override
            public void myOnResponse(String response, int id) {
                McLoginBean result = JSON.parseObject(response, McLoginBean.class);
                // A non-success reply shows a toast and is reported to the login listener's
                // onError.
                if(MyRequestUtil.isSuccess(result)){
                    mcLoginSuccess(result.getData(),activity,url,funcationType,typeToken);
                }else{
                    ToastUtils.showToastByRequest(result);
                    if(mcHttpResultListenner!=null){
                        mcHttpResultListenner.onError("登录微服务失败");
                    }
                }
            }
        });
    }

    private static void mcLoginSuccess(McTokenData mcToken,Activity activity,String url,String funcationType,Integer typeToken){
        // The token and URL are saved before the type check, so they are stored for every type. A
        // type that matches neither branch stores them and calls nothing else.
        SPUtils.setMicToken(mcToken.getToken());
        SPUtils.setMicUrl(mcToken.getStatus().getUrl());
        if(MicroserviceTypeEnum.FUN_TOKEN.getType()==typeToken){
            //跳原生
            if(mcHttpResultListenner!=null){
                mcHttpResultListenner.onSuccess(mcToken);
            }
        }else if(MicroserviceTypeEnum.FUN_HTML.getType()==typeToken){
            //跳h5
            String urlString = mcToken.getStatus().getUrl() + "index.html#/" + url + "?token=" + mcToken.getToken();
            XLog.d("microservice mc url "+urlString);
            ActivityManager.getInstance().jumpToWebX5Activity(activity,urlString,funcationType);
        }
    }

    public static void getAiMsgHttp(
            int page,
            int size,
            Activity activity,
            String baseUrl,
            String content,
            String contentType,
            String matterId,
            long endAt) {
        // matterId, endAt, page, size and a fixed dateSearchStrategies of 0 are always sent;
        // content and contentType are sent only when not empty.
        Map<String,String> params = new HashMap<>();
        params.put("matterId",matterId);
        if(MyStringUtil.isNotEmpty(content)){
            params.put("content",content);
        }
        if(MyStringUtil.isNotEmpty(contentType)){
            params.put("contentType",contentType);
        }
        params.put("endAt",String.valueOf(endAt));
        params.put("dateSearchStrategies","0");
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(size));
        // Unlike the other two requests, the base URL comes from the caller, but the token still
        // comes from SPUtils.
        OkHttpUtils.post().params(params).addHeader("Authorization","Bearer "+ SPUtils.getMicroTK()).url(baseUrl + Constans.getAiMsgUrl).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
                if(mcHttpCommonResultListener!=null){
                    mcHttpCommonResultListener.onError("获取企微助手信息失败");
                }
            }

            @Override
            public void myOnResponse(String response, int id) {
                // The response is passed on unparsed, so the listener must interpret it itself.
                if(mcHttpCommonResultListener!=null){
                    mcHttpCommonResultListener.onSuccess(response);
                }
            }
        });
    }

    public static void sendAiContent(Activity activity ,

                                     String content,
                                     String matterId,
                                     int contentType,
                                     String filename,
                                     String mimeType,
                                     int fileId) {
        McAiPostSave save = new McAiPostSave();
        save.setContent(content);
        save.setContentType(contentType);
        save.setFilename(filename);
        save.setMimeType(mimeType);
        save.setMatterId(matterId);
        // fileId is set only when positive, so 0 or less sends no file id and leaves
        // McAiPostSave's default in place.
        if(fileId>0){
            save.setFileId(fileId);
        }
        // The object is sent as a JSON string body, not as form params.
        OkHttpUtils.postString()
                .content(JSON.toJSONString(save))
                .url(SPUtils.getMicroUrl() + Constans.postAiMsgUrl)
                .addHeader("Authorization","Bearer "+SPUtils.getMicroTK())
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
                if(mcHttpCommonResultListener!=null){
                    mcHttpCommonResultListener.onError("企微助手发送信息失败");
                }
            }

            @Override
            public void myOnResponse(String response, int id) {
                if(mcHttpCommonResultListener!=null){
                    mcHttpCommonResultListener.onSuccess(response);
                }
            }
        });
    }

    public static void checkPollingStatus(String fileHash) {
        Map<String,String> params = new HashMap<>();
        params.put("fileHash",fileHash);
        // Built with a null Activity, unlike the other requests. Each call queries only once, so
        // repeating the poll is up to the caller.
        OkHttpUtils.post().params(params).addHeader("Authorization","Bearer "+ SPUtils.getMicroTK()).url(SPUtils.getMicroUrl() + Constans.chunkQueryProgress).build().execute(new MyHttpCallback(null) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
                if(mcHttpCommonResultListener!=null){
                    mcHttpCommonResultListener.onError("获取分片合并信息接口异常");
                }
            }

            @Override
            public void myOnResponse(String msgResult, int id) {
                if(mcHttpCommonResultListener!=null){
                    mcHttpCommonResultListener.onSuccess(msgResult);
                }
            }
        });
    }
}
