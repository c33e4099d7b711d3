/*
 * Checks that shop orders are printed automatically, against the embedded BackendServer. Each test
 * adds a shopOrder record to the server store and passes XMessageService.onMessages a one-item
 * message whose belongId is that order's id. When a connected Bluetooth socket sits in the static
 * MyBluetoothRingScanDialog.btSocket, the test takes the AutoPrintService intent the app asked the
 * system to start and runs that service itself. It then polls until the server's printCount
 * reaches 1 and an AutoPrintEvent for the order has arrived over EventBus. The preferences and the
 * subscription are set before each test, and the static socket and the subscription are cleared
 * after it, because both outlive a single test.
 */
package com.torlelio.autoprint;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import com.torlelio.bluetooth.ring.MyBluetoothRingScanDialog;
import com.torlelio.event.AutoPrintEvent;
import com.torlelio.service.XMessageService;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 自动打印：商城新订单的消息来了，蓝牙打印机连着时取订单详情打印，再告诉服务器打印了，未打印列表去掉它；
 * 打印机没连时不打印
 */
@RunWith(RobolectricTestRunner.class)
public class AutoPrintUtilTest {

    private Application app;
    /**
     * Order ids taken from AutoPrintEvents by onPrinted; the first test's waitFor conditions read
     * this list.
     */
    private final List<String> printed = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        // commit() writes synchronously, so memId, companyId and token are in place before any
        // message is handled.
        SPUtils.getI().edit().putString("memId", "1").putString("companyId", "1").putString("token", "t").commit();
        SPUtils.setLogin(true);
        // Unregistered again in disconnect; otherwise the instances of earlier tests would stay
        // subscribed to the shared default bus and collect events into their own lists.
        EventBus.getDefault().register(this);
    }

    @After
    public void disconnect() {
        // The socket is static, so clearing it makes the next test start with no printer
        // connected.
        MyBluetoothRingScanDialog.btSocket = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPrinted(AutoPrintEvent event) {
        printed.add(event.getOrderId());
    }

    /**
     * Polls for up to 10 seconds. Each round drains the main looper, so callbacks posted to the
     * main thread run before the check, then sleeps 20 ms. That gives roughly 500 rounds before
     * the AssertionError.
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

    /** 商城订单的消息：tp 100，belongMsg autoPrint，belongId 是订单id */
    private static MsgBean shopOrderMessage(int msgId, Object orderId) {
        MsgBean.MsgItemBean item = new MsgBean.MsgItemBean();
        item.setId(msgId);
        item.setTp("100");
        item.setBelongMsg(AutoPrintUtil.AUTO_PRINT);
        // The id is parsed through String.valueOf, so an Integer or a numeric String both work; a
        // non-numeric id throws NumberFormatException.
        item.setBelongId(Integer.valueOf(String.valueOf(orderId)));
        MsgBean bean = new MsgBean();
        bean.setMsgList(Collections.singletonList(item));
        return bean;
    }

    /** How often the server counts the order printed (printCount). */
    private static int printCountOf(Object orderId) {
        // A record without printCount counts as 0. Going through String lets an Integer, Long or
        // String count parse alike.
        Object count = BackendServer.store().find("shopOrder", orderId).get("printCount");
        return count == null ? 0 : Integer.parseInt(String.valueOf(count));
    }

    /** 系统按意图开启的服务里找这个服务的 */
    private Intent startedService(Class<?> cls) {
        Intent intent;
        // getNextStartedService removes each intent as it is read, so the intents of other
        // services queued ahead of the match are used up. The method returns null once the queue
        // is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void aNewShopOrderIsPrintedWhileThePrinterIsConnected() throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("orderNo", "SC-AUTO-1");
        order.put("printCount", 0);
        Object orderId = BackendServer.store().add("shopOrder", order).get("id");

        // The permission is granted before the socket is made, so the code under test finds it
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // The socket is connected first and then published through the static field where the
        // print path looks for a printer.
        socket.connect();
        MyBluetoothRingScanDialog.btSocket = socket;

        XMessageService.onMessages(app, shopOrderMessage(900001, orderId));

        // Robolectric does not run started services by itself, so the test builds the service from
        // the captured intent and drives create and startCommand (flags 0, startId 1).
        Intent started = startedService(AutoPrintService.class);
        Robolectric.buildService(AutoPrintService.class, started).create().startCommand(0, 1);

        // The server count is awaited first, then the event, so a timeout shows which step failed.
        waitFor(() -> printCountOf(orderId) == 1);
        waitFor(() -> printed.contains(String.valueOf(orderId)));
    }

    @Test
    public void nothingIsPrintedWithoutAPrinter() throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("orderNo", "SC-AUTO-2");
        Object orderId = BackendServer.store().add("shopOrder", order).get("id");
        // With the BLE auto-print flag off and btSocket left null by disconnect, there is no
        // printer.
        SPUtils.setBoolean(com.torlelio.utils.ConstantUtils.Sp.SHOP_AUTO_PRINT_BLE, false);

        XMessageService.onMessages(app, shopOrderMessage(900002, orderId));

        // Checked at once, since a start request would already be queued by the time onMessages
        // returns.
        assertNull(startedService(AutoPrintService.class));
        // There is nothing to wait for here, so a fixed 300 ms pause plus one looper drain gives
        // any stray background work a chance to show up before the assertions.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, printCountOf(orderId));
        assertTrue(printed.isEmpty());
    }
}
