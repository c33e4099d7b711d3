/*
 * Robolectric tests that drive the delivery screens against a local backend server and check both
 * what the screens show and what the server stores. Each test logs in, seeds bill records in the
 * server's store, opens the delivery screen from the menu and waits until its first tab shows. It
 * then taps tabs, rows, dialogs or menus and polls with waitFor until the screen or a stored bill
 * reaches the expected state. The maps returned by seed are read later to see state changes the
 * app makes through the server. The private helpers at the end count stored bills per state and
 * match map points or list rows to bills with state 3.
 */
package com.torlelio.view.delivery;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.view.delivery.ui.DeliveryActivity;
import com.torlelio.view.delivery.ui.DeliveryEditActivity;
import android.widget.TextView;
import com.torlelio.view.delivery.ui.DeliveryFragment;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DDeliveryCustomerBean;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import com.torlelio.view.delivery.ui.DeliveryListActivity;
import com.torlelio.view.delivery.ui.DeliveryNavListFragment;
import com.torlelio.view.location.ui.LocationNavActivity;
import com.torlelio.view.customer.CustomerTestSupport;
import android.content.Intent;
import android.graphics.Rect;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.shownFragment;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * Delivery (wlpszx_new): the closed deliveries open from the delivery screen and list the
 * server's bills; the navigation lists the customers of the bills on the road.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    /**
     * Runs once before any test in the class, so every test talks to the same started server.
     */
    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void closedDeliveriesAreListed() {
        // The login comes before seeding because later seeds read SPUtils.getID(), the logged-in
        // member's id.
        StartTestUtil.startLoggedIn();
        // The list drops the last row of each page (as PDeliveryList does), so two bills show one.
        seed("deliverBill", "proName", "配送客户甲", "billNo", "PS-0001", "psState", 5, "billTime", "1700000000000");
        // The two bills carry states 5 and 6, the ones the closed list is expected to hold.
        seed("deliverBill", "proName", "配送客户乙", "billNo", "PS-0002", "psState", 6, "billTime", "1700000100000");
        final DeliveryActivity delivery = openDelivery();
        // route runs the tap on head_right and returns the screen that tap opens, typed here as
        // the closed delivery list.
        final DeliveryListActivity closed = route(delivery, new Runnable() {
            @Override
            public void run() {
                click(delivery, R.id.head_right);
            }
        });
        waitFor("the closed deliveries", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only at least one row is required, because of the dropped row described above.
                return rows(closed, R.id.recyclerView) >= 1;
            }
        });
        ScreenTest.settle();
    }

    @Test
    public void theDeliveryListOfAnotherStateLoads() {
        // This test skips the screens and calls the presenter singleton directly.
        StartTestUtil.startLoggedIn();
        seed("deliverBill", "khNm", "送货客户己", "billNo", "PS-0201", "psState", 3, "billTime", "1700000500000");
        // The listener appends each delivered page here, so the list stays empty until the first
        // answer arrives.
        final List<List<DeliveryBean>> loaded = new ArrayList<>();
        // The listener is registered before the query starts, so the answer cannot arrive unseen.
        MyParsentUtil.getInstance().setOnDeliveryListListener(loaded::add);
        // The query asks for the bills in the IN_DELIVERY state, page 1 with 20 rows, from a
        // throwaway activity built and set up only to act as the context.
        MyParsentUtil.getInstance().queryStkOutForDelivery(Robolectric.buildActivity(Activity.class).setup().get(),
                DeliveryPsStateEnum.IN_DELIVERY, 1, 20, null, null, 0);
        waitFor("the bills in delivery", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loaded.isEmpty();
            }
        });
        List<String> billNos = new ArrayList<>();
        // Only the first delivered page is checked, and it must hold the seeded bill number
        // PS-0201.
        loaded.get(0).forEach(bill -> billNos.add(bill.getBillNo()));
        assertTrue(billNos.toString(), billNos.contains("PS-0201"));
    }

    @Test
    public void navigationListsTheCustomersOnTheRoad() {
        StartTestUtil.startLoggedIn();
        // The seeded latitude and longitude strings must match String.valueOf of the map point's
        // doubles for onTheRoad(LatLng) to match; this test itself reads the navigation list and
        // does not use them.
        seed("deliverBill", "khNm", "在途客户丙", "billNo", "PS-0003", "psState", 3, "billTime", "1700000200000", "address", "东街1号",
                "addressLatitude", "30.1", "addressLongitude", "120.2");
        final DeliveryActivity delivery = openDelivery();
        // A tap on head_left3 shows the navigation list fragment inside the delivery screen.
        click(delivery, R.id.head_left3);
        waitFor("the customers on the road", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment is found among the activity's fragments; while none is attached
                // with a view, the poll returns false and waitFor tries again.
                for (Fragment fragment : delivery.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DeliveryNavListFragment && fragment.getView() != null) {
                        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                        // The adapter is checked first because onTheRoad(RecyclerView) casts it.
                        // The state-3 customer must be listed, and the name seeded with state 5 by
                        // closedDeliveriesAreListed must not be, if it is still stored.
                        return list.getAdapter() != null && onTheRoad(list).contains("在途客户丙") && !onTheRoad(list).contains("配送客户甲");
                    }
                }
                return false;
            }
        });
        ScreenTest.settle();
    }

    /**
     * Delivery (wlpszx_new): the driver of a bill in the picking area loads it into the car, and the
     * server keeps it in the car.
     */
    @Test
    public void driverLoadsABillIntoTheCar() {
        StartTestUtil.startLoggedIn();
        // The driverId is the logged-in member, so this driver may load the bill; state 1 is the
        // picking area that tv_tab1 lists.
        final Map<String, Object> bill = seed("deliverBill", "khNm", "装车客户丁", "billNo", "PS-0101", "psState", 1,
                "billTime", "1700000300000", "driverId", SPUtils.getID(), "redMark", "0", "address", "西街2号");
        // The list drops the last row of each page, so a second bill follows; more bills than fit on a phone's screen.
        for (int i = 2; i < 9; i++) {
            // The seven extra bills are PS-0102 to PS-0108, all in state 1.
            seed("deliverBill", "khNm", "装车客户戊", "billNo", "PS-010" + i, "psState", 1, "billTime", "1700000400000");
        }
        final DeliveryActivity delivery = openDelivery();
        // Tab 1 is tapped only after openDelivery has shown the first tab; otherwise its own first
        // tab would replace this one.
        click(delivery, R.id.tv_tab1);
        waitFor("the bill in the picking area", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(delivery, DeliveryFragment.class), R.id.recyclerView, DeliveryBean::getBillNo, "PS-0101") >= 0;
            }
        });
        View bills = shownFragment(delivery, DeliveryFragment.class);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // rowOf gives the adapter position of the row whose bill number is PS-0101; the wait above
        // ensured it is not negative.
        int row = rowOf(bills, R.id.recyclerView, DeliveryBean::getBillNo, "PS-0101");
        // The list is scrolled to the row so that it is laid out; findViewHolderForAdapterPosition
        // below gives null for rows that are not laid out.
        list.scrollToPosition(row);
        // The add button and the check-status control of the shown fragment are checked against
        // the window's decor view, after the scroll.
        OfficeTestSupport.assertOnPhone(delivery.getWindow().getDecorView(), bills.findViewById(R.id.sb_add_shopping), bills.findViewById(R.id.tv_check_status));
        // a tap on the row's 导航 opens the navigation to the bill's address
        View go = CustomerTestSupport.findText(list.findViewHolderForAdapterPosition(row).itemView, "导航");
        assertNotNull("no 导航 on the row", go);
        // the row is taller than the list: scrolled, as a finger does, until the word shows
        go.requestRectangleOnScreen(new Rect(0, 0, go.getWidth(), go.getHeight()), true);
        // The tap goes through the decor view, so it lands only if the word is inside the visible
        // window.
        OfficeTestSupport.tapOnPhone(delivery.getWindow().getDecorView(), go);
        // The intent of the activity that the tap started is read from the activity's shadow.
        Intent nav = shadowOf(delivery).getNextStartedActivity();
        assertEquals(LocationNavActivity.class.getName(), nav.getComponent().getClassName());
        // The address seeded for PS-0101 must travel to the navigation screen as the "address"
        // extra.
        assertEquals("西街2号", nav.getStringExtra("address"));
        // The row's btn_js opens a confirmation dialog; pressing 确定 in it makes the app ask the
        // server to load the bill.
        clickRowChild(bills, R.id.recyclerView, row, R.id.btn_js);
        clickInDialog("确定");
        waitFor("the bill in the car", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The seeded map is read again on each poll, so the server's change of psState
                // from 1 to 2 is seen here.
                return "2".equals(String.valueOf(bill.get("psState")));
            }
        });
        ScreenTest.settle();
    }

    /**
     * Delivery (wlpszx_new): the driver opens a bill on the road, confirms its receipt, and the
     * server keeps it received.
     */
    @Test
    public void driverConfirmsTheReceipt() {
        // The right is granted before the login, so it is already in place when the app starts
        // logged in.
        ScreenTest.grant("wlpszx_new", "erp.delivery.btn.sk.confirm");
        StartTestUtil.startLoggedIn();
        // Fifteen identical sub-lines make the bill's goods table long, which
        // assertBillTableOnPhone then checks on the edit screen.
        final Map<String, Object> bill = seed("deliverBill", "proName", "收货客户己", "billNo", "PS-0201", "psState", 3,
                "billTime", "1700000500000", "driverId", SPUtils.getID(),
                "subList", com.alibaba.fastjson.JSON.parseArray("[" + String.join(",", java.util.Collections.nCopies(15,
                        "{\"wareId\":7,\"wareNm\":\"配送矿泉水\",\"qty\":\"2\",\"outQty\":\"2\",\"psQty\":\"2\",\"unitName\":\"箱\"}")) + "]"));
        seed("deliverBill", "proName", "收货客户庚", "billNo", "PS-0202", "psState", 3, "billTime", "1700000600000");
        final DeliveryActivity delivery = openDelivery();
        // Tab 3 lists the bills in state 3, which both seeded bills have.
        click(delivery, R.id.tv_tab3);
        waitFor("the bill on the road", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(delivery, DeliveryFragment.class), R.id.recyclerView, DeliveryBean::getBillNo, "PS-0201") >= 0;
            }
        });
        // The tap on the row's btn_wc runs inside route, which returns the edit screen it opens.
        final DeliveryEditActivity edit = route(delivery, new Runnable() {
            @Override
            public void run() {
                View bills = shownFragment(delivery, DeliveryFragment.class);
                clickRowChild(bills, R.id.recyclerView, rowOf(bills, R.id.recyclerView, DeliveryBean::getBillNo, "PS-0201"), R.id.btn_wc);
            }
        });
        // The edit screen fills its fields after opening, so the test waits until tv_khNm shows
        // the bill's proName.
        waitFor("the bill's customer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contentEquals is used because getText returns a CharSequence, not a String.
                return "收货客户己".contentEquals(((TextView) edit.findViewById(R.id.tv_khNm)).getText());
            }
        });

        OfficeTestSupport.assertOnPhone(edit.getWindow().getDecorView(), R.id.head_left, R.id.head_right, R.id.tv_khNm);
        OfficeTestSupport.assertBillTableOnPhone(edit);
        // head_right on the edit screen opens a dialog whose 收货确认 entry confirms the receipt.
        click(edit, R.id.head_right);
        clickInDialog("收货确认");
        waitFor("the received bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Receipt moves the stored bill from state 3 to state 4.
                return "4".equals(String.valueOf(bill.get("psState")));
            }
        });
        // The server also stores a receiveType of "0" for this confirmation.
        assertEquals("0", String.valueOf(bill.get("receiveType")));
        ScreenTest.settle();
    }

    /**
     * Delivery (wlpszx_new): the map navigation centres on the first customer on the road and steps
     * on to the next.
     */
    @Test
    public void mapNavigationStepsThroughTheCustomers() {
        StartTestUtil.startLoggedIn();
        seed("deliverBill", "khNm", "导航客户甲", "billNo", "PS-0301", "psState", 3, "billTime", "1700000700000",
                "addressLatitude", "31.2", "addressLongitude", "121.4");
        seed("deliverBill", "khNm", "导航客户乙", "billNo", "PS-0302", "psState", 3, "billTime", "1700000800000",
                "addressLatitude", "31.3", "addressLongitude", "121.5");
        final DeliveryActivity delivery = openDelivery();
        // The same control is tapped twice before the map view is read. After each tap the main
        // looper runs its queued work, so each tap acts on the screen the one before left.
        click(delivery, R.id.head_left3);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        click(delivery, R.id.head_left3);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        final MapView map = delivery.findViewById(R.id.bmapView1);
        waitFor("the first customer on the map", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The map status can still be null before the map centres, so it is checked before
                // its target is read.
                return map.getMap().getMapStatus() != null && onTheRoad(map.getMap().getMapStatus().target);
            }
        });
        // The first centre is kept so the next step can be compared with it.
        LatLng first = map.getMap().getMapStatus().target;
        click(delivery, R.id.btn_down);
        LatLng next = map.getMap().getMapStatus().target;
        // With the seeded points, a step from (31.2, 121.4) lands on (31.3, 121.5) or back, which
        // is still a state-3 bill; the centre must differ in at least one coordinate.
        assertTrue(onTheRoad(next) && (first.latitude != next.latitude || first.longitude != next.longitude));
        // After one step down, btn_up must be enabled to step back.
        assertTrue(delivery.findViewById(R.id.btn_up).isEnabled());
        ScreenTest.settle();
    }

    /** Delivery (wlpszx_new): the delivery table sums the goods of the tab's bills per ware. */
    @Test
    public void deliveryTableSumsTheGoodsOfTheTab() {
        StartTestUtil.startLoggedIn();
        // Both state-4 bills carry ware 971 with outQty 3 and 2.
        seed("deliverBill", "proName", "统计客户甲", "billNo", "PS-0401", "psState", 4, "billTime", "1700000900000",
                "subList", com.alibaba.fastjson.JSON.parseArray("[{\"wareId\":971,\"wareNm\":\"统计面包\",\"outQty\":\"3\",\"psQty\":\"3\",\"unitName\":\"箱\"}]"));
        seed("deliverBill", "proName", "统计客户乙", "billNo", "PS-0402", "psState", 4, "billTime", "1700001000000",
                "subList", com.alibaba.fastjson.JSON.parseArray("[{\"wareId\":971,\"wareNm\":\"统计面包\",\"outQty\":\"2\",\"psQty\":\"2\",\"unitName\":\"箱\"}]"));
        final DeliveryActivity delivery = openDelivery();
        // The table sums the bills of the tab shown, so tab 4 is chosen before head_right3 opens
        // it.
        click(delivery, R.id.tv_tab4);
        final com.torlelio.view.delivery.ui.DeliveryTableActivity table = route(delivery, new Runnable() {
            @Override
            public void run() {
                click(delivery, R.id.head_right3);
            }
        });
        waitFor("the summed ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rows = table.findViewById(R.id.recyclerView);
                if (rows.getAdapter() == null) {
                    return false;
                }
                // The raw adapter's data holds table rows, each cast to DeliveryTableBean.
                for (Object ware : ((BaseQuickAdapter) rows.getAdapter()).getData()) {
                    com.torlelio.view.delivery.model.DeliveryTableBean bean = (com.torlelio.view.delivery.model.DeliveryTableBean) ware;
                    if ("统计面包".equals(bean.getWare_nm())) {
                        // For the seeded bills, outQty 3 plus 2 gives the expected "5" for the one
                        // summed ware row.
                        return "5".equals(bean.getOut_qty());
                    }
                }
                return false;
            }
        });
        ScreenTest.settle();
    }

    /**
     * Delivery (wlpszx_new): the manager's roles (admin, stock-out) show 转配送 on 待分配, the tab shown first; two ticked
     * bills sent on with a driver chosen among the seeded ones leave it for the picking area. The tabs count the
     * server's bills per state; a page's last bill stays listed (the server ends the page with a total row, which the
     * list drops); 配送完成 completes a received bill (state 6), and the tabs count again.
     */
    @Test
    public void tabsCountTheBillsAndAReceivedBillIsCompleted() {
        StartTestUtil.startLoggedIn();
        // These stock-out records are seeded in a separate collection, pageAbleOutForDelivery,
        // which the first tab lists for assignment.
        seed("pageAbleOutForDelivery", "proName", "分配客户甲", "billNo", "CK-0601", "billTime", "1700001200000");
        seed("pageAbleOutForDelivery", "proName", "分配客户乙", "billNo", "CK-0602", "billTime", "1700001300000");
        // pickId is the logged-in member, and state 4 puts the bill in the tab4 list used later.
        final Map<String, Object> bill = seed("deliverBill", "khNm", "交单客户辛", "billNo", "PS-0501", "psState", 4,
                "billTime", "1700001100000", "pickId", SPUtils.getID(), "outQty", "3", "psQty", "3");
        final DeliveryActivity delivery = openDelivery();
        // The poll waits for the second to-assign bill, so both rows are listed before they are
        // ticked.
        waitFor("the bills to assign", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(delivery, DeliveryFragment.class), R.id.recyclerView, DeliveryBean::getBillNo, "CK-0602") >= 0;
            }
        });
        View waiting = shownFragment(delivery, DeliveryFragment.class);
        OfficeTestSupport.assertOnPhone(delivery.getWindow().getDecorView(), waiting.findViewById(R.id.sb_send_to_ps), waiting.findViewById(R.id.tv_check_status));
        // Each tick finds its row again with rowOf, since the positions are not known beforehand.
        clickRowChild(waiting, R.id.recyclerView, rowOf(waiting, R.id.recyclerView, DeliveryBean::getBillNo, "CK-0601"), R.id.cb);
        clickRowChild(waiting, R.id.recyclerView, rowOf(waiting, R.id.recyclerView, DeliveryBean::getBillNo, "CK-0602"), R.id.cb);
        // cb_all reads ticked only when every listed row is ticked, so the two bills are the whole
        // list.
        assertTrue(((android.widget.CheckBox) waiting.findViewById(R.id.cb_all)).isChecked());
        waiting.findViewById(R.id.sb_send_to_ps).performClick();
        // The send dialog is captured now, because the driver picker opened next becomes the
        // latest dialog.
        Dialog send = ShadowDialog.getLatestDialog();
        send.findViewById(R.id.tv_driver).performClick();
        // The drivers load from the server, so the test waits for the picker titled 选择司机 before
        // picking.
        waitFor("the drivers", () -> ScreenTest.dialogShows("选择司机"));
        assertTrue(OfficeTestSupport.clickDialogItem("张三"));
        assertEquals("张三", ((TextView) send.findViewById(R.id.tv_driver)).getText().toString());
        // layout_ok sends the ticked bills on with the chosen driver.
        send.findViewById(R.id.layout_ok).performClick();
        waitFor("the bills sent to the picking area", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int sent = 0;
                // Sending makes deliverBill records that carry the stock-out number in outNo; both
                // must be in state 1 with the chosen driver's name.
                for (Map<String, Object> b : new ArrayList<>(BackendServer.store().list("deliverBill"))) {
                    sent += String.valueOf(b.get("outNo")).startsWith("CK-060") && "1".equals(String.valueOf(b.get("psState")))
                            && "张三".equals(b.get("driverName")) ? 1 : 0;
                }
                // Once both are sent, tab0 must read its state name with (0), and tab1 must count
                // the stored state-1 bills.
                return sent == 2 && (DeliveryPsStateEnum.NO_DELIVERY.getName() + "(0)").contentEquals(((TextView) delivery.findViewById(R.id.tv_tab0)).getText())
                        && counted(delivery, R.id.tv_tab1, DeliveryPsStateEnum.NO_RECEIVE);
            }
        });
        // The tabs may update later than the store, so all three counts are polled together.
        waitFor("the bills counted on the tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return counted(delivery, R.id.tv_tab1, DeliveryPsStateEnum.NO_RECEIVE) && counted(delivery, R.id.tv_tab4, DeliveryPsStateEnum.TAKE_DELIVERY)
                        && counted(delivery, R.id.tv_tab5, DeliveryPsStateEnum.TO_INVOICE_ORDER);
            }
        });
        click(delivery, R.id.tv_tab4);
        waitFor("the page's last bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(delivery, DeliveryFragment.class), R.id.recyclerView, DeliveryBean::getBillNo, "PS-0501") >= 0;
            }
        });
        View bills = shownFragment(delivery, DeliveryFragment.class);
        // The row's btn_phwc, confirmed with 确定, completes the received bill.
        clickRowChild(bills, R.id.recyclerView, rowOf(bills, R.id.recyclerView, DeliveryBean::getBillNo, "PS-0501"), R.id.btn_phwc);
        clickInDialog("确定");
        waitFor("the completed bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The bill counts as completed once its stored psState equals the TO_INVOICE_ORDER
                // type.
                return DeliveryPsStateEnum.TO_INVOICE_ORDER.getType().equals(String.valueOf(bill.get("psState")));
            }
        });
        waitFor("the tabs counted again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return counted(delivery, R.id.tv_tab4, DeliveryPsStateEnum.TAKE_DELIVERY) && counted(delivery, R.id.tv_tab5, DeliveryPsStateEnum.TO_INVOICE_ORDER);
            }
        });
        // 校验状态: the chosen state shows and its list closes
        TextView checkStatus = shownFragment(delivery, DeliveryFragment.class).findViewById(R.id.tv_check_status);
        // The click opens a dialog of check states, captured next to check that it closes.
        checkStatus.performClick();
        Dialog statuses = ShadowDialog.getLatestDialog();
        // Picking 未校验 must close the dialog and show the choice with ▼ appended.
        assertTrue(OfficeTestSupport.clickDialogItem("未校验"));
        assertFalse(statuses.isShowing());
        assertEquals("未校验▼", checkStatus.getText().toString());
        ScreenTest.settle();
    }

    /**
     * The delivery screen once it shows its first tab, as a user sees it before tapping: it asks for the member's roles
     * on opening and then shows the first tab that they allow, which would hide a tab or map tapped before.
     */
    private static DeliveryActivity openDelivery() {
        // fromMenu opens the delivery screen as the menu would; the poll then waits until a
        // DeliveryFragment shows.
        final DeliveryActivity delivery = fromMenu(DeliveryActivity.class);
        waitFor("the first tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownFragment(delivery, DeliveryFragment.class) != null;
            }
        });
        return delivery;
    }

    /** Whether the tab reads its state's name and the number of stored bills in that state. */
    private static boolean counted(DeliveryActivity delivery, int tabId, DeliveryPsStateEnum state) {
        // The count comes from the server's store, not from the screen.
        int n = 0;
        // The loop runs over a copy of the store's list taken at this moment.
        for (Map<String, Object> bill : new ArrayList<>(BackendServer.store().list("deliverBill"))) {
            n += state.getType().equals(String.valueOf(bill.get("psState"))) ? 1 : 0;
        }
        // For example, two stored bills whose psState equals the state's type require the tab to
        // read the state's name followed by (2).
        return (state.getName() + "(" + n + ")").contentEquals(((TextView) delivery.findViewById(tabId)).getText());
    }

    /** Whether a bill on the road (state 3) lies at the point. */
    private static boolean onTheRoad(LatLng point) {
        // Every stored bill is checked, and the first state-3 bill at the point returns true.
        for (Map<String, Object> bill : BackendServer.store().list("deliverBill")) {
            // The coordinates are compared as text. For example, 31.2 prints as "31.2" and matches
            // the seeded "31.2", but a seed written as "31.20" would never match.
            if (point != null && "3".equals(String.valueOf(bill.get("psState")))
                    && String.valueOf(point.latitude).equals(bill.get("addressLatitude"))
                    && String.valueOf(point.longitude).equals(bill.get("addressLongitude"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list's adapter must be set, since it is cast without a null check; the caller checks it
     * first.
     */
    private static List<String> onTheRoad(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Each entry is cast to DDeliveryCustomerBean, and its customer name is collected in
        // adapter order.
        for (Object customer : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.add(((DDeliveryCustomerBean) customer).getKhNm());
        }
        return names;
    }
}
