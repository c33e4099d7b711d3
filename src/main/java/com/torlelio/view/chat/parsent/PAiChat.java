/*
 * Presenter for the AI chat screen: it loads message history, sends text and file messages, and
 * logs in to the microservice when needed, all through MicroserviceUtil. It shares state with the
 * view through the view's mcTokenData and baseUrl fields, which a login fills in. It also reads
 * the view's localPath when a file send succeeds. Each call first registers its listener on
 * MicroserviceUtil and then starts the request or login that reports to it. Results are parsed
 * with fastjson and passed to the view's doUI, deleteMsg or doErrUi.
 */
package com.torlelio.view.chat.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.MicroserviceTypeEnum;
import com.torlelio.db.McTokenData;
import com.torlelio.db.mc.MyZFileBean;
import com.torlelio.utils.MicroserviceUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.model.AiMsgBean;
import com.torlelio.view.chat.model.AiMsgResponse;
import com.torlelio.view.chat.model.AiMsgSendSuccessData;
import com.torlelio.view.chat.ui.IMAIChatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天业务逻辑处理
 */
public class PAiChat extends XPresent<IMAIChatActivity> {


    /**
     * 获取历史消息
     * @param pageNo
     * @param type
     * @param activityContext
     */
    public void getOnlineMsg(final int pageNo, final int type, final Activity activityContext, final String url, final String matterId, final String matterType, final long msgId){
        // The login is skipped only when both the token and the base URL are already non-empty on
        // the view. If either is missing, a full microservice login runs first.
        if(MyStringUtil.isNotEmpty(getV().mcTokenData) && MyStringUtil.isNotEmpty(getV().baseUrl)){
            //已经登录
            getAiMsgHttp(pageNo, type, activityContext, url, matterId, matterType, msgId);
        }else{
            //未登录、设置监听
            MicroserviceUtil.setMcHttpResultListenner(new MicroserviceUtil.OnMcLoginSuccessListener() {
                @Override
                public void onSuccess(McTokenData mcTokenData) {
                    // Storing the token and URL on the view lets later calls skip the login. The
                    // history request then uses this fresh base URL instead of the url argument.
                    getV().mcTokenData = mcTokenData.getToken();
                    getV().baseUrl = mcTokenData.getStatus().getUrl();
                    getAiMsgHttp(pageNo, type, activityContext, getV().baseUrl,  matterId, matterType, msgId);
                }

                @Override
                public void onError(String msg) {
                    // Stops the pull-to-refresh indicator so the list is not left loading after a
                    // failed login.
                    getV().setRefreshStopLoading();
                    ToastUtils.error("微服务登录失败，请重新登录");
                }
            });
            // Started only after the listener above is registered, so the login result has a
            // receiver.
            MicroserviceUtil.startMcLogin(activityContext, null, null, MicroserviceTypeEnum.FUN_TOKEN.getType());
        }

    }

    /**
     * Loads one page of history. It first registers the success and error handlers, then issues
     * the request with a fixed "-1" argument and the given msgId.
     */
    public void getAiMsgHttp(final int pageNo, final int type, final Activity activityContext, final String url, final String matterId, final String matterType, final long msgId){
        MicroserviceUtil.setOnMcSuccessListener(new MicroserviceUtil.OnMcSuccessListener() {
            @Override
            public void onSuccess(String response) {
                getMsgDeal(response);
            }

            @Override
            public void onError(String msg) {
                getV().setRefreshStopLoading();
                ToastUtils.error(msg);
            }
        });
        MicroserviceUtil.getAiMsgHttp(pageNo, type, activityContext, url, matterId, matterType, "-1", msgId);
    }

    //获取在线消息
    private void getMsgDeal(String response){
        // The message list is nested two levels deep: the response's data object holds a data
        // list.
        AiMsgResponse result = JSON.parseObject(response,AiMsgResponse.class);
        if(MyRequestUtil.isSuccess(result)){
            List<AiMsgBean> list =  result.getData().getData();
            // History passes false as the last flag, while the send paths in this class pass true.
            getV().doUI(list, true, false);
        }else{
            getV().setRefreshStopLoading();
            //失败
            ToastUtils.showCustomToast("操作失败");
        }

    }

