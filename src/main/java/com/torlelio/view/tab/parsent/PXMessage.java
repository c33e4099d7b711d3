/*
 * Presenter for XMessageFragment that loads the message list. queryMsgList posts the bankuai value
 * to queryMsgList under ROOTHOST and parses the reply into MsgBean. On success it hands msgList to
 * the fragment's doMsgList; otherwise it shows the server's error toast.
 */
package com.torlelio.view.tab.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.tab.model.MsgBean;
import com.torlelio.view.tab.ui.XMessageFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import okhttp3.Call;

public class PXMessage extends XPresent<XMessageFragment> {

    /**
     * 查询消息列表（版块为空时查全部）
     */
    public void queryMsgList(Activity activity, String bankuai) {
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "queryMsgList")
                .addParams("bankuai", MyStringUtil.show(bankuai))
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        MsgBean bean = JSON.parseObject(response, MsgBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            getV().doMsgList(bean.getMsgList());
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }

                    // Network errors are ignored here, so the fragment keeps whatever list it
                    // already shows.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
