/*
 * Checks the offline cache of goods and customers kept in LitePal. The two download tests call
 * MyCacheUtil with MANUAL_DOWNLOAD, wait for the app to ask the system to start CacheWareService
 * or CacheCustomerService, run that service themselves, and wait until MyDataUtils reports data
 * cached. They then search by name, by pinyin initials or by distance from a position. The other
 * tests call saveWare directly with a full batch followed by an incremental one, for both the
 * app's MyDataUtils and the cashier's, or seed customers straight through LitePal.saveAll. Before
 * each test the class logs in against BackendServer so the download requests carry a token the
 * server accepts.
 */
package com.torlelio.cache;

import android.app.Application;
import android.content.Intent;

import com.torlelio.common.CacheTypeEnum;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.db.DWareBean;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.SPUtils;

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
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 离线缓存商品和客户：手动下载从服务器分页取，交给缓存服务存到本地，之后不联网也能按名称或首字母搜到，客户按距离排
 */
@RunWith(RobolectricTestRunner.class)
public class MyCacheUtilTest {

    private Application app;

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        // 登录：服务器认得的token
        String token = OfficeTestSupport.login("13800000000").getString("token");
        // commit() writes synchronously, so the ids and token are stored before any request is
        // built.
        SPUtils.getI().edit().putString("memId", "1").putString("companyId", "1").putString("token", token).commit();
        SPUtils.setLogin(true);
    }

    /** 主线程的回调跑完，等到条件成立（最多10秒） */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // The 20 ms pause lets the server and background threads make progress between looper
            // drains.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void manualDownloadCachesTheGoodsForOfflineSearch() throws Exception {
        // The assertion message treats true as "nothing cached", so the later waitFor on
        // !isCacheWare() waits until the goods are stored.
        assertTrue("nothing cached yet", MyDataUtils.getInstance().isCacheWare());

        MyCacheUtil.getInstance().cacheWare(null, CacheTypeEnum.MANUAL_DOWNLOAD);

        // 下载完后开启缓存服务（系统按意图开启它）
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // peekNextStartedService leaves the intent queued for this call, which removes it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CacheWareService.class.getName(), started.getComponent().getClassName());
        // Started services are not run automatically under Robolectric, so the test drives the
        // service from the captured intent.
        Robolectric.buildService(CacheWareService.class, started).create().startCommand(0, 1);

        waitFor(() -> !MyDataUtils.getInstance().isCacheWare());
        List<DWareBean> byName = MyDataUtils.getInstance().queryWare("矿泉水", null, 1, 20);
        assertNotNull(byName);
        // A name search can return several 矿泉水 items, so the loop picks the one with spec
        // 550ml*24; if several match, the last one wins.
        DWareBean water = null;
        for (DWareBean bean : byName) {
            if ("550ml*24".equals(bean.getWareGg())) {
                water = bean;
            }
        }
        assertNotNull(water);
        // "1" is the memId written in login.
        assertEquals("1", water.getUserId());

        // 拼音首字母：矿泉水 -> kqs
        List<DWareBean> byLetters = MyDataUtils.getInstance().queryWare("kqs", null, 1, 20);
        // Emptiness is checked first because the loop below would pass on an empty list.
        assertFalse(byLetters.isEmpty());
        for (DWareBean bean : byLetters) {
            assertTrue(bean.getWareNm().startsWith("矿泉水"));
        }
        // A completed download also records an update time.
        assertFalse(MyDataUtils.getInstance().queryCacheUpdateTime() == null);
    }

    @Test
    public void manualDownloadCachesTheCustomersNearestFirst() throws Exception {
        assertTrue("nothing cached yet", MyDataUtils.getInstance().isCacheCustomer());

        MyCacheUtil.getInstance().cacheCustomer(null, CacheTypeEnum.MANUAL_DOWNLOAD);

        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CacheCustomerService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(CacheCustomerService.class, started).create().startCommand(0, 1);

        // Same inverted check as for goods: false means customers are now cached.
        waitFor(() -> !MyDataUtils.getInstance().isCacheCustomer());
        // 在南站附近：南站批发部最近
        List<DMineCustomerBean> near = MyDataUtils.getInstance().queryMineClient2(1, 20, "", 23.0951, 113.2701);
        assertEquals("南站批发部", near.get(0).getKhNm());
        // 一页只取一条时也是最近的那家
        assertEquals("南站批发部", MyDataUtils.getInstance().queryMineClient2(1, 1, "", 23.0951, 113.2701).get(0).getKhNm());
        // The name filter with the same position still returns the matching store first.
        List<DMineCustomerBean> byName = MyDataUtils.getInstance().queryMineClient2(1, 20, "东门", 23.0951, 113.2701);
        assertFalse(byName.isEmpty());
        assertEquals("东门便利店", byName.get(0).getKhNm());
    }

    @Test
    public void anIncrementalUpdateReplacesChangedGoodsAndDropsDeletedOnes() {
        // Status "1" marks a live item; the second batch marks item 2 with "2", which the test
        // expects to delete it.
        DWareBean water = ware(1, "矿泉水 550ml", "1");
        DWareBean tea = ware(2, "绿茶 500ml", "1");
        // The first call, with both flags true, writes the full set. The second, with both flags
        // false and dated a day later, is the incremental update.
        MyDataUtils.getInstance().saveWare(java.util.Arrays.asList(water, tea), true, "2024-01-01 00:00:00", true);

        DWareBean renamed = ware(1, "矿泉水 1.5L", "1");
        DWareBean deleted = ware(2, "绿茶 500ml", "2");
        MyDataUtils.getInstance().saveWare(java.util.Arrays.asList(renamed, deleted), false, "2024-01-02 00:00:00", false);

        // An empty name on page 1 with 20 rows lists everything. One row remaining, under the new
        // name, shows that item 1 was replaced by id rather than added again, and that item 2 was
        // dropped.
        List<DWareBean> all = MyDataUtils.getInstance().queryWare("", null, 1, 20);
        assertEquals(1, all.size());
        assertEquals("矿泉水 1.5L", all.get(0).getWareNm());
    }

    @Test
    public void theCashierIncrementalUpdateReplacesChangedGoodsAndDropsDeletedOnes() {
        // The cashier package has its own MyDataUtils with the same calls; it is held to the same
        // expectations.
        com.zenmelio.cashier.util.MyDataUtils cashier = com.zenmelio.cashier.util.MyDataUtils.getInstance();
        cashier.saveWare(java.util.Arrays.asList(ware(1, "矿泉水 550ml", "1"), ware(2, "绿茶 500ml", "1")), true, "2024-01-01 00:00:00", true);
        cashier.saveWare(java.util.Arrays.asList(ware(1, "矿泉水 1.5L", "1"), ware(2, "绿茶 500ml", "2")), false, "2024-01-02 00:00:00", false);

        List<DWareBean> all = cashier.queryWare("", null, 1, 20);
        assertEquals(1, all.size());
        assertEquals("矿泉水 1.5L", all.get(0).getWareNm());
    }

    @Test
    public void theCashierListsTheCachedCustomersNearestFirst() {
        // Seeded without the server. The second customer lies exactly at the query position below,
        // and the first is about 0.034 degrees of latitude north of it, so 南站批发部 must come first.
        LitePal.saveAll(java.util.Arrays.asList(customer("东门便利店", "23.1291", "113.2644"), customer("南站批发部", "23.0951", "113.2701")));

        List<DMineCustomerBean> near = com.zenmelio.cashier.util.MyDataUtils.getInstance().queryMineClient2(1, 20, "", 23.0951, 113.2701);
        assertEquals("南站批发部", near.get(0).getKhNm());
    }

    /**
     * Rows get the user and company ids that SPUtils holds after login.
     */
    private static DMineCustomerBean customer(String name, String latitude, String longitude) {
        DMineCustomerBean bean = new DMineCustomerBean();
        bean.setKhNm(name);
        bean.setLatitude(latitude);
        bean.setLongitude(longitude);
        bean.setUserId(SPUtils.getID());
        bean.setCompanyId(SPUtils.getCompanyId());
        return bean;
    }

    private static DWareBean ware(int id, String name, String status) {
        DWareBean bean = new DWareBean();
        bean.setWareId(id);
        bean.setWareNm(name);
        bean.setStatus(status);
        bean.setUserId(SPUtils.getID());
        bean.setCompanyId(SPUtils.getCompanyId());
        return bean;
    }
}