    /**
     * 发送消息
     * @param content
     */
    public void sendContentMsg(final Activity activityContext, final String content, final int contentType, final String matterId, final String matterType, final String url, final int isPrivate, final String reSendUUid){

        // With no network, a first-time text send (contentType 0 with an empty reSendUUid) is
        // still shown as a locally built message. Resends and every other type only get a toast.
        // Both cases return before any listener is set.
        if(MyNetWorkUtil.isNetworkNotConnected()){
            //没有网络
            if(contentType == 0 && MyStringUtil.isEmpty(reSendUUid)){
                //文字消息直接、表情消息暂不处理
                sendMsgSuccess(content, false);
            }else{
                ToastUtils.showCustomToast("没有网络");
            }
            return;
        }

        MicroserviceUtil.setOnMcSuccessListener(new MicroserviceUtil.OnMcSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // The response is parsed here only to check success. The text branch below parses
                // it again inside sendMsgSuccess.
                AiMsgSendSuccessData data = JSON.parseObject(response, AiMsgSendSuccessData.class);
                if (MyRequestUtil.isSuccess(data)) {
                    //重发成功,删除旧消息
                    if(MyStringUtil.isNotEmpty(reSendUUid)){
                        // After a successful resend, the old copy is removed from local storage
                        // and the view before the new message is added.
                        deleteOldMsg(reSendUUid);
                    }

                    if(contentType == 0){
                        //文字
                        sendMsgSuccess(response, true);
                    }else{
                        //文件
                        sendFileSuccess(true, data.getData(), "", contentType, getV().localPath);
                    }
                }else{
                    ToastUtils.showCustomToast("文件消息发送失败："+data.getMessage());
                    // On a failed result or an error, text messages are still shown as local
                    // messages built from the original content. File messages only produce a
                    // toast.
                    if(contentType == 0){
                        sendMsgSuccess(content, false);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.error(msg);
                if(contentType == 0){
                    sendMsgSuccess(content, false);
                }
            }
        });

        // Sent after the listener above is registered.
        MicroserviceUtil.sendAiContent(activityContext, content, url, contentType, matterId, matterType, isPrivate);

    }

    /**
     * Removes the message from both the MyDataUtils store and the view's list, keyed by the same
     * uuid.
     */
    private void deleteOldMsg(String uuid){
        MyDataUtils.getInstance().deleteMsg(uuid);
        getV().deleteMsg(uuid);
    }

    /**
     * 发送消息成功
     * @param bean
     */
    private void sendMsgSuccess(String bean,boolean isFromServer){
        // When isFromServer is true, bean holds the raw JSON response. When it is false, bean is
        // the plain message text.
        if(isFromServer){
            AiMsgSendSuccessData data = JSON.parseObject(bean, AiMsgSendSuccessData.class);
            if (MyRequestUtil.isSuccess(data)) {
                List<AiMsgBean> list =  data.getData();
                getV().doUI(list, true, true);
            }else{
                //失败
                ToastUtils.showCustomToast("操作失败");
            }
        }else{
            AiMsgBean msgInfo = new AiMsgBean();
            msgInfo.setContent(bean);
            msgInfo.setUploadSuccess(1);
            // The local message gets a fresh UUID, the current time in yyyy-MM-dd'T'HH:mm:ss with
            // the default time zone, the stored user and company ids, text type 0 and matterId
            // "-1".
            msgInfo.setUuid(MyDataUtils.getInstance().getUUID());
            Date dNow = new Date( );
            SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss");
            msgInfo.setCreatedAt(sdf.format(dNow));
            msgInfo.setUserId(SPUtils.getID());
            // Integer.parseInt throws NumberFormatException if the stored id is not a decimal
            // integer.
            msgInfo.setCreatedById(Integer.parseInt(SPUtils.getID()));
            msgInfo.setCompanyId(SPUtils.getCompanyId());
            msgInfo.setContentType(0);
            msgInfo.setMatterId("-1");

            List<AiMsgBean> list = new ArrayList<>();
            list.add(msgInfo);
            getV().doUI(list, true, true);
        }

    }

    /**
     * 文件消息处理
     * @param isOk
     * @param list
     */
    private void sendFileSuccess(boolean isOk, List<AiMsgBean> list, String uuid, int type, String p){
        // Called before either branch, so the view's upload handling runs whatever the outcome.
        getV().getUploadFile();

        if(isOk){
            //成功
            for(AiMsgBean item : list){
                item.setUploadResult(true);
                item.setLocalPath(p);

                XLog.d("上传成功，添加本地路径："+p);
            }

            getV().doUI(list, true, true);
        }else{
            //失败
            AiMsgBean msgInfo = new AiMsgBean();
            msgInfo.setUploadResult(false);
            msgInfo.setLocalPath(p);
            msgInfo.setUuid(uuid);
            msgInfo.setContentType(type);
            msgInfo.setCreatedAt(MyTimeUtils.getNowTime());
            // The creator id comes from the "memId" value, not from SPUtils.getID as in
            // sendMsgSuccess. It also throws if that value is not numeric.
            msgInfo.setCreatedById(Integer.parseInt(SPUtils.getSValues("memId")));

            getV().doErrUi(msgInfo);
        }
    }


    /**
     * Always performs a fresh login without checking the view's token. On success it stores the
     * token and URL on the view and starts the upload of voiceFiles against the new base URL. On
     * failure it only shows a toast.
     */
    public void getMcUrl(Activity activityContext, final List<MyZFileBean> voiceFiles){
        //未登录、设置监听
        MicroserviceUtil.setMcHttpResultListenner(new MicroserviceUtil.OnMcLoginSuccessListener() {
            @Override
            public void onSuccess(McTokenData mcTokenData) {
                getV().mcTokenData = mcTokenData.getToken();
                getV().baseUrl = mcTokenData.getStatus().getUrl();
                getV().startUploadServiceSer(voiceFiles, getV().baseUrl);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.error("微服务登录失败，请重新登录");
            }
        });
        MicroserviceUtil.startMcLogin(activityContext, null, null, MicroserviceTypeEnum.FUN_TOKEN.getType());
    }


}
