package com.torlelio.utils;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.view.longconnection.TimeServiceImpl;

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

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 轨迹：登录后开启常驻服务，外勤时每分钟定位一次，把位置传到服务器；不用上传时不传
 */
@RunWith(RobolectricTestRunner.class)
public class MyTraceServiceUtilTest {

    private Application app;

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        SPUtils.getI().edit().putString("memId", "31").putString("companyId", "1").putString("token", "t").commit();
        SPUtils.setLogin(true);
        // The first test expects the uploaded point to carry exactly these two coordinates.
        System.setProperty("qwb.lat", "30.5928");
        System.setProperty("qwb.lng", "114.3055");
    }

    @After
    public void clear() {
        // These are JVM-wide properties, so they are cleared so that they do not carry over into
        // other test classes.
        System.clearProperty("qwb.lat");
        System.clearProperty("qwb.lng");
    }

    /**
     * Each round idles the main looper before checking, so answers posted back from the server's
     * thread get to run. After 10 s it throws instead of returning.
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

    private static int uploadsOf(String memId) {
        int count = 0;
        for (Map<String, Object> r : BackendServer.store().list("location")) {
            // String.valueOf matches the id whether the store kept it as a number or as a string.
            if (memId.equals(String.valueOf(r.get("memId")))) {
                count++;
            }
        }
        return count;
    }

    /** 登录后开启常驻服务（系统按意图开启），再过一分钟 */
    private void startServiceAndWaitAMinute() {
        MyTraceServiceUtil.getInstance().startOrStopService();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(TimeServiceImpl.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(TimeServiceImpl.class, started).create().startCommand(0, 1);
        // 61 seconds is just past one minute, enough for one per-minute tick.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
    }

    @Test
    public void fieldWorkSendsThePlaceEveryMinute() throws Exception {
        SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS, 1);

        startServiceAndWaitAMinute();

        waitFor(() -> uploadsOf("31") == 1);
        Map<String, Object> upload = null;
        for (Map<String, Object> r : BackendServer.store().list("location")) {
            if ("31".equals(String.valueOf(r.get("memId")))) {
                // This keeps the last match, which is the only one once the wait above has passed.
                upload = r;
            }
        }
        JSONArray points = JSON.parseArray(String.valueOf(upload.get("location")));
        JSONObject point = points.getJSONObject(0);
        assertEquals("30.5928", point.getString("latitude"));
        assertEquals("114.3055", point.getString("longitude"));
    }

    @Test
    public void nothingIsSentWhileTracingIsOff() throws Exception {
        // A member id of its own keeps member 31's uploads in the shared store out of this count.
        SPUtils.getI().edit().putString("memId", "32").commit();
        SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS, 0);

        startServiceAndWaitAMinute();
        // This gives an upload that might still be in flight time to land before the count is
        // asserted to be zero.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();

        assertEquals(0, uploadsOf("32"));
    }
}
