/*
 * Robolectric tests of the cashier's goods page, checked against the BackendServer test server:
 * cash, member-card and scanned-code sales, the cart, hung orders, a failed payment poll, printing
 * without a printer, a refund from the order list, and a saved sale opened in the order editor
 * with its salesman chosen. openCashier seeds the wares and opens the page. addToCart, payInCash,
 * payByMemberCard, payByShownMember and openSaleInEditor chain the dialogs, each acting on
 * ShadowDialog's latest dialog and waiting until the one it needs has replaced the one before.
 * popupView and payByMemberCard are public and also serve the table and member tests. Tests that
 * need a request to fail install an OkHttpUtils client whose interceptor throws IOException, and
 * reset it with initClient(null) in finally.
 */
package com.zenmelio.cashier.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelio.bluetooth.ring.MyBluetoothRingScanDialog;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.view.customer.CustomerTestSupport;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.order.dialog.MyChooseWareShoppingDialog;
import com.zenmelio.cashier.order.dialog.MyMemberDialog2;
import com.zenmelio.cashier.order.ui.ChooseWareActivity3;
import com.zenmelio.cashier.order.step.OrderEditActivity;
import com.zenmelio.cashier.order.ui.HandingActivity;
import com.zenmelio.cashier.order.ui.OrderPageActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.assertBillTableOnPhone;
import static com.torlelio.test.OfficeTestSupport.assertOnPhone;
import static com.torlelio.test.OfficeTestSupport.find;
import static com.torlelio.test.OfficeTestSupport.tapOnPhone;
import static com.torlelio.view.customer.CustomerTestSupport.add;
import static com.torlelio.view.customer.CustomerTestSupport.findText;
import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.row;
import static com.torlelio.view.customer.CustomerTestSupport.shows;
import static com.torlelio.view.customer.CustomerTestSupport.showsLaidOut;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 收银台：选商品、结算收款（服务器保存收银单）
 */
@RunWith(RobolectricTestRunner.class)
public class CashierSaleJobTest {

    @Before
    public void setUp() {
        CustomerTestSupport.signIn();
    }

    /** Opens the cashier's goods page by the route the order steps use, with its wares (3 each) on the server. */
    static ChooseWareActivity3 openCashier(String... wareNms) {
        // Clears the store's wares first, so the page lists only these, whatever earlier tests
        // added.
        BackendServer.store().list("desktopWare").clear();
        for (int i = 0; i < wareNms.length; i++) {
            // Each ware sells by default in the unit 瓶 at 3, so one of them comes to 3 and two
            // make 6; the wares get ids 101, 102 and so on in the order given.
            add("desktopWare", "wareId", 101 + i, "wareNm", wareNms[i], "defUnitCode", "S", "defUnitName", "瓶", "unitName", "箱",
                    "defWareLsPrice", "3", "wareLsPrice", "36", "defWarePrice", "3", "warePrice", "36",
                    "defStorage", "50", "storage", "2");
        }
        Activity host = host();
        // The route opens the page for order type ORDER_DHXD_ADD with no preset order data.
        ActivityManager.getInstance().jumpToChooseWare3Activity(host, OrderTypeEnum.ORDER_DHXD_ADD, null, null,
                null, null, null, null, false);
        ChooseWareActivity3 page = open(host, ChooseWareActivity3.class);
        // The page is ready once the first ware's name shows, meaning its list has loaded.
        assertTrue(waitUntil(() -> shows(page, wareNms[0])));
        return page;
    }

