/*
 * Sorts a pushed batch of messages. Logout items set a flag, scan-login items go straight to the
 * bus helper, and every other item is queued for MessageService's consumer thread. The full list
 * also goes to auto-print, the service is started if anything was queued, and a logout, if one is
 * requested, runs last.
 */
package com.torlelio.message;

import android.content.Context;

import com.torlelio.autoprint.AutoPrintUtil;
import com.torlelio.common.MessageTypeEnum;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyLoginUtil;
import com.torlelio.utils.MyServiceUtil;
import com.torlelio.view.tab.model.MsgBean;

import java.util.ArrayList;
import java.util.List;

public class MyMessageUtil {
    private static MyMessageUtil MANAGER;

    public static MyMessageUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyMessageUtil();
        }
        return MANAGER;
    }

    /**
     * 处理消息
     */
    public void doMessage(MsgBean msgBean, Context context, boolean isNotifys, boolean hasMessage) {
        try {
            List<MsgBean.MsgItemBean> msgList = msgBean.getMsgList();
            // A null or empty list returns before auto-print, the service start or a logout.
            if (MyCollectionUtil.isEmpty(msgList)) {
                return;
            }

            boolean logout = false;
            List<MsgBean.MsgItemBean> isSaveList = new ArrayList<>();
            isSaveList.clear();
            for (MsgBean.MsgItemBean msgItemBean : msgList) {
                MessageTypeEnum messageTypeEnum = MessageTypeEnum.getByType(msgItemBean.getTp());
                // Logout and scan-login items are neither queued nor added to isSaveList.
                if (MessageTypeEnum.M_LOGOUT == messageTypeEnum) {   //退出登录
                    logout = true;
                    continue;
                }
                if (messageTypeEnum == MessageTypeEnum.M_SCAN_LOGIN) {   //扫码登录
                    MyBusProviderUtil.refreshScanLogin(msgItemBean.getAddtime(), msgItemBean.getMsg());
                    continue;
                }
                MessageService.put(msgItemBean);
                isSaveList.add(msgItemBean);

                MessageTypeEnum mte = MessageTypeEnum.M_SHOP;
            }
            // 自动打印
            AutoPrintUtil.getInstance().doPutAutoPrintBean(msgList);

            if (MyCollectionUtil.isNotEmpty(isSaveList)) {
                // 启动线程，处理显示通知
                MyServiceUtil.startServiceByMessage(context);

            }

            // 退出登录
            if (logout && !isNotifys) {
                // Logout happens once, after the loop, and only when a logout item was seen and
                // isNotifys is false.
                MyLoginUtil.logout(context);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

}
