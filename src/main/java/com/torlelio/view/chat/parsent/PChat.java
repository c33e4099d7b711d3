/*
 * Loads chat history for the chat screen through two GET endpoints, getMsgURL and getOldMsgURL.
 * Both send the same three parameters and both route their responses through parse. parse hands
 * the message list to the view's doUI, or shows a failure toast when the bean is null or its state
 * is false. Network errors from either request are ignored.
 */
package com.torlelio.view.chat.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.ui.ChatActivity;
import com.torlelio.view.tab.model.MsgBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 聊天业务逻辑处理
 */
public class PChat extends XPresent<ChatActivity> {


    /**
     * 获取历史消息
     */
    public void getHistoryMsg(Activity activityContext, String type, String pid, String id) {
        Map<String, String> map = new HashMap<>();
        // The wire keys are tp, pId and id, filled from the type, pid and id arguments.
        map.put("tp", type);
        map.put("pId", pid);
        map.put("id", id);
        OkHttpUtils.get().params(map)
                .url(Constans.getMsgURL)
                .build().execute(new MyHttpCallback(activityContext) {
            @Override
            public void myOnResponse(String response, int id) {
                // Only this variant logs the raw response before parsing.
                XLog.e("历史聊天信息", response);
                parse(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Same request as getHistoryMsg but against getOldMsgURL, without logging.
     */
    public void getHistoryMsg2(Activity activityContext, String type, String pid, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("tp", type);
        map.put("pId", pid);
        map.put("id", id);
        OkHttpUtils.get().params(map)
                .url(Constans.getOldMsgURL)
                .build().execute(new MyHttpCallback(activityContext) {
            @Override
            public void myOnResponse(String response, int id) {
                parse(response);
            }

            // Errors are ignored here, so, unlike a failed parse, no toast appears.
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    public void parse(String response) {

        //解析
        MsgBean bean = JSON.parseObject(response, MsgBean.class);
        //成功
        if (bean != null && bean.isState()) {
            List<MsgBean.MsgItemBean> data = bean.getMsgList();
            // The list is passed as is, with no null check, so doUI must cope with a null message
            // list.
            getV().doUI(data);
        } else {
            //失败
            ToastUtils.showCustomToast("操作失败");
        }
    }


}
