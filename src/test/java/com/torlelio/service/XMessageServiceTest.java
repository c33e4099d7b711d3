/*
 * Checks message polling. The first test adds a "msg" record to BackendServer, runs
 * XMessageService, takes the MessageService intent the app asked the system to start, and runs it.
 * It waits until the message is saved in LitePal, the last BadgeEvent count is positive and equal
 * to the stored count for category "-1", and a notification has been posted. It then polls again
 * on the same service and expects no new row and no new notification. The second test passes a tp
 * "35" message to onMessages and expects the user logged out with nothing notified. login resets
 * the last-handled message id and subscribes for BadgeEvents; unregister ends the subscription
 * after each test.
 */
package com.torlelio.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torlelio.db.DMessageBean;
import com.torlelio.event.BadgeEvent;
import com.torlelio.message.MessageService;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.tab.model.MsgBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息轮询：查到新消息后保存，发通知，更新角标；查过的消息不再通知；退出登录的消息让用户退出
 */
@RunWith(RobolectricTestRunner.class)
public class XMessageServiceTest {

    private Application app;
    /**
     * Counts taken from BadgeEvents by onBadge; the test reads the last one, since several may
     * arrive.
     */
    private final List<Integer> badges = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        SPUtils.getI().edit().putString("memId", "1").putString("companyId", "1").putString("token", "t").commit();
        SPUtils.setLogin(true);
        // 上一个测试处理过的消息id不算（偏好设置在同一个进程里留着）
        SPUtils.setintValues(XMessageService.KEY_LAST_MSG_ID, 0);
        // Unregistered in unregister; otherwise the instances of earlier tests would stay
        // subscribed to the shared bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBadge(BadgeEvent event) {
        badges.add(event.getCount());
    }

    /**
     * Up to 10 seconds of rounds that drain the main looper, check, and sleep 20 ms; it throws
     * AssertionError on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void pollingSavesNewMessagesNotifiesAndUpdatesTheBadge() throws Exception {
        Map<String, Object> record = new HashMap<>();
        record.put("tp", "13");
        record.put("msg", "polling test notice");
        record.put("memberId", 2);
        record.put("memberNm", "王五");
        record.put("belongId", 5);
        record.put("addtime", "2024-05-01 10:00:00");
        BackendServer.store().add("msg", record);

        // The controller is kept so the second poll runs on this same service instance.
        ServiceController<XMessageService> controller = Robolectric.buildService(XMessageService.class).create().startCommand(0, 1);

        // 新消息交给消息服务保存（系统按意图开启它）
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services itself, so the test runs MessageService from
        // the captured intent.
        Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);

        waitFor(() -> LitePal.where("msg = ?", "polling test notice").count(DMessageBean.class) == 1);
        waitFor(() -> !badges.isEmpty() && badges.get(badges.size() - 1) > 0);
        assertEquals(MyDataUtils.getInstance().queryCategroyMessageCount("-1"), (int) badges.get(badges.size() - 1));
        // Captured so the repeat poll can be shown to add nothing.
        int notified = notifications().size();
        assertTrue(notified > 0);

        // 再查一次：同样的消息不再保存和通知
        controller.get().poll();
        // A repeat poll should change nothing, so there is no condition to wait for. A fixed 300
        // ms pause and one looper drain stand in before the checks.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(notified, notifications().size());
        assertEquals(1, LitePal.where("msg = ?", "polling test notice").count(DMessageBean.class));
    }

    @Test
    public void aLogoutMessageLogsTheUserOut() {
        MsgBean.MsgItemBean logout = new MsgBean.MsgItemBean();
        // A very large id, far above the last-id preference reset to 0 in login, so the message is
        // not skipped as already handled.
        logout.setId(Integer.MAX_VALUE - 1);
        logout.setTp("35");
        MsgBean bean = new MsgBean();
        bean.setMsgList(Collections.singletonList(logout));

        XMessageService.onMessages(app, bean);

        assertFalse(SPUtils.getLogin());
        // A logout message posts no notification.
        assertTrue(notifications().isEmpty());
    }
}
