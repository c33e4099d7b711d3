/*
 * Runs the cashier module's screens against the test BackendServer, signing in before each test.
 * Routes through the app-wide and the cashier ActivityManager start a screen, open returns it, and
 * waitUntil polls until records added to the server or saved on the device show up. Tests that
 * read the first page of orders clear the server's order list first, since records added by other
 * tests stay in the shared store. Several tests then act on a row (cancel, switch ordering off,
 * unbind, show a code) and check both the dialog text and the record kept on the server.
 */
package com.zenmelio.cashier;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.ScreenTest;
import com.torlelio.widget.dialog.MyPictureDialog;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.order.customer.ui.CustomerManagerActivity;
import com.zenmelio.cashier.order.ui.OrderPageActivity;
import com.torlelio.view.customer.ui.SelfOrderingActivity;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.audit.ui.AuditDetailActivity;
import com.torlelio.view.audit.ui.AuditModelActivity;
import com.zenmelio.cashier.data.eunm.AuditNeedCheckEnum;
import com.torlelio.common.TypeEnum;

import com.torlelio.db.DMineCustomerBean;
import com.torlelio.db.DStep5Bean;
import com.torlelio.utils.MyDataUtils;
import com.zenmelio.cashier.data.eunm.DraftBoxTypeEnum;
import com.zenmelio.cashier.order.step.OrderEditActivity;
import com.zenmelio.cashier.data.eunm.OrderPageEnum;
import com.zenmelio.cashier.order.ui.OrderActivity;
import com.zenmelio.cashier.order.ui.OrderDraftBoxActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.add;
import static com.torlelio.view.customer.CustomerTestSupport.row;
import static com.torlelio.view.customer.CustomerTestSupport.findText;
import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.shows;
import static com.torlelio.view.customer.CustomerTestSupport.showsLaidOut;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 收银模块：从应用菜单（cashier、self_ordering）打开收银订单页和自助下单客户页，显示服务器上的记录；收银的客户选择；模块的订货单列表；设备上保存的草稿在收银草稿箱里打开；审批的路由
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h2000dp")
public class CashierJobTest {

    /**
     * Runs before every test, so each one starts signed in whatever order the tests run in.
     */
    @Before
    public void setUp() {
        CustomerTestSupport.signIn();
    }

    @Test
    public void orderPageListsTheCashierOrders() {
        // the page shows the first 20 sales: those of earlier tests go
        BackendServer.store().list("order").clear();
        // The POS order carries one payment and a 已收款 state; the DH order has only a customer and
        // an amount, and must not appear on this page.
        add("order", "orderNo", "POS20261217001", "customerName", "散客", "createName", "张三",
                "createDate", "2026-12-17 10:00", "amount", 12.5, "totalQty", 2, "orderStatus", 1, "orderState", "已收款",
                "payments", Collections.singletonList(Collections.singletonMap("payType", 2)));
        add("order", "orderNo", "DH20261217002", "customerName", "东门便利店", "amount", 30);
        Activity host = host();
        ActivityManager.getInstance().jumpToOrderPageActivityNew(host, null, null);
        OrderPageActivity page = open(host, OrderPageActivity.class);
        assertTrue(waitUntil(() -> shows(page, "POS20261217001")));
        // Both orders are in the store, yet the page lists only the POS one.
        assertFalse(shows(page, "DH20261217002"));
        // the bottom bar is hidden here, and 开单 and 退货 with it
        assertFalse(page.findViewById(R.id.tv_bottom_order).isShown());
    }

