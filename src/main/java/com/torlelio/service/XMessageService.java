package com.torlelio.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.MessageModelEnum;
import com.torlelio.common.MessageTypeEnum;
import com.torlelio.message.MyMessageUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.NotificationUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.tab.model.MsgBean;
import com.torlelio.view.tab.ui.XTabActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 消息服务：登录后每隔一段时间查一次消息，新的消息交给MyMessageUtil（保存，自动打印...），
 * 并发通知，更新角标（未读数）
 */
public class XMessageService extends Service {

    /** 查询消息的间隔（毫秒） */
    public static final long POLL_INTERVAL = 30 * 1000;
    /** 已经处理过的最大的消息id（按用户和公司） */
    public static final String KEY_LAST_MSG_ID = "msg_last_id_{companyId}_{userId}";
    /** 消息通知的id从这里开始 */
    private static final int NOTIFY_ID_BASE = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            poll();
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    /** 消息保存好了（MessageRunnable发的广播）：更新角标 */
    private final BroadcastReceiver savedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshBadge();
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(savedReceiver, new IntentFilter(Constans.UnRreadMsg), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            handler.post(pollRunnable);
        } else if (intent != null && Constans.UnRreadMsg.equals(intent.getAction())) {
            //再次开启：马上查一次
            poll();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(pollRunnable);
        unregisterReceiver(savedReceiver);
        super.onDestroy();
    }

    /**
     * 查一次消息（没登录的不查）
     */
    public void poll() {
        if (!SPUtils.getLogin() || MyStringUtil.isEmpty(SPUtils.getTK())) {
            return;
        }
        OkHttpUtils.post()
                .url(Constans.queryMsgList)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        try {
                            MsgBean bean = JSON.parseObject(response, MsgBean.class);
                            if (MyRequestUtil.isSuccess(bean)) {
                                onMessages(XMessageService.this, bean);
                            }
                        } catch (Exception e) {
                            MyExceptionUtil.doTryCatch(e);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 只处理新的（id比上次处理过的大的）消息：交给MyMessageUtil，发通知，更新角标
     */
    public static void onMessages(Context context, MsgBean bean) {
        int lastId = SPUtils.getIValues(KEY_LAST_MSG_ID);
        List<MsgBean.MsgItemBean> newList = new ArrayList<>();
        int maxId = lastId;
        if (MyCollectionUtil.isNotEmpty(bean.getMsgList())) {
            for (MsgBean.MsgItemBean item : bean.getMsgList()) {
                int id = item.getId() == null ? 0 : item.getId();
                if (id > lastId) {
                    newList.add(item);
                    maxId = Math.max(maxId, id);
                }
            }
        }
        if (newList.isEmpty()) {
            return;
        }
        SPUtils.setintValues(KEY_LAST_MSG_ID, maxId);
        MsgBean newBean = new MsgBean();
        newBean.setMsgList(newList);
        MyMessageUtil.getInstance().doMessage(newBean, context, false, true);
        notifyMessages(context, newList);
    }

    /** 每条新消息发一个通知，点了打开首页 */
    private static void notifyMessages(Context context, List<MsgBean.MsgItemBean> list) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, XTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        for (MsgBean.MsgItemBean item : list) {
            MessageTypeEnum type = MessageTypeEnum.getByType(item.getTp());
            if (type == MessageTypeEnum.M_LOGOUT || type == MessageTypeEnum.M_SCAN_LOGIN) {
                continue;
            }
            String title = MyStringUtil.isNotEmpty(item.getMemberNm()) ? item.getMemberNm() : "新消息";
            int id = NOTIFY_ID_BASE + (item.getId() == null ? 0 : item.getId() % 1000);
            manager.notify(id, NotificationUtils.createNotification(title, MyStringUtil.show(item.getMsg()), pi, false));
        }
        NotificationUtils.playSmsSound();
    }

    /** 角标：未读消息数 */
    public static void refreshBadge() {
        MyBusProviderUtil.refreshBadge(MyDataUtils.getInstance().queryCategroyMessageCount(MessageModelEnum.M_SUM.getType()));
    }
}
