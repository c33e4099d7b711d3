/*
 * Robolectric tests that drive the order list, its search, the collection dialog and the
 * special-price approval flow against an in-process backend. Each test seeds or reads that
 * backend's store, opens screens through openPage or route, and polls with waitFor until
 * asynchronous loads land before clicking or asserting. The order maps that seed and the store
 * hand back are read again later, and the tests expect them to show the changes made by the app's
 * requests. The helpers openPage, specialOrder and chooseApprovers are static and keep no state
 * between calls.
 */
package com.torlelio.view.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.audit.ui.AuditModelActivity;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.view.order.ui.OrderPageActivity;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.ui.OrderEditActivity;
import com.torlelio.view.tab.ui.XTabActivity;
import com.torlelio.widget.MyCarCollectionDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.chooseWare;
import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickMenuItem;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.dialogShows;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowChild;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static com.torlelio.view.order.OrderNewTest.wares;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders (dhxd_new): the order page lists the server's orders of the chosen time range and takes
 * an order's payment.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPageTest {

    /**
     * Runs once before any test in the class, so the backend is already answering when the first
     * activity sends its requests.
     */
    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void ordersAreListed() {
        // Both grants come before startLoggedIn, and the bottom bar checked below includes the
        // retreat button as well as the order button.
        ScreenTest.grant("dhxd_new", "dhxd_order_new");
        ScreenTest.grant("dhxd_new", "dhxd_retreat_new");
        StartTestUtil.startLoggedIn();
        // This order has an older creation time and no label or delivery kind, so it counts toward
        // the five listed rows but plays no part in the search checks.
        seed("order", "khNm", "订单客户甲", "orderNo", "DD-0001", "orderZt", "未审核", "orderStatus", 1, "redMark", 0,
                "createDate", "2024-05-01 10:00:00");
        // LocalDate.toString gives the ISO year-month-day form, so appending the time yields the
        // same shape as the other seeded createDate values.
        String today = java.time.LocalDate.now() + " 10:00:00";
        // the order editor posts its 配送方式's kind (公司直送's zgzd), else 公司直送's submit text; the search the type's code (gszs)
        seed("order", "khNm", "订单客户乙", "orderNo", "DD-0111", "orderLb", "拜访单", "orderZt", "未审核", "createDate", today, "pszd", "公司直送");
        seed("order", "khNm", "订单客户丙", "orderNo", "DD-0112", "orderLb", "电话单", "orderZt", "未审核", "createDate", today, "pszd", "公司直送");
        seed("order", "khNm", "订单客户戊", "orderNo", "DD-0114", "orderLb", "电话单", "orderZt", "未审核", "createDate", today, "pszd", "zgzd");
        seed("order", "khNm", "订单客户丁", "orderNo", "DD-0113", "orderLb", "电话单", "orderZt", "未审核", "createDate", today, "pszd", "转配送商");
        // Kept final so the anonymous Callable below can read it.
        final OrderPageActivity page = openPage();
        waitFor("the orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Five orders are seeded here, and the count is a lower bound, so other records
                // already in the store do not make the wait fail.
                return rows(page, R.id.rv_order) >= 5;
            }
        });
        // on a phone the list scrolls between the head (返回, the tabs, 草稿箱, 搜索) and the bottom bar
        OfficeTestSupport.assertOnPhone(page.getWindow().getDecorView(), R.id.head_left, R.id.tl_tab, R.id.head_right2, R.id.head_right,
                R.id.rv_order, R.id.tv_bottom_order, R.id.tv_bottom_retreat, R.id.tv_bottom_tj);
        // 汇总: the search offers the sale types and the order labels; the chosen label keeps its orders
        ((SegmentTabLayout) page.findViewById(R.id.tl_tab)).getTitleView(2).performClick();
        // Title index 2 is the third tab, whose list is rv_all rather than rv_order; DD-0111 was
        // created today, so its row marks the load.
        waitFor("today's orders", () -> rowOf(page, R.id.rv_all, OrderBean::getOrderNo, "DD-0111") >= 0);
        click(page, R.id.head_right2);
        // The latest dialog is taken right after the click, so no other dialog may open in
        // between.
        final Dialog search = ShadowDialog.getLatestDialog();
        search.findViewById(R.id.view_sale_type).performClick();
        // Each picker loads its choices asynchronously; waiting for an entry other than the one
        // clicked confirms the list has arrived before clickDialogItem searches it.
        waitFor("the sale types", () -> dialogShows("联盟商城"));
        assertTrue(OfficeTestSupport.clickDialogItem("传统业务"));
        search.findViewById(R.id.view_sale_order_type).performClick();
        waitFor("the order labels", () -> dialogShows("自助单"));
        assertTrue(OfficeTestSupport.clickDialogItem("电话单"));
        search.findViewById(R.id.view_pszd).performClick();
        // Waiting for 转配送商 and then clicking 公司直送 means both delivery kinds were offered.
        waitFor("the 配送方式", () -> dialogShows("转配送商"));
        assertTrue(OfficeTestSupport.clickDialogItem("公司直送"));
        // tv_ok applies the three chosen filters and reloads rv_all.
        search.findViewById(R.id.tv_ok).performClick();
        // Worked example with the filters 电话单 and 公司直送: DD-0112 (电话单, 公司直送) and DD-0114 (电话单,
        // zgzd) must appear, while DD-0111 (a 拜访单) and DD-0113 (转配送商) must drop out.
        waitFor("the phone orders", () -> rowOf(page, R.id.rv_all, OrderBean::getOrderNo, "DD-0112") >= 0
                && rowOf(page, R.id.rv_all, OrderBean::getOrderNo, "DD-0114") >= 0
                && rowOf(page, R.id.rv_all, OrderBean::getOrderNo, "DD-0111") < 0 && rowOf(page, R.id.rv_all, OrderBean::getOrderNo, "DD-0113") < 0);
        // Lets pending work finish before the test returns.
        ScreenTest.settle();
    }

    /**
     * 收款 on an audited order: the dialog takes part of the rest amount into the company's cash account, and the order
     * reopens partly collected with the rest left.
     */
    @Test
    public void auditedOrderIsCollected() {
        // Seeded as audited, with a rest of 80 and both collection-button flags set; the returned
        // map's id and restAmt are read again below.
        final Map<String, Object> order = seed("order", "khNm", "收款客户甲", "customerName", "收款客户甲", "orderNo", "DD-0301", "orderZt", "审核", "createDate", "2024-05-01 10:00:00",
                "orderStatus", 1, "redMark", 0, "orderAmount", "80", "restAmt", 80, "hasTempCollectionBtn", true, "hasAuditCollectionBtn", true);
        final OrderPageActivity page = openPage();
        waitFor("the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(page, R.id.rv_order, OrderBean::getOrderNo, "DD-0301") >= 0;
            }
        });
        // The row index is looked up again just before clicking its collect button.
        clickRowChild(page, R.id.rv_order, rowOf(page, R.id.rv_order, OrderBean::getOrderNo, "DD-0301"), R.id.tv_collect_money);
        // The dialog is picked by type from the shown dialogs rather than by taking the latest
        // one; get() throws if no collection dialog opened.
        final Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(MyCarCollectionDialog.class::isInstance).findFirst().get();
        waitFor("the cash account", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The account loads asynchronously; waiting until it reads 现金 ensures the amount
                // is entered against the cash account.
                return "现金".contentEquals(((TextView) dialog.findViewById(R.id.tv_account)).getText());
            }
        });
        ((TextView) dialog.findViewById(R.id.et_money)).setText("30");
        // Worked example: 30 is entered against a rest of 80, so one orderRec with recAmt "30" is
        // expected, leaving 80 − 30 = 50.
        dialog.findViewById(R.id.view_ok).performClick();
        waitFor("the stored collection", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ids are compared through String.valueOf on both sides, so a numeric id and a
                // textual orderId still match.
                return new ArrayList<>(BackendServer.store().list("orderRec")).stream().anyMatch(r -> String.valueOf(order.get("id")).equals(String.valueOf(r.get("orderId"))));
            }
        });
        // recAmt is compared as the string "30", the same text typed into et_money.
        assertEquals("30", BackendServer.store().list("orderRec").stream()
                .filter(r -> String.valueOf(order.get("id")).equals(String.valueOf(r.get("orderId")))).findFirst().get().get("recAmt"));
        // A fresh page is opened so the row shows the state reloaded from the backend and not the
        // old list.
        final OrderPageActivity reopened = openPage();
        waitFor("the partly collected order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int row = rowOf(reopened, R.id.rv_order, OrderBean::getOrderNo, "DD-0301");
                // 部分收款 is expected because 30 of the 80 was collected, leaving a nonzero rest.
                return row >= 0 && "部分收款".contentEquals(((TextView) rowChild(reopened, R.id.rv_order, row, R.id.tv_collection_state)).getText());
            }
        });
        // The seeded map itself now holds the rest as "50.00", with two decimal places.
        assertEquals("50.00", order.get("restAmt"));
        ScreenTest.settle();
    }

    /**
     * A special-price order that the user keeps (暂存) with two wares offers 提交流程 on the list: it goes to the
     * company's special-price approval flow, whose approver gets the check; returned by the approver, it offers 重新提交,
     * which opens the flow with its approver again and sends the order back into it.
     */
    @Test
    public void specialPriceOrderOpensItsApprovalFlow() {
        // The customer is added before login and is later chosen by name in the customer manager.
        CustomerTestSupport.add("customer", "khNm", "特价客户甲", "memberId", 1);
        final XTabActivity tab = StartTestUtil.startLoggedIn();
        // route is given the current activity and an action, and its result is used as the
        // activity that the action opens.
        final OrderPageActivity list = route(tab, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToOrderPageActivity(tab, OrderPageEnum.ORDER, null, null, null);
            }
        });
        final OrderEditActivity edit = route(list, new Runnable() {
            @Override
            public void run() {
                // The bottom 提交 button opens the order editor.
                click(list, R.id.tv_bottom_tj);
            }
        });
        final CustomerManagerActivity customers = route(edit, new Runnable() {
            @Override
            public void run() {
                // Tapping the customer field opens the customer manager.
                click(edit, R.id.tv_khNm);
            }
        });
        waitFor("the customer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView found = OfficeTestSupport.find(customers.getWindow().getDecorView(), RecyclerView.class);
                // The && chain short-circuits, so clickItem runs only once the list exists and
                // shows the customer; a failed click makes the poll retry.
                return found != null && CustomerTestSupport.listed(found, "特价客户甲") && StartTestUtil.clickItem(found, "特价客户甲");
            }
        });
        // Two different wares are chosen, so the wait below expects exactly two lines in the
        // editor's right-hand adapter.
        chooseWare(wares(edit), "矿泉水 550ml", "2", "20");
        chooseWare(wares(edit), "苏打饼干", "1", "40");
        waitFor("the chosen wares on the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.mRightAdapter.getList().size() == 2;
            }
        });
        // a special-price order takes a discount rate for all its lines: on a phone the form scrolls to it
        OfficeTestSupport.assertOnPhone(edit.getWindow().getDecorView(), R.id.et_zkl, R.id.sb_zkl);
        // head_right2 opens the editor's menu, and 暂存 keeps the order without submitting it.
        click(edit, R.id.head_right2);
        clickMenuItem("暂存");
        // the stand-in numbers an order just after storing it
        waitFor("the kept special-price order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Map<String, Object> kept = specialOrder();
                // The record can exist before its number is set, so the wait also requires
                // orderNo.
                return kept != null && kept.get("orderNo") != null;
            }
        });
        final Map<String, Object> order = specialOrder();
        // createId goes through String.valueOf so it can be compared with the logged-in user's id
        // from SPUtils.
        assertEquals(SPUtils.getID(), String.valueOf(order.get("createId")));
        final String orderNo = (String) order.get("orderNo");
        final OrderPageActivity page = openPage();
        // the flow opens once the page has the company's special-price flow (asked for on opening)
        waitFor("the approval flow", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int row = rowOf(page, R.id.rv_order, OrderBean::getOrderNo, orderNo);
                if (row < 0) {
                    return false;
                }
                TextView flow = (TextView) rowChild(page, R.id.rv_order, row, R.id.tv_look_audit);
                // The assertion fails at once if the row shows any other text; the click repeats
                // on each poll until an activity start is queued.
                assertTrue(flow.isShown() && "提交流程".contentEquals(flow.getText()));
                flow.performClick();
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        // The action is empty because the click inside the wait already started the activity;
        // route only picks it up.
        final AuditModelActivity flow = route(page, new Runnable() {
            @Override
            public void run() {
            }
        });
        // The started flow carries the company's special-price model in its shenpiModel extra.
        assertEquals("特价单审批", ((AuditModelBean) flow.getIntent().getSerializableExtra("shenpiModel")).getName());
        waitFor("the flow's approver", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "特价单审批流程".contentEquals(((TextView) flow.findViewById(R.id.tv_audit_zdy_name)).getText());
            }
        });
        // 王五 approves after 李四
        chooseApprovers(flow, "王五");
        // chooseApprovers adds one member after the flow's default approver, and head_right
        // submits the flow.
        click(flow, R.id.head_right);
        waitFor("the approver's check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check must go to member id 2 under a title ending in -特价单流程申请, and the order
                // must have received its flowNo.
                return new ArrayList<>(BackendServer.store().list("check")).stream().anyMatch(c -> "2".equals(String.valueOf(c.get("checkMemberId")))
                        && String.valueOf(c.get("title")).endsWith("-特价单流程申请")) && order.get("flowNo") != null;
            }
        });
        ScreenTest.settle();
        // the approver (李四) returns it
        OfficeTestSupport.post("/web/toCheckURL", "auditNo", (String) order.get("flowNo"), "checkTp", "4", "dsc", "价格太低",
                "token", OfficeTestSupport.login("13800000002").getString("token"));
        // Posted straight to the backend with the approver's token, so the list is reopened to
        // load the returned state.
        final OrderPageActivity again = openPage();
        waitFor("the returned order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int row = rowOf(again, R.id.rv_order, OrderBean::getOrderNo, orderNo);
                // Only a returned order offers 重新提交 in the same tv_look_audit slot that earlier
                // read 提交流程.
                return row >= 0 && "重新提交".contentEquals(((TextView) rowChild(again, R.id.rv_order, row, R.id.tv_look_audit)).getText());
            }
        });
        final AuditModelActivity resubmit = route(again, new Runnable() {
            @Override
            public void run() {
                // The row is found again on this reopened page before its flow button is clicked.
                clickRowChild(again, R.id.rv_order, rowOf(again, R.id.rv_order, OrderBean::getOrderNo, orderNo), R.id.tv_look_audit);
            }
        });
        waitFor("the returned flow's approver", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reopened flow lists the earlier approver in gv_person.
                return OfficeTestSupport.shows(resubmit.findViewById(R.id.gv_person), "李四");
            }
        });
        // re-submitted to 王五 alone, under a title of its own
        resubmit.mEtTitle.setText(resubmit.mEtTitle.getText() + "(改)");
        // Clicking a listed name toggles it, so this removes the earlier approver and leaves the
        // other one alone.
        chooseApprovers(resubmit, "李四");
        click(resubmit, R.id.head_right);
        waitFor("the order back in its flow", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // flowState "0" together with the flow screen finishing shows that the
                // resubmission went through.
                return "0".equals(String.valueOf(order.get("flowState"))) && resubmit.isFinishing();
            }
        });
        ScreenTest.settle();
        // the dropped 李四 holds no check of it; it waits in 王五's 待我审批 under its new title, and his 同意 passes it
        final String flowNo = String.valueOf(order.get("flowNo")), li = OfficeTestSupport.login("13800000002").getString("token");
        final String wang = OfficeTestSupport.login("13800000003").getString("token");
        // The removed approver's check list must hold no entry for this flow number.
        assertTrue(OfficeTestSupport.post("/web/queryMyCheckURL", "token", li).getJSONArray("auditList")
                .stream().noneMatch(c -> flowNo.equals(((Map<?, ?>) c).get("auditNo").toString())));
        // The remaining approver's list, queried with the isOver and isCheck filters, must show
        // the flow under the edited title.
        assertTrue(OfficeTestSupport.post("/web/queryMyCheckURL", "token", wang, "isOver", "2", "isCheck", "1").getJSONArray("auditList")
                .stream().anyMatch(c -> flowNo.equals(((Map<?, ?>) c).get("auditNo").toString())
                        && String.valueOf(((Map<?, ?>) c).get("title")).endsWith("-特价单流程申请(改)")));
        // This approval is posted with checkTp "1", and the stored audit record must then read
        // isOver "1".
        assertTrue(OfficeTestSupport.post("/web/toCheckURL", "auditNo", flowNo, "checkTp", "1", "token", wang).getBooleanValue("state"));
        assertEquals("1", BackendServer.store().list("audit").stream().filter(a -> flowNo.equals(String.valueOf(a.get("auditNo"))))
                .findFirst().get().get("isOver"));
    }

    /** Ticks or unticks the named members in the flow's approver chooser and confirms. */
    private static void chooseApprovers(AuditModelActivity flow, String... names) {
        // The dialog shown before the click is remembered, so the wait can tell the new chooser
        // apart from it.
        final Dialog before = ShadowDialog.getLatestDialog();
        GridView approvers = flow.findViewById(R.id.gv_person);
        // The chooser is opened by the grid item second from the end; with five items, position 3
        // is clicked.
        approvers.performItemClick(null, approvers.getAdapter().getCount() - 2, 0);
        waitFor("the member chooser", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // rv_search is what marks the new dialog as the member chooser.
                return d != before && d != null && d.findViewById(R.id.rv_search) != null;
            }
        });
        Dialog members = ShadowDialog.getLatestDialog();
        View list = members.getWindow().getDecorView();
        for (String name : names) {
            // Each name's row is found by its TreeBean name inside the chooser's decor view and
            // then clicked.
            ScreenTest.clickRow(list, R.id.rv_search, rowOf(list, R.id.rv_search, TreeBean::getName, name));
        }
        // view_ok confirms the choices and closes the chooser.
        OfficeTestSupport.click(members.findViewById(R.id.view_ok));
    }

    /** The special-price order that the editor kept for 特价客户甲. */
    private static Map<String, Object> specialOrder() {
        // a copy: the stand-in may be storing another record meanwhile
        for (Map<String, Object> order : new ArrayList<>(BackendServer.store().list("order"))) {
            // Matches on the customer name and the 特价单 label and returns the first record found;
            // null tells the calling wait that nothing is kept yet.
            if ("特价客户甲".equals(order.get("customerName")) && "特价单".equals(order.get("orderLb"))) {
                return order;
            }
        }
        return null;
    }

    private static OrderPageActivity openPage() {
        // A bare host Activity is built and set up, so the page opens the same way no matter which
        // screen was showing before.
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return route(host, new Runnable() {
            @Override
            public void run() {
                // ORDER mode with a fixed date range wide enough to cover both the older seeded
                // creation time and today.
                ActivityManager.getInstance().jumpToOrderPageActivity(host, OrderPageEnum.ORDER, null, "2020-01-01", "2099-12-31");
            }
        });
    }
}