    @Test
    public void orderWithoutPaymentsIsRefundedInCash() {
        BackendServer.store().list("order").clear();
        // An empty payments list is the case under test; the amount 8 is what the refund text must
        // quote.
        add("order", "orderNo", "POS20261217004", "customerName", "散客", "amount", 8, "totalQty", 1, "orderStatus", 1,
                "payments", Collections.emptyList());
        Activity host = host();
        ActivityManager.getInstance().jumpToOrderPageActivityNew(host, null, null);
        OrderPageActivity page = open(host, OrderPageActivity.class);
        assertTrue(waitUntil(() -> shows(page, "POS20261217004")));
        // 作废：没有付款记录的单子按现金原路退款
        row(page.getWindow().getDecorView(), "POS20261217004").findViewById(R.id.tv_cancel).performClick();
        // The dialog's text quotes the order's amount, so 8 becomes 8元.
        assertEquals("通过现金，原路退款：8元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.job)).getText().toString());
    }

    @Test
    public void pagedOrderQueryShowsItsRowsOnTheOrderPage() {
        BackendServer.store().list("order").clear();
        add("order", "orderNo", "DH20261219005", "customerName", "北门超市", "orderLb", "电话单", "redMark", 0, "amount", 5);
        Activity host = host();
        ActivityManager.getInstance().jumpToOrderPageActivityNew(host, null, null);
        OrderPageActivity page = open(host, OrderPageActivity.class);
        // Waits for the page's own first load to finish, so that the rows checked come from the
        // explicit query below and not from a response racing with it.
        assertTrue(waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        // Requests page 1 directly; the 电话单 order added above must appear in its rows.
        page.queryShopOrder(1);
        assertTrue(waitUntil(() -> shows(page, "DH20261219005")));
    }

    @Test
    public void orderListRouteListsThePhoneOrders() {
        // the list shows the first page of the orders: those of earlier tests go
        BackendServer.store().list("order").clear();
        add("order", "orderNo", "DH20261217003", "khNm", "南门超市", "orderZt", "未审核", "redMark", 0);
        Activity host = host();
        // This route goes through the cashier module's own ActivityManager, not the app-wide one
        // used in the tests above.
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToOrderListActivity(host, OrderPageEnum.ORDER, null);
        OrderActivity list = open(host, OrderActivity.class);
        assertTrue(waitUntil(() -> shows(list, "南门超市")));
    }

    @Test
    public void customerChooserListsTheCustomers() {
        Activity host = host();
        // No customer is added here, so the expected name must come from data the server already
        // holds.
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToClientManagerActivity(host, OrderTypeEnum.ORDER_CAR_ADD);
        CustomerManagerActivity chooser = open(host, CustomerManagerActivity.class);
        assertTrue(waitUntil(() -> shows(chooser, "东门便利店")));
    }

    @Test
    public void customerChooserListsTheCachedCustomersOffline() {
        // A customer saved only in the device database; the network is then taken away, so the
        // chooser can show it only from this cache.
        DMineCustomerBean cached = new DMineCustomerBean();
        cached.setUserId("1");
        cached.setCompanyId("1");
        cached.setCid("31");
        cached.setMemId("1");
        cached.setKhNm("北门缓存店");
        cached.save();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline.
        shadowOf(network).setActiveNetworkInfo(null);
        Activity host = host();
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToClientManagerActivity(host, OrderTypeEnum.ORDER_CAR_ADD);
        CustomerManagerActivity chooser = open(host, CustomerManagerActivity.class);
        assertTrue(waitUntil(() -> shows(chooser, "北门缓存店")));
    }

    @Test
    public void selfOrderingMenuListsTheSelfOrderingCustomers() {
        // Grants the two apply codes for the actions this test uses: the ordering switch and the
        // WeChat unbind.
        SPUtils.setValues(ConstantUtils.Sp.APP_LIST_NEW, "[{\"applyCode\":\"self_ordering_terminal_status\"},{\"applyCode\":\"self_ordering_unbind\"}]");
        // The returned map is the server's own record, so changes made through the screen can be
        // read from it afterwards.
        Map<String, Object> bound = add("selfOrdering", "khNm", "西街小卖部", "terminalStatus", true, "mobile", "13500001111",
                "weixinOpenId", "wx-open-1", "weixinNickname", "小西", "terminals", Collections.singletonList(Collections.singletonMap("name", "收银台")));
        Activity host = host();
        ActivityManager.getInstance().jumpSelfOrderingActivity(host, 0);
        SelfOrderingActivity page = open(host, SelfOrderingActivity.class);
        // the rows of earlier tests come first: the list is scrolled to this test's row
        assertTrue(waitUntil(() -> CustomerTestSupport.listed(page.findViewById(R.id.recyclerView), "西街小卖部")));

        // 关闭终端下单，再解绑微信
        row(page.getWindow().getDecorView(), "西街小卖部").findViewById(R.id.sb_order).performClick();
        // Confirms the switch in the dialog; the row must then read 关闭下单.
        ScreenTest.clickInDialog("确定");
        assertTrue(waitUntil(() -> showsLaidOut(page, "西街小卖部") && findText(row(page.getWindow().getDecorView(), "西街小卖部"), "关闭下单") != null));
        row(page.getWindow().getDecorView(), "西街小卖部").findViewById(R.id.sb_retreat_order).performClick();
        ScreenTest.clickInDialog("确定");
        assertTrue(waitUntil(() -> showsLaidOut(page, "西街小卖部") && findText(row(page.getWindow().getDecorView(), "西街小卖部"), "未绑定微信") != null));
        // On the server the switch is off, and the WeChat open id is removed from the record, not
        // merely blanked.
        assertEquals(false, bound.get("terminalStatus"));
        assertFalse(bound.containsKey("weixinOpenId"));
    }

    @Test
    public void chosenCustomerBecomesASelfOrderingRowWithItsCode() {
        // Only self_ordering_add is granted; this test uses the 添加 menu item.
        SPUtils.setValues(ConstantUtils.Sp.APP_LIST_NEW, "[{\"applyCode\":\"self_ordering_add\"}]");
        Activity host = host();
        ActivityManager.getInstance().jumpSelfOrderingActivity(host, 0);
        SelfOrderingActivity page = open(host, SelfOrderingActivity.class);
        // The header's right button opens a menu; 添加 opens the customer module's chooser, a
        // different class from the cashier's chooser.
        page.findViewById(R.id.head_right).performClick();
        ScreenTest.clickMenuItem("添加");
        com.torlelio.view.customer.ui.CustomerManagerActivity chooser = open(page, com.torlelio.view.customer.ui.CustomerManagerActivity.class);
        assertTrue(waitUntil(() -> shows(chooser, "西城超市")));
        // Choosing the row returns to the page; the search then narrows the list to the new row.
        row(chooser.getWindow().getDecorView(), "西城超市").findViewById(R.id.parent).performClick();
        ((EditText) page.findViewById(R.id.et_search)).setText("西城超市");
        page.findViewById(R.id.sb_search).performClick();
        // 王五 and 13900000002 are not set by this test, so they come from the server's data for
        // 西城超市.
        assertTrue(waitUntil(() -> showsLaidOut(page, "王五") && shows(page, "13900000002")));

        // 终端码：服务器给出这一行的认证码
        row(page.findViewById(R.id.recyclerView), "西城超市").findViewById(R.id.sb_qr_code).performClick();
        // Reads back the record the server keeps for the new row, found by its name.
        Map<String, Object> kept = BackendServer.store().list("selfOrdering").stream()
                .filter(r -> "西城超市".equals(r.get("khNm"))).findFirst().get();
        // Both must hold: the stored qrCode shows that the server issued the code, and the picture
        // dialog shows that it was displayed.
        assertTrue(waitUntil(() -> kept.get("qrCode") != null && ShadowDialog.getLatestDialog() instanceof MyPictureDialog));
    }

    @Test
    public void auditRoutesOpenTheAppsAuditFormAndDetail() {
        AuditModelBean model = new AuditModelBean();
        model.setId(7);
        model.setName("通用审批");
        Activity host = host();
        // Model 7 and the id 42 are passed to the form; the expected heading 特价单流程审批 differs from
        // the model's name, so it comes from the server.
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToAuditModelActivity(host, TypeEnum.ADD, model, null, "42", null, true);
        AuditModelActivity form = open(host, AuditModelActivity.class);
        assertTrue(waitUntil(() -> shows(form, "特价单流程审批")));
        Map<String, Object> record = add("audit", "title", "门店特价单审批", "auditTp", "2", "isOver", "2",
                "checkList", Collections.singletonList(Collections.singletonMap("memberNm", "李四")));
        // The detail route looks the record up by auditNo, formed here as C plus the id the store
        // assigned.
        record.put("auditNo", "C" + record.get("id"));
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToAuditDetailActivity(host, (String) record.get("auditNo"), AuditNeedCheckEnum.DETAIL, null);
        AuditDetailActivity detail = open(host, AuditDetailActivity.class);
        assertTrue(waitUntil(() -> shows(detail, "门店特价单审批")));
    }

    @Test
    public void draftKeptOnTheDeviceOpensFromTheCashiersDraftBox() {
        DStep5Bean draft = new DStep5Bean();
        // The type is stored as the enum's number in text form.
        draft.setType(String.valueOf(OrderTypeEnum.ORDER_DHXD_ADD.getType()));
        draft.setCid("12");
        draft.setKhNm("草稿客户乙");
        // Saved on the device only; the draft box must read it without the server.
        MyDataUtils.getInstance().saveStep5(draft, true);
        Activity host = host();
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToDraftBoxActivity(host, DraftBoxTypeEnum.ORDER);
        OrderDraftBoxActivity box = open(host, OrderDraftBoxActivity.class);
        assertTrue(waitUntil(() -> shows(box, "草稿客户乙")));
        androidx.recyclerview.widget.RecyclerView rows = box.findViewById(R.id.recyclerView);
        // Clicking the draft's row opens the order editor.
        rows.getChildAt(0).findViewById(R.id.item_parent).performClick();
        OrderEditActivity editor = open(box, OrderEditActivity.class);
        // The draft's cid 12 reaches the editor as its clientId extra.
        assertEquals("12", editor.getIntent().getStringExtra("clientId"));
        assertTrue(waitUntil(() -> shows(editor, "草稿客户乙")));
        // the editor's own query is answered here, not in the next test
        assertTrue(waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
    }
}