    /** Taps the ware's add button, then OK in the quantity dialog: the cart opens with it. */
    static Dialog addToCart(ChooseWareActivity3 page, String wareNm) {
        row(page.getWindow().getDecorView(), wareNm).findViewById(R.id.iv_add_choose_shop).performClick();
        // The add button opens the quantity dialog; OK keeps the default quantity of one.
        Dialog quantity = ShadowDialog.getLatestDialog();
        quantity.findViewById(R.id.view_ok).performClick();
        // The quantity dialog stays the latest until the cart replaces it, so the wait checks both
        // the cart's type and that it is showing.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MyChooseWareShoppingDialog && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /** A view of the menu popup that the screen shows over it. */
    public static View popupView(Activity page, int id) {
        // Robolectric's window manager shadow keeps every view added as a window, in order; the
        // last one is the popup just opened, and findViewById returns null when the id is not in
        // it.
        ShadowWindowManagerImpl windows = Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        return views.get(views.size() - 1).findViewById(id);
    }

    static void clickText(Dialog dialog, String text) {
        // Clicks the view whose text matches in the dialog's tree, as a user taps a label.
        findText(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** Puts the ware in the cart and pays for it in cash. */
    static void payInCash(ChooseWareActivity3 page, String wareNm) {
        // btn_check on the cart opens the checkout, where 现金 picks the pay type and finish takes
        // the money.
        addToCart(page, wareNm).findViewById(R.id.btn_check).performClick();
        clickText(ShadowDialog.getLatestDialog(), "现金");
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
    }

    /** In the checkout shown: pays by the card of the member found by the mobile, once the member's name shows. */
    public static void payByMemberCard(String mobile, String name) {
        // 会员 opens the dialog that looks a member up by mobile.
        clickText(ShadowDialog.getLatestDialog(), "会员");
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_name)).setText(mobile);
        // The first OK searches; after the member's name shows, the second OK confirms the member
        // and finish pays from the card.
        phone.findViewById(R.id.view_ok).performClick();
        assertTrue(waitUntil(() -> findText(phone.getWindow().getDecorView(), name) != null));
        phone.findViewById(R.id.view_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
    }

    /** Pays the ware by the card of the member shown on the page, once the member's new balance shows. */
    static void payByShownMember(ChooseWareActivity3 page, String wareNm, String balance) {
        addToCart(page, wareNm).findViewById(R.id.btn_check).performClick();
        // With a member already shown on the page no lookup dialog opens, so 会员 then finish pays
        // straight away.
        clickText(ShadowDialog.getLatestDialog(), "会员");
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        // The page's balance line is the sign that the card payment has come back.
        assertTrue(waitUntil(() -> shows(page, "余额：" + balance)));
    }

    @Test
    public void cashSaleIsSavedAsAPosOrder() {
        ChooseWareActivity3 page = openCashier("可乐");
        payInCash(page, "可乐");
        // Keeps the store's order list; its newest entry is read once the success dialog shows.
        List<Map<String, Object>> orders = BackendServer.store().list("order");
        assertTrue(waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功") != null));
        Map<String, Object> saved = orders.get(orders.size() - 1);
        // One ware at 3 gives an amount of 3.
        assertEquals("3", String.valueOf(saved.get("amount")));
    }

    /** The cart, closed after the first ware, opens again with the second one in its total as soon as it shows. */
    @Test
    public void cartOpenedAgainTotalsTheWareAddedLast() {
        ChooseWareActivity3 page = openCashier("冰红茶", "牛肉面");
        Dialog cart = addToCart(page, "冰红茶");
        // Closing the cart and waiting until it is hidden makes the second add open the cart
        // afresh.
        cart.cancel();
        StartTestUtil.waitFor(() -> !cart.isShowing());
        // The row is found in the rv_right list by ware name and its add button tapped.
        ScreenTest.clickRowChild(page, R.id.rv_right, ScreenTest.rowOf(page, R.id.rv_right, ShopInfoBean.Data::getWareNm, "牛肉面"), R.id.iv_add_choose_shop);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_ok).performClick();
        StartTestUtil.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyChooseWareShoppingDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_check).performClick();
        clickText(ShadowDialog.getLatestDialog(), "现金");
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        List<Map<String, Object>> orders = BackendServer.store().list("order");
        assertTrue(waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功") != null));
        // Both wares, at 3 each, are in the one sale: 6.
        assertEquals("6", String.valueOf(orders.get(orders.size() - 1).get("amount")));
    }

    @Test
    public void memberPayChargesTheMembersCard() {
        Map<String, Object> member = add("vipMember", "name", "李四", "mobile", "13911112222", "sumBalance", 100);
        ChooseWareActivity3 page = openCashier("雪碧");
        addToCart(page, "雪碧").findViewById(R.id.btn_check).performClick();
        // The ware's 3 is taken from a balance of 100.
        payByMemberCard("13911112222", "李四");
        List<Map<String, Object>> orders = BackendServer.store().list("order");
        // The newest order must carry the member's id once the sale is saved.
        assertTrue(waitUntil(() -> !orders.isEmpty() && member.get("id").equals(orders.get(orders.size() - 1).get("memberId"))));
        // 储值支付从会员卡里扣掉，收银页显示扣后的余额
        assertTrue(waitUntil(() -> shows(page, "余额：97")));
        // The seeded map shows the new balance, 100 minus 3.
        assertEquals("97", String.valueOf(member.get("sumBalance")));
    }

    /** A cash sale in between keeps the shown member's balance, so the next card payment is taken off it. */
    @Test
    public void memberShownPaysByCardAgainAfterACashSale() {
        Map<String, Object> member = add("vipMember", "name", "赵六", "mobile", "13911114444", "sumBalance", 100);
        ChooseWareActivity3 page = openCashier("雪碧");
        page.findViewById(R.id.head_right2).performClick();
        // ll_vip in the popup shows a member on the page, looked up by mobile the same way as in
        // the checkout's member dialog.
        popupView(page, R.id.ll_vip).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_name)).setText("13911114444");
        phone.findViewById(R.id.view_ok).performClick();
        assertTrue(waitUntil(() -> findText(phone.getWindow().getDecorView(), "赵六") != null));
        phone.findViewById(R.id.view_ok).performClick();
        // First card payment: 100 minus 3 is 97.
        payByShownMember(page, "雪碧", "97");
        List<Map<String, Object>> orders = BackendServer.store().list("order");
        // Counts the orders before the cash sale, so the wait below recognises the new one.
        int before = orders.size();
        payInCash(page, "雪碧");
        // the cash sale read back on the page
        assertTrue(waitUntil(() -> orders.size() > before && page.mOrderDataCashier != null
                && String.valueOf(orders.get(orders.size() - 1).get("orderNo")).equals(page.mOrderDataCashier.getOrderNo())));
        // The second card payment takes 3 off the 97 still shown, leaving 94.
        payByShownMember(page, "雪碧", "94");
        assertEquals("94", String.valueOf(member.get("sumBalance")));
    }

