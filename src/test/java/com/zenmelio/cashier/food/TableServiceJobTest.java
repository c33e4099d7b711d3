/*
 * Robolectric tests drive the table screen against the BackendServer test server, whose store is
 * seeded with add rows before the screen opens. They cover reserving a table and ordering dishes,
 * adding an area and its tables, paying a dining table in cash, by member card or by scanned code,
 * leaving tables, and a reservation made over plain HTTP reaching the open screen. openTables
 * starts the screen and keeps its controller in the screen field, which the @After method drains
 * and tears down. The helpers tap a table's card and then act on ShadowDialog's latest dialog, so
 * each step waits until the dialog it needs has become the latest. Table menu entries are picked
 * by position: 0 reserves or takes dishes, 4 is 结账 and 5 is 离席.
 */
package com.zenmelio.cashier.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.food.ui.ChooseFoodActivity;
import com.zenmelio.cashier.food.ui.TableActivity;
import com.zenmelio.cashier.ring.MyBluetoothRingScanDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;
import server.BackendServer;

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
import static com.zenmelio.cashier.order.CashierSaleJobTest.payByMemberCard;
import static com.zenmelio.cashier.order.CashierSaleJobTest.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 桌台：预定桌台后点菜；别的设备改了桌台时，桌台页经 socket.io 通知刷新
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h2000dp")
public class TableServiceJobTest {

    @Before
    public void setUp() {
        // Runs before every test, so every test starts signed in through CustomerTestSupport.
        CustomerTestSupport.signIn();
    }

    /** The table screen of the test, left (destroyed) after it as a user leaves it. */
    private ActivityController<TableActivity> screen;

