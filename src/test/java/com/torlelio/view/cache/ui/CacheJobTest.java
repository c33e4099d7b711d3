/*
 * Exercises the 缓存数据 screens for customers, goods, visits and orders stored on the device through
 * LitePal, which are downloaded from the backend and used when the network is off. Most tests sign
 * in with CustomerTestSupport, open CacheActivity from a host activity and then follow one row of
 * its list, while LitePal rows are written or queried under user 1 and company 1. The tests go
 * offline by setting the Robolectric connectivity shadow's active network to null; the order test
 * keeps the previous network and restores it so the cached order can be sent. Waits go through
 * waitUntil, ScreenTest.waitFor or StartTestUtil helpers.
 */
package com.torlelio.view.cache.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.cache.CacheWareService;
import com.torlelio.common.DraftBoxTypeEnum;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.db.DStep1Bean;
import com.torlelio.db.DWareTypeBean;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.longconnection.MyStepUtil;
import com.torlelio.view.order.ui.OrderPageActivity;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.ui.ChooseWareActivity3;
import com.torlelio.view.step.ui.OrderEditActivity;
import com.torlelio.view.tab.ui.XTabActivity;
import com.zhy.tree.bean.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 缓存数据（wdhc_new）：点“客户”看缓存的客户，按名称搜索；下载商品后点“商品”看到分类和各分类的商品，没有网络时选商品列出它们；点“拜访”看缓存的签到，再看它的详情；
 * 离线下的订单缓存后在“订单”里，联网后发出，到货下单列出它
 */
@RunWith(RobolectricTestRunner.class)
public class CacheJobTest {