    @Test
    public void memberPayBeyondTheBalanceIsRefused() {
        // A balance of 2 cannot cover the 3 of one ware.
        Map<String, Object> member = add("vipMember", "name", "周七", "mobile", "13911113333", "sumBalance", 2);
        ChooseWareActivity3 page = openCashier("冰红茶");
        addToCart(page, "冰红茶").findViewById(R.id.btn_check).performClick();
        payByMemberCard("13911113333", "周七");
        assertTrue(waitUntil(() -> "会员余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The refused payment leaves the balance untouched.
        assertEquals("2", String.valueOf(member.get("sumBalance")));
    }

    @Test
    public void hungOrderComesBackFromTheHandOverList() {
        ChooseWareActivity3 page = openCashier("芬达");
        // tv_hanging_dialog in the cart hangs the order, after which the page's chosen count is
        // back to 0.
        addToCart(page, "芬达").findViewById(R.id.tv_hanging_dialog).performClick();
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_sum_choose_shop)).getText().toString());
        page.findViewById(R.id.head_right2).performClick();
        popupView(page, R.id.ll_hanging).performClick();
        HandingActivity list = open(page, HandingActivity.class);
        // 商品数量： appears once the hung-order list has rows.
        assertTrue(waitUntil(() -> shows(list, "商品数量：")));
        RecyclerView rows = list.findViewById(R.id.rl_handing_list);
        // get on the first row brings the hung order back, and the dialog then showing lists its
        // ware.
        rows.getChildAt(0).findViewById(R.id.get).performClick();
        assertTrue(waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "芬达") != null));
    }

    /** A second tap on cancel while the hung order's row is going away drops nothing more. */
    @Test
    public void hungOrderCancelledTwiceLeavesTheList() {
        ChooseWareActivity3 page = openCashier("可可");
        addToCart(page, "可可").findViewById(R.id.tv_hanging_dialog).performClick();
        page.findViewById(R.id.head_right2).performClick();
        popupView(page, R.id.ll_hanging).performClick();
        // Built through a controller rather than open(), so the test can pause the screen at the
        // end.
        ActivityController<HandingActivity> screen = Robolectric.buildActivity(HandingActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        assertTrue(waitUntil(() -> shows(screen.get(), "商品数量：")));
        RecyclerView rows = screen.get().findViewById(R.id.rl_handing_list);
        View cancel = rows.getChildAt(0).findViewById(R.id.cancel);
        // Two taps on the same cancel button, the second while the row is being removed; the list
        // must end empty rather than fail or lose more.
        cancel.performClick();
        cancel.performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        // leaving the screen stores the emptied list
        screen.pause();
    }

    /** Minus on a cart row already at zero keeps it at zero, so the cart's total does not go below nothing. */
    @Test
    public void cartMinusStopsAtZero() {
        ChooseWareActivity3 page = openCashier("酸奶");
        Dialog cart = addToCart(page, "酸奶");
        View minus = cart.findViewById(R.id.btn_unit_sub);
        // The cart starts at 1; the first minus brings it to 0 and the second must leave it there.
        minus.performClick();
        minus.performClick();
        assertEquals("0", ((EditText) cart.findViewById(R.id.et_unit)).getText().toString());
        // The total follows the quantity: 0 times 3 is 0.
        assertEquals("0", ((TextView) cart.findViewById(R.id.tv_zje)).getText().toString());
    }

    /** A payment poll whose status request fails (no network) closes 支付中 and says so, offering to ask again. */
    @Test
    public void paymentPollNotAnsweredIsReported() {
        ChooseWareActivity3 page = openCashier("王老吉");
        // Every request through OkHttpUtils fails with IOException while this client is installed.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
        try {
            // Shows the 支付中 dialog and then polls the status of a payment number directly, as a
            // scan payment does.
            page.showDialogScanPay();
            page.getP().queryScanPayStatus(page, "POS-PAY-1", true);
            // Passes once a 网络不给力 dialog shows and 支付中 no longer does.
            assertTrue(waitUntil(() -> ScreenTest.dialogShows("网络不给力") && !ScreenTest.dialogShows("支付中")));
        } finally {
            // Resets in finally, so later tests are not left with the failing client.
            OkHttpUtils.initClient(null);
        }
    }

    /** A scanned code charged and the sale's record not answered (no network): the cashier is told. */
    @Test
    public void scanPaidSaleNotRecordedIsReported() {
        ChooseWareActivity3 page = openCashier("加多宝");
        addToCart(page, "加多宝").findViewById(R.id.btn_check).performClick();
        // 扫码 opens the scan ways; item 0 is picked before the client swap, so those calls still go
        // through.
        clickText(ShadowDialog.getLatestDialog(), "扫码");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            // Only the request saving the sale, whose path ends in desktopOrder, fails.
            if (chain.request().url().encodedPath().endsWith("desktopOrder")) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            // Clears earlier toasts so only one raised after this scan can pass the wait.
            ShadowToast.reset();
            page.sendBroadcast(new Intent(MyBluetoothRingScanDialog.ACTION).putExtra(MyBluetoothRingScanDialog.RESULT, "134500001111"));
            assertTrue(waitUntil(() -> "网络不给力".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        } finally {
            OkHttpUtils.initClient(null);
        }
    }

    @Test
    public void printingASaleWithoutPrinterAsksForThePrinter() {
        ChooseWareActivity3 page = openCashier("橙汁");
        payInCash(page, "橙汁");
        assertTrue(waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功") != null));
        Dialog done = ShadowDialog.getLatestDialog();
        // 收款后读回服务器上的收银单，打印用它
        assertTrue(waitUntil(() -> page.mOrderDataCashier != null));
        // 打印 is tapped only after the page holds the sale read back from the server.
        clickText(done, "打印");
        // With no printer set up, 打印 opens the ring scan dialog, which becomes the latest.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MyBluetoothRingScanDialog));
    }

    @Test
    @Config(qualifiers = "w800dp-h2000dp")
    public void cashSaleIsRefundedFromTheOrderList() {
        ChooseWareActivity3 page = openCashier("红牛");
        payInCash(page, "红牛");
        List<Map<String, Object>> orders = BackendServer.store().list("order");
        // Waits until the newest order has its payments, so the sale read next is fully stored.
        assertTrue(waitUntil(() -> !orders.isEmpty() && orders.get(orders.size() - 1).get("payments") != null));
        Map<String, Object> sale = orders.get(orders.size() - 1);
        String orderNo = String.valueOf(sale.get("orderNo"));
        // Opens the order list from the cashier page; the wait below looks for this sale's number.
        com.torlelio.utils.ActivityManager.getInstance().jumpToOrderPageActivityNew(page, null, null);
        OrderPageActivity list = open(page, OrderPageActivity.class);
        assertTrue(waitUntil(() -> shows(list, orderNo)));
        View row = row(list.getWindow().getDecorView(), orderNo);
        // 创建人是收银台登录的成员
        assertEquals("创建人:" + BackendServer.store().find("member", 1).get("memberNm"), ((TextView) row.findViewById(R.id.tv_create_name)).getText().toString());
        assertEquals("支付成功", ((TextView) row.findViewById(R.id.tv_scan_pay)).getText().toString());
        row.findViewById(R.id.tv_cancel).performClick();
        // tv_cancel asks to refund and finish confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        // The row is looked up again after the refresh, because the list may rebuild its rows.
        assertTrue(waitUntil(() -> showsLaidOut(list, orderNo) && "已退款".contentEquals(((TextView) row(list.getWindow().getDecorView(), orderNo)
                .findViewById(R.id.tv_scan_pay)).getText())));
        // The sale's map, read again, has orderStatus 10 after the refund.
        assertEquals("10", String.valueOf(sale.get("orderStatus")));
    }

    /** Pays the wares in cash in one sale and opens it from the order list in the order editor, once its wares show. */
    static OrderEditActivity openSaleInEditor(ChooseWareActivity3 page, String... wareNms) {
        // All but the last ware are put in the cart and the cart closed; the last is added and
        // paid, so the sale holds every ware. With 绿茶 and 红茶 the first is added and the second
        // paid, both in one sale; with a single ware the loop does not run.
        for (int i = 0; i < wareNms.length - 1; i++) {
            Dialog cart = addToCart(page, wareNms[i]);
            cart.cancel();
            StartTestUtil.waitFor(() -> !cart.isShowing());
        }
        List<Map<String, Object>> orders = BackendServer.store().list("order");
        // Counts the orders first, since an earlier test's paid sale may be the newest until this
        // one is stored.
        int before = orders.size();
        payInCash(page, wareNms[wareNms.length - 1]);
        // the sale stored (an earlier job's paid sale may be the last one until then)
        assertTrue(waitUntil(() -> orders.size() > before && orders.get(orders.size() - 1).get("payments") != null));
        String orderNo = String.valueOf(orders.get(orders.size() - 1).get("orderNo"));
        com.torlelio.utils.ActivityManager.getInstance().jumpToOrderPageActivityNew(page, null, null);
        OrderPageActivity list = open(page, OrderPageActivity.class);
        assertTrue(waitUntil(() -> shows(list, orderNo)));
        // Tapping the row's content opens the sale in the order editor.
        row(list.getWindow().getDecorView(), orderNo).findViewById(R.id.content).performClick();
        OrderEditActivity detail = open(list, OrderEditActivity.class);
        // Waits until every ware's name shows in the editor.
        assertTrue(waitUntil(() -> java.util.Arrays.stream(wareNms).allMatch(wareNm -> shows(detail, wareNm))));
        return detail;
    }

    @Test
    @Config(qualifiers = "w800dp-h2000dp")
    public void savedSaleOpensFromTheOrderListInItsDetail() {
        ChooseWareActivity3 page = openCashier("绿茶", "红茶");
        OrderEditActivity detail = openSaleInEditor(page, "绿茶", "红茶");
        // Two wares at 3 each total 6.
        assertEquals("6", ((TextView) detail.findViewById(R.id.tv_zje)).getText().toString());
        // These checks run on the phone-size layout of the detail screen.
        assertOnPhone(detail.getWindow().getDecorView(), R.id.head_left, R.id.lv_table_content_left, R.id.lv_table_content_right, R.id.tv_zje);
        assertBillTableOnPhone(detail);
        // 行上是销售类型与商品的单位
        assertTrue(shows(detail, "正常销售"));
        assertTrue(shows(detail, "瓶"));
    }

    /** 业务员: the chooser lists the department's members; the one chosen is the order's salesman. */
    @Test
    public void salesmanIsChosenAmongTheDepartmentsMembers() {
        // A sale of one ware, paid in cash and opened in the editor.
        OrderEditActivity editor = openSaleInEditor(openCashier("乌龙茶"), "乌龙茶");
        ShadowToast.reset();
        tapOnPhone(editor.getWindow().getDecorView(), editor.findViewById(R.id.tv_member));
        // Waits for the member chooser or a toast, whichever comes first; which one came is
        // asserted next.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MyMemberDialog2 || ShadowToast.getTextOfLatestToast() != null);
        // The toast's text goes into the failure message, so a refusal shows its reason.
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog() instanceof MyMemberDialog2);
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String word : new String[]{"选择员工", "已选员工", "销售部", "张三", "王五"}) {
            assertTrue(word, findText(chooser, word) != null);
        }
        // Taps the member's name and then 确定 at their places on the phone layout.
        tapOnPhone(chooser, findText(chooser, "李四"));
        tapOnPhone(chooser, findText(chooser, "确定"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("李四", ((TextView) editor.findViewById(R.id.tv_member)).getText().toString());
        // the member id that the order posts as mid
        Object id = BackendServer.store().list("member").stream().filter(m -> "李四".equals(m.get("memberNm"))).findFirst().get().get("id");
        // The stored member with the chosen name gives the id; the editor keeps it as a string
        // equal to that id's text.
        assertEquals(String.valueOf(id), editor.mMemberId);
    }
}