    @After
    public void leave() throws InterruptedException {
        // Only tests that opened the table screen through openTables have a controller to close;
        // the others skip both the draining and the teardown.
        if (screen != null) {
            // 先收完已发出的请求的回答，再离开
            for (int i = 0; i < 4; i++) {
                // Four rounds of a 50 ms real sleep give replies on network threads about 200 ms
                // to arrive, and each idle runs on the main thread whatever callbacks they posted,
                // while the activity is still resumed.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Pause, stop and destroy follow the order Android runs them in when a user leaves a
            // screen.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Opens the table screen the way the app does: the jump from the host activity starts an
     * intent, and the screen is built from that intent and taken through create, start and resume
     * by setup().
     */
    private TableActivity openTables(String tableName) {
        // Clears the log first so the registration check below sees only lines written by this
        // screen, not one left by an earlier test.
        ShadowLog.clear();
        Activity host = host();
        ActivityManager.getInstance().jumpToFoodTableActivityNew(host);
        // Keeps the controller in the field so the @After method can pause, stop and destroy this
        // screen.
        screen = Robolectric.buildActivity(TableActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        TableActivity tables = screen.get();
        assertTrue(waitUntil(() -> shows(tables, tableName)));
        // 桌台页注册到通知服务后才收得到桌台变化
        BooleanSupplier registered = () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("getRegisterSuccessEvent"));
        // The second wait runs only if the first times out, giving the registration two waiting
        // periods before the assertion fails.
        assertTrue(waitUntil(registered) || waitUntil(registered));
        return tables;
    }

    /**
     * A table's card is the row that row() finds for its name in the window's view tree; every
     * read of and tap on a table goes through it.
     */
    private static View card(TableActivity tables, String tableName) {
        return row(tables.getWindow().getDecorView(), tableName);
    }

    /** The status text of the table's card (after the frames that lay out a changed list). */
    private static String status(TableActivity tables, String tableName) {
        // Advances the main looper by 50 ms of simulated time so the frames that lay out a
        // refreshed list run before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((TextView) card(tables, tableName).findViewById(R.id.tv_status)).getText().toString();
    }

    /** What the table's card shows still to pay ("" when it shows nothing). */
    private static String toPay(TableActivity tables, String tableName) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView pay = card(tables, tableName).findViewById(R.id.tv_pay);
        // Any visibility other than VISIBLE counts as nothing to pay, so callers compare with ""
        // to check that a table is paid.
        return pay.getVisibility() == View.VISIBLE ? pay.getText().toString() : "";
    }

    /** From the table's menu: 离席, confirmed. */
    private static void leave(TableActivity tables, String tableName) {
        // Tapping the card body opens the table's menu dialog; item 5 opens the leave
        // confirmation, whose finish button confirms.
        card(tables, tableName).findViewById(R.id.main_body).performClick();
        chooseFromMenu(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
    }

    /** 离席 of a table with an unpaid amount, its prompt answered 确定离席: the remark dialog of the forced leave. */
    private static Dialog forceLeave(TableActivity tables, String tableName) {
        leave(tables, tableName);
        // A table with money unpaid answers the leave with a prompt containing 桌台还有金额未收款; its
        // finish button is the one that still leaves.
        assertTrue(waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "桌台还有金额未收款") != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        // The prompt stays the latest dialog until the remark dialog appears, so the wait looks
        // for its et_remark field; the caller fills it and taps view_ok.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_remark) != null));
        return ShadowDialog.getLatestDialog();
    }

    private static void chooseFromMenu(int position) {
        // Takes the first ListView in the latest dialog's view tree and clicks the item with a
        // null view, passing the position as its id as well.
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, position, position);
    }

    // 预定桌台的对话框宽是屏宽的 85%：在手机屏上打开，它才有手机上的宽
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reservedTableTakesDishes() {
        // Seeds an empty table (status 10, 空位) and one dish priced 28 with 99 in stock; 28 is what
        // the card later shows as 待收.
        add("diningTable", "name", "B02桌", "status", 10, "statusText", "空位", "areaId", 1, "isOpen", true, "defaultName", false);
        add("desktopWare", "wareId", 201, "wareNm", "宫保鸡丁", "defUnitCode", "S", "defUnitName", "份", "unitName", "份",
                "defWareLsPrice", "28", "wareLsPrice", "28", "defWarePrice", "28", "warePrice", "28", "defStorage", "99", "storage", "99");
        TableActivity tables = openTables("B02桌");
        card(tables, "B02桌").findViewById(R.id.main_body).performClick();
        // Item 0 on an empty table opens the reservation dialog; the same item on the table once
        // reserved opens the dish chooser instead.
        chooseFromMenu(0);
        Dialog reserve = ShadowDialog.getLatestDialog();
        ((EditText) reserve.findViewById(R.id.et_open_number)).setText("4");
        // This test's phone qualifiers override the class's larger screen, so this checks that the
        // count field and both buttons fit in the dialog at phone width.
        assertOnPhone(reserve.getWindow().getDecorView(), R.id.et_open_number, R.id.view_cancel, R.id.view_ok);
        assertEquals("确定", ((TextView) reserve.findViewById(R.id.view_ok)).getText().toString());
        reserve.findViewById(R.id.view_ok).performClick();
        assertTrue(waitUntil(() -> "已预定".equals(status(tables, "B02桌"))));
        String reserved = ((TextView) card(tables, "B02桌").findViewById(R.id.tv_reserve)).getText().toString();
        // The reservation time must show as 预定: followed by two-digit hours and minutes, for
        // example 预定:09:05.
        assertTrue(reserved, reserved.matches("预定:\\d\\d:\\d\\d"));

        card(tables, "B02桌").findViewById(R.id.main_body).performClick();
        chooseFromMenu(0);
        // open() needs a started activity, so the test waits until the menu's tap has started the
        // dish chooser.
        assertTrue(waitUntil(() -> shadowOf(tables).peekNextStartedActivity() != null));
        ChooseFoodActivity dishes = open(tables, ChooseFoodActivity.class);
        assertTrue(waitUntil(() -> shows(dishes, "宫保鸡丁")));

        // 下单：菜品记到桌台的就餐单上，桌台待上菜，可结账
        row(dishes.getWindow().getDecorView(), "宫保鸡丁").findViewById(R.id.iv_add_choose_shop).performClick();
        // The add button opens the quantity dialog; its OK keeps the default quantity, one portion
        // at 28.
        Dialog quantity = ShadowDialog.getLatestDialog();
        quantity.findViewById(R.id.view_ok).performClick();
        // The cart replaces the quantity dialog as the latest; its btn_check opens the order
        // confirmation, whose finish button places the order.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != quantity));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        assertTrue(waitUntil(() -> "待上菜".equals(status(tables, "B02桌"))));
        assertTrue(findText(card(tables, "B02桌"), "待收：28") != null);
        card(tables, "B02桌").findViewById(R.id.main_body).performClick();
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Reads the menu item at position 4 to prove that the position openCheckout uses is 结账 on
        // a table with dishes.
        assertEquals("结账", ((DialogMenuItem) menu.getAdapter().getItem(4)).mOperName);
        ShadowDialog.getLatestDialog().dismiss();

        // 离席：还有 28 未收，问是否确认离席
        // 确定离席，会员、备注都不填：不收，桌台不空出
        Dialog remark = forceLeave(tables, "B02桌");
        // With member and remark both empty the dialog refuses: a toast shows, the dialog stays
        // open and the table keeps its status.
        remark.findViewById(R.id.view_ok).performClick();
        assertEquals("会员信息、备注信息不能都为空", ShadowToast.getTextOfLatestToast());
        assertTrue(remark.isShowing());
        assertEquals("待上菜", status(tables, "B02桌"));
    }

    /** Picks the last area of the area list that the screen shows, the one made last. */
    private static void pickNewestArea(String areaName) {
        // Waits because the area list dialog may open only after its data has loaded.
        assertTrue("no area list shows", waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null));
        ListView areas = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The last index is the count minus one, for example 2 when the list holds three areas;
        // the name there must be the area just made.
        int last = areas.getCount() - 1;
        assertEquals(areaName, ((DialogMenuItem) areas.getAdapter().getItem(last)).mOperName);
        areas.performItemClick(null, last, last);
    }

    @Test
    public void newAreaAndAddedTablesStandEmptyInIt() {
        // A01 is not added by this test, so it comes from the store's own rows.
        TableActivity tables = openTables("A01");
        // 在手机屏上点 ⋯ 图标、“所有区域”这几个字所在之处，如用户所点
        View window = tables.getWindow().getDecorView();
        // Taps at the icon's place on the phone layout, as a user would, rather than calling
        // performClick.
        tapOnPhone(window, tables.findViewById(R.id.iv_head_right2));
        View addArea = popupView(tables, R.id.ll_add_area);
        // The add-area entry must sit in its own popup window, whose root differs from the
        // activity's window.
        assertTrue("the ⋯ icon opens no menu", addArea != null && addArea.getRootView() != window);
        tapOnPhone(addArea.getRootView(), addArea);
        // The area dialog takes the name 露台 and, in et_memo, 2; once it is saved the area shows
        // the table 露台2.
        Dialog area = ShadowDialog.getLatestDialog();
        ((EditText) area.findViewById(R.id.et_name)).setText("露台");
        ((EditText) area.findViewById(R.id.et_memo)).setText("2");
        area.findViewById(R.id.view_ok).performClick();
        // 等区域加好、桌台重新载入完（加载框关掉）再切换区域，如用户所见：早点的话，区域列表里可能还没有新区域，
        // 或加区域的回答后到，它重新载入桌台的加载框成了最后显示的对话框
        assertTrue(waitUntil(() -> "添加露台成功".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing()));
        // tv_head_right3 is the area switcher; the new area is the last entry of its list.
        tapOnPhone(window, tables.findViewById(R.id.tv_head_right3));
        pickNewestArea("露台");
        assertTrue(waitUntil(() -> showsLaidOut(tables, "露台2")));

        // This popup is opened by performClick rather than by a tap on the phone layout.
        tables.findViewById(R.id.head_right2).performClick();
        popupView(tables, R.id.ll_add).performClick();
        pickNewestArea("露台");
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.et_open_number)).setText("3");
        count.findViewById(R.id.view_ok).performClick();
        // Three tables added to the area that showed 露台2 bring 露台5, which stands empty.
        assertTrue(waitUntil(() -> showsLaidOut(tables, "露台5")));
        assertEquals("空位", status(tables, "露台5"));
    }

    /** A dining table with a dish of 56 to pay. */
    private static void dining(String tableName) {
        // The details array is passed as the order's details, and the dish is added to it
        // afterwards.
        com.alibaba.fastjson.JSONArray dishes = new com.alibaba.fastjson.JSONArray();
        Map<String, Object> order = add("diningOrder", "doOrderNo", "DO-" + tableName, "doDiningId", 0, "diningName", tableName,
                "allAmount", 56, "doPayAmount", 56, "noPayAmount", 56, "doDiscountAmount", 0, "doStatus", 50, "details", dishes);
        // The store assigns the id inside add, so doId can only be copied from it afterwards; the
        // dish and the table then point at the order by that id.
        order.put("doId", order.get("id"));
        dishes.add(add("diningOrderDetail", "doId", order.get("id"), "wareId", 202, "detailWareNm", "烤鸭", "qty", 1,
                "discountPrice", 56, "saleAmt", 56, "isPay", 0));
        // Status 50 with 就餐中, the order's id and 56 unpaid make this a dining table with one dish
        // to pay.
        add("diningTable", "name", tableName, "status", 50, "statusText", "就餐中", "areaId", 1, "isOpen", true, "defaultName", false,
                "currDiningOrderId", order.get("id"), "noPayAmount", 56, "showDetailCount", 1);
    }

    /** A dining table with a dish of 56 to pay, its checkout opened (买单, or 离席买单 with button finish2) with the discount typed, as far as the choice of how to pay. */
    private TableActivity checkout(String tableName, int button, String discount) {
        dining(tableName);
        TableActivity tables = openTables(tableName);
        // Before checkout the card shows the 56 left to pay.
        assertEquals("待收：56", toPay(tables, tableName));
        openCheckout(tables, tableName);
        // 未付清：折扣可填，菜品下有总金额、未支付金额和待支付；菜品行只有菜名、份量、单价（和勾选框）
        View bill = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Waits for the dish row and for the three totals to have a laid-out height, since text
        // that exists but has not been laid out does not show.
        assertTrue(waitUntil(() -> findText(bill, "单价：56(未支付)") != null
                && Stream.of("总金额：56", "未支付金额：56", "待支付：56").allMatch(total -> findText(bill, total).getHeight() > 0)));
        assertEquals("取消", ((TextView) bill.findViewById(R.id.cancel)).getText().toString());
        assertTrue(bill.findViewById(R.id.et_zdzk).isShown());
        View dish = row(bill, "单价：56(未支付)");
        // CheckBox extends Button, so find() for Button returns the check box; together with the
        // absent EditText this proves the row has no editable field.
        assertTrue(find(dish, Button.class) instanceof CheckBox);
        assertEquals(null, find(dish, EditText.class));
        ((EditText) bill.findViewById(R.id.et_zdzk)).setText(discount);
        // finish is 买单 and finish2 is 离席买单; the caller then chooses how to pay in the dialog this
        // opens.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return tables;
    }

    private static void openCheckout(TableActivity tables, String tableName) {
        card(tables, tableName).findViewById(R.id.main_body).performClick();
        // Position 4 is the 结账 entry checked in reservedTableTakesDishes; the checkout dialog is
        // recognised by its rv_dining_list.
        chooseFromMenu(4);
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_dining_list) != null));
    }

    @Test
    public void diningTableIsPaidInCash() {
        // A second dining table, seeded here, is force-left at the end of the test.
        dining("F06桌");
        // A discount of 11 on 56 leaves 45 to pay in cash.
        TableActivity tables = checkout("D04桌", R.id.finish, "11");
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "现金").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        List<Map<String, Object>> paid = BackendServer.store().list("diningPay");
        // Waits until the newest payment record contains 45, that is 56 minus the discount of 11.
        assertTrue(waitUntil(() -> !paid.isEmpty() && String.valueOf(paid.get(paid.size() - 1)).contains("45")));
        // 付清：不再待收，结账时菜品已支付，桌台仍在就餐
        assertTrue(waitUntil(() -> "".equals(toPay(tables, "D04桌"))));
        assertEquals("就餐中", status(tables, "D04桌"));
        openCheckout(tables, "D04桌");
        View paidCheckout = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(waitUntil(() -> findText(paidCheckout, "单价：56(已支付)") != null));
        assertTrue(findText(paidCheckout, "订单支付完成") != null);
        assertTrue(findText(paidCheckout, "总金额：56").getHeight() > 0);
        // Once the order is paid the discount field is hidden.
        assertFalse(paidCheckout.findViewById(R.id.et_zdzk).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        // 离席：空位，不带上一桌的就餐单
        leave(tables, "D04桌");
        // The paid table leaves without the unpaid prompt, so leave() alone frees it.
        assertTrue(waitUntil(() -> "空位".equals(status(tables, "D04桌"))));
        Map<String, Object> table = BackendServer.store().list("diningTable").stream().filter(t -> "D04桌".equals(t.get("name"))).findFirst().get();
        // The stored table no longer points at the finished dining order.
        assertEquals(null, table.get("currDiningOrderId"));

        // 另一桌强制离席（确定离席，填备注）：收全部未付，不带 D04桌 结账的折扣
        Dialog remark = forceLeave(tables, "F06桌");
        ((EditText) remark.findViewById(R.id.et_remark)).setText("挂账");
        remark.findViewById(R.id.view_ok).performClick();
        assertTrue(waitUntil(() -> String.valueOf(paid.get(paid.size() - 1)).contains("挂账")));
        // compareTo ignores scale, so 0 and 0.00 both count as no discount; the forced leave does
        // not carry the 11 from the earlier checkout.
        assertEquals(0, BigDecimal.ZERO.compareTo(new BigDecimal(String.valueOf(paid.get(paid.size() - 1).get("discountAmount")))));
    }

    @Test
    public void discountOverTheUnpaidAmountIsDropped() {
        // Keeps the store's list and its size now, so the payment this test adds is the record at
        // index before.
        List<Map<String, Object>> paid = BackendServer.store().list("diningPay");
        int before = paid.size();
        // 折扣 99 超过未收的 56：提示后清空，现金收全部 56，不带折扣
        checkout("G07桌", R.id.finish, "99");
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "现金").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        assertTrue(waitUntil(() -> paid.size() > before));
        // The first record added after the count is this sale's payment; 99 exceeds the 56 unpaid,
        // so its discount must be zero.
        assertEquals(0, BigDecimal.ZERO.compareTo(new BigDecimal(String.valueOf(paid.get(before).get("discountAmount")))));
    }

    /** A table's scanned code charged and the payment's record not answered (no network): the cashier is told. */
    @Test
    public void scanPaidTableNotRecordedIsReported() {
        TableActivity tables = checkout("H08桌", R.id.finish, "");
        // 扫码 opens a list of scan ways, and item 0 is picked before the client is swapped, so
        // those steps still reach the server.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扫码").performClick();
        chooseFromMenu(0);
        // Only requests whose path ends in payTableDiningOrder fail with an IOException; every
        // other call goes through to the test server.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("payTableDiningOrder")) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            // Clears earlier toasts so the wait below passes only on one shown after this scan.
            ShadowToast.reset();
            // The scan arrives as the broadcast the ring scanner dialog listens for, with the
            // scanned code as its result.
            tables.sendBroadcast(new Intent(MyBluetoothRingScanDialog.ACTION).putExtra(MyBluetoothRingScanDialog.RESULT, "134500001111"));
            assertTrue(waitUntil(() -> "网络不给力".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        } finally {
            // Runs in finally so the failing interceptor is dropped even when the assertion fails.
            OkHttpUtils.initClient(null);
        }
    }

    @Test
    public void diningTablePaidByMemberCardChargesTheCard() {
        Map<String, Object> member = add("vipMember", "name", "钱先生", "mobile", "13944445555", "sumBalance", 100);
        // No discount is typed, and finish2 pays and leaves in one step.
        TableActivity tables = checkout("E05桌", R.id.finish2, "");
        payByMemberCard("13944445555", "钱先生");
        // The card pays all 56 of its 100, leaving 44.
        assertTrue(waitUntil(() -> new BigDecimal(44).compareTo(new BigDecimal(String.valueOf(member.get("sumBalance")))) == 0));
        // 离席买单：桌台空出，不再待收
        assertTrue(waitUntil(() -> "空位".equals(status(tables, "E05桌"))));
        assertEquals("", toPay(tables, "E05桌"));
    }

    @Test
    public void tableChangedElsewhereReachesTheScreenOverSocketIo() throws Exception {
        // An empty table (status 10) whose id, given by the store, forms the path of the request
        // below.
        Map<String, Object> table = add("diningTable", "name", "C03桌", "status", 10, "statusText", "空位", "areaId", 1,
                "isOpen", true, "defaultName", false);
        TableActivity tables = openTables("C03桌");
        // 另一台设备预定了这张桌台
        HttpURLConnection other = (HttpURLConnection) new URL(BackendServer.start() + "/web/tableReserve/" + table.get("id")
                + "?peopleNumber=2").openConnection();
        // The reservation goes to the server's REST path directly, not through this screen, so the
        // screen can only learn of it from the server's notification; reading the whole body
        // completes the request before the wait starts.
        try (InputStream in = other.getInputStream()) {
            in.readAllBytes();
        }
        // The status is read again on each retry, each read first idling 50 ms of layout.
        assertTrue(waitUntil(() -> "已预定".equals(status(tables, "C03桌"))));
    }
}