    /**
     * Two customers are saved locally and one gets coordinates; with the device position set close
     * to it, the cache list shows a distance on that row, and a name search narrows the list.
     */
    @Test
    public void cachedCustomersAreSearched() {
        CustomerTestSupport.signIn();
        DMineCustomerBean south = save("11", "南湖小卖部");
        south.setLatitude("23.1309");
        south.setLongitude("113.3000");
        // save() runs a second time after the coordinates are set, so the stored row carries them.
        south.save();
        save("12", "北站批发部");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CacheActivity.class);
        CacheActivity cache = open(host, CacheActivity.class);
        CustomerTestSupport.findText(cache.findViewById(R.id.recyclerView), "客户").performClick();
        // 手机在南湖小卖部南边约100米
        System.setProperty("qwb.lat", "23.1300");
        System.setProperty("qwb.lng", "113.3000");
        CacheCustomerActivity customers;
        // The position properties exist only while the screen opens and its first list loads;
        // finally clears them even when the wait fails, so later tests do not see them.
        try {
            customers = open(cache, CacheCustomerActivity.class);
            assertTrue(waitUntil(() -> CustomerTestSupport.shows(customers, "北站批发部")));
        } finally {
            System.clearProperty("qwb.lat");
            System.clearProperty("qwb.lng");
        }
        assertTrue(CustomerTestSupport.shows(customers, "南湖小卖部"));
        // Same longitude and a latitude gap of 0.0009°, about 0.0009 × 111 km ≈ 100 m, which the
        // row for 南湖小卖部 must show as 100米.
        assertTrue(CustomerTestSupport.findText(CustomerTestSupport.row(customers.getWindow().getDecorView(), "南湖小卖部"), "100米") != null);
        ((EditText) customers.findViewById(R.id.et_search)).setText("南湖");
        // Clicking layout_search applies the text in et_search; the test waits for the other
        // customer to drop out instead of asserting at once.
        customers.findViewById(R.id.layout_search).performClick();
        assertTrue(waitUntil(() -> !CustomerTestSupport.shows(customers, "北站批发部")));
        assertTrue(CustomerTestSupport.shows(customers, "南湖小卖部"));
        assertFalse(CustomerTestSupport.shows(customers, "北站批发部"));
    }

    /**
     * Downloading goods fills the local type table, and CacheWareService then stores the wares.
     * The goods screen shows the types and their wares, clicking a type filters the wares, and the
     * ware chooser lists them from the device while offline.
     */
    @Test
    public void downloadedGoodsAreShownUnderTheirTypesAndChosenOffline() {
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CacheActivity.class);
        CacheActivity cache = open(host, CacheActivity.class);
        View goods = CustomerTestSupport.row(cache.findViewById(R.id.recyclerView), "商品");
        // layout_right on the 商品 row starts the download; the LitePal query waits for types stored
        // under user 1 and company 1.
        goods.findViewById(R.id.layout_right).performClick();
        assertTrue(waitUntil(() -> !LitePal.where("userId = ? and companyId = ?", "1", "1").find(DWareTypeBean.class).isEmpty()));
        // 商品下载完后开启缓存商品的服务（系统按意图开启它），它把商品存到本地
        Application app = RuntimeEnvironment.getApplication();
        // The service intent must be recorded before it can be taken.
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedService() != null));
        // Robolectric only records started services, so the test builds the service from the
        // recorded intent and calls onStartCommand itself with flags 0 and start id 1.
        Robolectric.buildService(CacheWareService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The test treats MyDataUtils no longer reporting isCacheWare as the service being done.
        assertTrue(waitUntil(() -> !MyDataUtils.getInstance().isCacheWare()));
        goods.findViewById(R.id.tv_left).performClick();
        CacheWareActivity wares = open(cache, CacheWareActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(wares, "饮料")));
        // Before any type is picked the list holds wares of every type, so a ware outside 饮料 is
        // listed.
        assertTrue(waitUntil(() -> ScreenTest.rowOf(wares, R.id.rv_right, ShopInfoBean.Data::getWareNm, "苏打饼干") >= 0));
        // 点分类“饮料”：只列它的商品
        ListView types = wares.findViewById(R.id.lv_tree);
        // Finds the tree node named 饮料 by its Node name and clicks its position, with no view and
        // the position passed as the id.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if ("饮料".equals(((Node) types.getAdapter().getItem(i)).getName())) {
                types.performItemClick(null, i, i);
            }
        }
        // After the type click the ware outside 饮料 must be gone, while both 饮料 wares stay listed.
        assertTrue(waitUntil(() -> ScreenTest.rowOf(wares, R.id.rv_right, ShopInfoBean.Data::getWareNm, "苏打饼干") < 0));
        assertTrue(ScreenTest.rowOf(wares, R.id.rv_right, ShopInfoBean.Data::getWareNm, "矿泉水 550ml") >= 0);
        assertTrue(ScreenTest.rowOf(wares, R.id.rv_right, ShopInfoBean.Data::getWareNm, "绿茶 500ml") >= 0);

        // 没有网络时选商品列出缓存的商品
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        // route performs the jump and returns the ChooseWareActivity3 it started; with no network
        // the chooser must list the wares stored above.
        ChooseWareActivity3 chooser = ScreenTest.route(host, () -> ActivityManager.getInstance().jumpToChooseWare3Activity(host, OrderTypeEnum.ORDER_DHXD_ADD, "1", null, null, null, null, null, false, false));
        assertTrue(waitUntil(() -> ScreenTest.rowOf(chooser, R.id.rv_right, ShopInfoBean.Data::getWareNm, "苏打饼干") >= 0));
        assertTrue(ScreenTest.rowOf(chooser, R.id.rv_right, ShopInfoBean.Data::getWareNm, "矿泉水 550ml") >= 0);
    }

    /**
     * A client is first added through the backend API, so the download must bring both that client
     * and a customer the backend already has. The cache list then shows the salesman and
     * department text, and with the network off the customer manager still lists a downloaded
     * customer.
     */
    @Test
    public void downloadedCustomersAreListedOffline() {
        CustomerTestSupport.signIn();
        // 手机上新增的客户归新增的业务员
        OfficeTestSupport.post("/web/addClient", "token", SPUtils.getTK(), "khNm", "大鹏海味");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CacheActivity.class);
        CacheActivity cache = open(host, CacheActivity.class);
        CustomerTestSupport.row(cache.findViewById(R.id.recyclerView), "客户").findViewById(R.id.layout_right).performClick();
        // Waits until both customers are stored for user 1 and company 1; the condition needs both
        // rows.
        assertTrue(waitUntil(() -> !LitePal.where("userId = ? and companyId = ? and khNm = ?", "1", "1", "东门便利店").find(DMineCustomerBean.class).isEmpty()
                && !LitePal.where("userId = ? and companyId = ? and khNm = ?", "1", "1", "大鹏海味").find(DMineCustomerBean.class).isEmpty()));
        CustomerTestSupport.findText(cache.findViewById(R.id.recyclerView), "客户").performClick();
        CacheCustomerActivity customers = open(cache, CacheCustomerActivity.class);
        // 业务员与其部门
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(customers, "张三/销售部")));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on the app sees no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        ActivityManager.getInstance().jumpActivity(host, CustomerManagerActivity.class);
        CustomerManagerActivity manager = open(host, CustomerManagerActivity.class);
        // CustomerManagerActivity must list 东门便利店 while no network is active.
        assertTrue(waitUntil(() -> ScreenTest.rowOf(manager, R.id.recyclerView, MineCustomerBean::getKhNm, "东门便利店") >= 0));
    }

    /**
     * A visit row is stored locally; the 拜访 screen lists it by customer name, and clicking its
     * item_layout_sd opens a detail that shows the stored address and poster text.
     */
    @Test
    public void aCachedSignInIsShownInDetail() {
        CustomerTestSupport.signIn();
        DStep1Bean step1 = new DStep1Bean();
        step1.setUserId("1");
        step1.setCompanyId("1");
        step1.setCid("21");
        step1.setKhNm("北站小卖部");
        step1.setAddress("越秀区北站路1号");
        step1.setHbzt("海报完好");
        step1.setTime("2026-12-01 09:00");
        step1.save();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CacheActivity.class);
        CacheActivity cache = open(host, CacheActivity.class);
        CustomerTestSupport.findText(cache.findViewById(R.id.recyclerView), "拜访").performClick();
        CacheStepActivity steps = open(cache, CacheStepActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(steps, "北站小卖部")));
        CustomerTestSupport.row(steps.findViewById(R.id.recyclerView), "北站小卖部").findViewById(R.id.item_layout_sd).performClick();
        CacheStepDetailActivity detail = open(steps, CacheStepDetailActivity.class);
        assertTrue(CustomerTestSupport.shows(detail, "越秀区北站路1号"));
        assertTrue(CustomerTestSupport.shows(detail, "海报完好"));
    }

    /**
     * An order made offline in 到货下单, in the ordinary warehouse chosen from the seed's, is kept on the device; it is
     * listed under 缓存数据 → 订单, sent when the network is back, and the order list shows it with its number and total.
     */
    @Test
    public void aCachedOrderIsSentAndListedWithTheOrders() {
        // This test works through ScreenTest: it starts the backend, grants the 到货下单 permissions
        // and logs in from the welcome screen.
        ScreenTest.startServer();
        ScreenTest.grant("dhxd_new", "dhxd_order_new");
        final XTabActivity tab = StartTestUtil.startLoggedIn();
        final OrderPageActivity page = ScreenTest.route(tab, () -> ActivityManager.getInstance().jumpToOrderPageActivity(tab, OrderPageEnum.ORDER, null, null, null));
        MineClientBean customer = new MineClientBean();
        // Only the id and the name are set; the name is what the cached and sent lists are checked
        // for.
        customer.setId(3);
        customer.setKhNm("南站批发部");
        final OrderEditActivity edit = ScreenTest.route(page, () -> ActivityManager.getInstance().jumpToStep5Activity(page, OrderTypeEnum.ORDER_DHXD_ADD, customer));
        // tv_storage opens the warehouse dialog, where 主仓 is picked; the sent order must carry it
        // as stkName.
        ScreenTest.click(edit, R.id.tv_storage);
        ScreenTest.waitFor("the ordinary warehouse", () -> ScreenTest.dialogShows("主仓"));
        ScreenTest.clickMenuItem("主仓");
        // The ware is chosen on the screen opened from tv_table_title_left with 2 and 30 entered
        // for it, and the listed total 60.00 checked at the end is 2 × 30; the wait confirms
        // exactly one line in the edit list.
        ScreenTest.chooseWare(ScreenTest.route(edit, () -> ScreenTest.click(edit, R.id.tv_table_title_left)), "矿泉水 550ml", "2", "30");
        ScreenTest.waitFor("the chosen ware", () -> edit.mRightAdapter.getList().size() == 1);

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored after the order has been cached.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // With no network, saving and confirming with 确定 keeps the order on the device, and the 订单
        // row of CacheActivity then lists it by customer name.
        ScreenTest.click(edit, R.id.head_right2);
        ScreenTest.clickInDialog("确定");
        ActivityManager.getInstance().jumpActivity(page, CacheActivity.class);
        CacheActivity cache = open(page, CacheActivity.class);
        CustomerTestSupport.findText(cache.findViewById(R.id.recyclerView), "订单").performClick();
        CacheOrderActivity orders = open(cache, CacheOrderActivity.class);
        assertTrue(CustomerTestSupport.shows(orders, "南站批发部"));

        shadowOf(network).setActiveNetworkInfo(online);
        // Sending is triggered directly once the network is back; the wait ends when no ORDER
        // drafts remain in the local store.
        MyStepUtil.getInstance().sendStep5(RuntimeEnvironment.getApplication());
        ScreenTest.waitFor("the cached order sent", () -> MyDataUtils.getInstance().queryStep5ByTypes(DraftBoxTypeEnum.ORDER).isEmpty());
        Map<String, Object> sent = null;
        // Takes the backend order whose remo ends with (缓存); if several do, the last one in the
        // list is used.
        for (Map<String, Object> order : BackendServer.store().list("order")) {
            sent = String.valueOf(order.get("remo")).endsWith("(缓存)") ? order : sent;
        }
        final String orderNo = (String) sent.get("orderNo");
        // A new order page must list the sent order by its number, with the customer name and the
        // 60.00 total.
        final OrderPageActivity again = ScreenTest.route(tab, () -> ActivityManager.getInstance().jumpToOrderPageActivity(tab, OrderPageEnum.ORDER, null, null, null));
        ScreenTest.waitFor("the sent order on the list", () -> ScreenTest.rowOf(again, R.id.rv_order, OrderBean::getOrderNo, orderNo) >= 0);
        RecyclerView list = again.findViewById(R.id.rv_order);
        OrderBean listed = (OrderBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(ScreenTest.rowOf(again, R.id.rv_order, OrderBean::getOrderNo, orderNo));
        assertEquals("南站批发部", listed.getCustomerName());
        assertEquals("60.00", listed.getReceiptAmt());
        assertEquals("主仓", sent.get("stkName"));
        ScreenTest.settle();
    }

    /**
     * Saves a local customer under user 1 and company 1, the same ids the tests' LitePal queries
     * use, and returns it so callers can set more fields and save again.
     */
    private static DMineCustomerBean save(String cid, String khNm) {
        DMineCustomerBean bean = new DMineCustomerBean();
        bean.setUserId("1");
        bean.setCompanyId("1");
        bean.setCid(cid);
        bean.setKhNm(khNm);
        bean.save();
        return bean;
    }
}
