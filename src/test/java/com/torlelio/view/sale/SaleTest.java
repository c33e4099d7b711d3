package com.torlelio.view.sale;

import android.app.Activity;
import android.content.Intent;

import com.talvatec.qiweibao.R;
import com.torlelio.bluetooth.ring.MyBluetoothRingScanDialog;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.sale.ui.SaleActivity;
import com.torlelio.view.sale.ui.SaleEditActivity;
import com.torlelio.view.sale.ui.SaleFragment;
import com.torlelio.view.scan.ScanActivity;
import com.flyco.tablayout.CommonTabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleWareBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.dialogShows;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.shownFragment;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sales at the counter (sale_order_native): the sale list shows the server's sale bills.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void saleBillsAreListed() {
        final Map<String, Object> bill = seed("jxcSaleOut", "billNo", "XSFP-0001", "khNm", "柜台客户甲", "outType", "销售出库", "status", -2);
        final Activity host = StartTestUtil.startLoggedIn();
        final SaleActivity sale = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToSaleActivity(host, CheckTypeEnum.SALE_CHECK);
            }
        });
        waitFor("the sale bills", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(sale, R.id.recyclerView) >= 1;
            }
        });
        scan(sale, "XSFP-0001");
        waitFor("the scanned bill", () -> dialogShows("该销售发票单(XSFP-0001)未校验，是否加入'待校验'并开始校验？"));
        // 加入待校验: the bill waits with the signed-in member as its checker, who may scan it again
        clickInDialog("确定");
        waitFor("the bill waiting for its check", () -> "-1".equals(String.valueOf(bill.get("checkWare"))));
        assertEquals(SPUtils.getID(), String.valueOf(bill.get("checkById")));
        assertEquals(BackendServer.store().find("member", SPUtils.getID()).get("memberNm"), bill.get("checkByName"));
        scan(sale, "XSFP-0001");
        waitFor("the bill scanned again", () -> dialogShows("该销售发票单(XSFP-0001)未校验，是否加入'待校验'并开始校验？"));
        ScreenTest.settle();
    }

    /** The scan icon: a typed bill code (key 2, the bill's number) finds the bill. */
    private static void scan(SaleActivity sale, String billNo) {
        click(sale, R.id.head_right3);
        Intent scan = shadowOf(sale).getNextStartedActivityForResult().intent;
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        ((EditText) scanner.findViewById(R.id.et_search)).setText("k=2&v=" + billNo);
        scanner.findViewById(R.id.btn_ok).performClick();
        shadowOf(sale).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /**
     * Sales (sale_order_native): a bill waiting for its check (of more lines than a phone's screen shows) opens from
     * its tab with its customer; the scanned bar code of one of its wares (its lines carry none: the bill shows its
     * wares' codes) checks that ware's line, and its check is submitted with its goods.
     */
    @Test
    public void waitingBillOpensAndItsCheckIsSubmitted() {
        Object sour = seed("ware", "wareNm", "校验酸梅汤", "wareDw", "箱", "beBarCode", "6911110000017").get("id");
        Object coco = seed("ware", "wareNm", "校验椰汁", "wareDw", "箱", "packBarCode", "6911110000024", "beBarCode", "6911110000031").get("id");
        com.alibaba.fastjson.JSONArray wares = com.alibaba.fastjson.JSON.parseArray("[{\"wareId\":" + sour
                + ",\"wareNm\":\"校验酸梅汤\",\"qty\":3,\"unitName\":\"箱\"},{\"wareId\":" + coco
                + ",\"wareNm\":\"校验椰汁\",\"qty\":2,\"unitName\":\"箱\"}]");
        for (int i = 0; i < 10; i++) {
            wares.add(com.alibaba.fastjson.JSON.parseObject("{\"wareId\":" + sour + ",\"wareNm\":\"校验酸梅汤" + i + "\",\"qty\":1,\"unitName\":\"箱\"}"));
        }
        final Map<String, Object> bill = seed("jxcSaleOut", "billNo", "XSFP-0201", "khNm", "校验客户乙", "outType", "销售出库",
                "status", -2, "checkWare", -1, "subDTOList", wares);
        SaleActivity sale = submitWaitingCheck(CheckTypeEnum.SALE_CHECK, bill, "校验客户乙", "6911110000024");
        String lines = String.valueOf(bill.get("list"));
        assertTrue(lines, lines.contains("校验酸梅汤") && lines.contains("校验椰汁"));
        // the scanned ware's line is stored checked, the other not
        for (Object line : com.alibaba.fastjson.JSON.parseArray(lines)) {
            Map<?, ?> ware = (Map<?, ?>) line;
            assertEquals(lines, "校验椰汁".equals(ware.get("wareNm")), "1".equals(String.valueOf(ware.get("checkWare"))));
        }
        assertEquals("XSFP-0201", bill.get("billNo"));
        assertEquals("1", String.valueOf(bill.get("checkWare")));
        waitFor("the bill on the checked tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                showTab(sale, SaleTabEnum.CHECK);
                return rowOf(shownFragment(sale, SaleFragment.class), R.id.recyclerView, SaleBean::getBillNo, "XSFP-0201") >= 0;
            }
        });
        ScreenTest.settle();
    }

    /**
     * Returns at the counter (return_check): a waiting return's check is submitted with its
     * quantities as returns (negative).
     */
    @Test
    public void returnCheckIsSubmittedWithNegativeQuantities() {
        final Map<String, Object> bill = seed("jxcSaleOut", "billNo", "XSTH-0301", "khNm", "退货客户丙", "outType", "销售退货",
                "status", -2, "checkWareRed", -1, "subDTOList",
                com.alibaba.fastjson.JSON.parseArray("[{\"wareId\":8,\"wareNm\":\"退货酸奶\",\"qty\":2,\"unitName\":\"箱\"}]"));
        submitWaitingCheck(CheckTypeEnum.RETURN_CHECK, bill, "退货客户丙", null);
        String wares = String.valueOf(bill.get("list"));
        assertTrue(wares, wares.contains("退货酸奶") && wares.contains("\"qty\":-2"));
        assertEquals("1", String.valueOf(bill.get("checkWareRed")));
        ScreenTest.settle();
    }

    /**
     * Sales (sale_order_native): a seeded outgoing bill not yet checked is ticked and added to the waiting ones (加入待校验);
     * the server puts it in the waiting state (-1), and the waiting tab lists it.
     */
    @Test
    public void uncheckedBillIsAddedToTheWaitingOnes() {
        final Map<String, Object> bill = BackendServer.store().find("jxcSaleOut", 1);
        // a user who fetches no bills by itself (自动获取单据) sees the unchecked tab
        ScreenTest.revoke("sale_order_native", "sale.order.btn.auto.order");
        final Activity host;
        try {
            host = StartTestUtil.startLoggedIn();
        } finally {
            ScreenTest.grant("sale_order_native", "sale.order.btn.auto.order");
        }
        final SaleActivity sale = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToSaleActivity(host, CheckTypeEnum.SALE_CHECK);
            }
        });
        showTab(sale, SaleTabEnum.NO_CHECK);
        waitFor("the unchecked bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(sale, SaleFragment.class), R.id.recyclerView, SaleBean::getBillNo, (String) bill.get("billNo")) >= 0;
            }
        });
        View list = shownFragment(sale, SaleFragment.class);
        clickRowChild(list, R.id.recyclerView, rowOf(list, R.id.recyclerView, SaleBean::getBillNo, (String) bill.get("billNo")), R.id.cb);
        list.findViewById(R.id.sb_check).performClick();
        waitFor("the bill waiting for its check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "-1".equals(String.valueOf(bill.get("checkWare")));
            }
        });
        waitFor("the bill on the waiting tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                showTab(sale, SaleTabEnum.STAY_CHECK);
                return rowOf(shownFragment(sale, SaleFragment.class), R.id.recyclerView, SaleBean::getBillNo, (String) bill.get("billNo")) >= 0;
            }
        });
        ScreenTest.settle();
    }

    /**
     * Sales (sale_order_native): with none waiting, 自动取单 takes the newest bill not yet checked into the user's
     * waiting ones and lists it.
     */
    @Test
    public void autoOrderTakesTheNextUncheckedBill() {
        // none waiting: 自动取单 takes a bill only when the waiting tab is empty
        for (Map<String, Object> other : BackendServer.store().list("jxcSaleOut")) {
            if (!"0".equals(String.valueOf(other.get("checkWare")))) {
                other.put("checkWare", 1);
            }
        }
        final Map<String, Object> bill = seed("jxcSaleOut", "billNo", "XSFP-0401", "khNm", "取单客户丁", "outType", "销售出库",
                "status", 0, "checkWare", 0);
        final Activity host = StartTestUtil.startLoggedIn();
        final SaleActivity sale = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToSaleActivity(host, CheckTypeEnum.SALE_CHECK);
            }
        });
        showTab(sale, SaleTabEnum.STAY_CHECK);
        ScreenTest.settle();
        shownFragment(sale, SaleFragment.class).findViewById(R.id.sb_auto_order).performClick();
        waitFor("the fetched bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(sale, SaleFragment.class), R.id.recyclerView, SaleBean::getBillNo, "XSFP-0401") >= 0;
            }
        });
        assertEquals("-1", String.valueOf(bill.get("checkWare")));
        assertEquals(SPUtils.getID(), String.valueOf(bill.get("checkById")));
        ScreenTest.settle();
    }

    /**
     * Logs in, opens the checks of the type, opens the bill from the tab of those waiting for their
     * check (its customer shown), scans the code (the ring scanner's) when one is given, and submits its check.
     */
    private static SaleActivity submitWaitingCheck(final CheckTypeEnum type, final Map<String, Object> bill, final String khNm, String scan) {
        final String billNo = (String) bill.get("billNo");
        final Activity host = StartTestUtil.startLoggedIn();
        final SaleActivity sale = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToSaleActivity(host, type);
            }
        });
        showTab(sale, SaleTabEnum.STAY_CHECK);
        waitFor("the waiting bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                showTab(sale, SaleTabEnum.STAY_CHECK);
                return rowOf(shownFragment(sale, SaleFragment.class), R.id.recyclerView, SaleBean::getBillNo, billNo) >= 0;
            }
        });
        final SaleEditActivity edit = route(sale, new Runnable() {
            @Override
            public void run() {
                View list = shownFragment(sale, SaleFragment.class);
                clickRowChild(list, R.id.recyclerView, rowOf(list, R.id.recyclerView, SaleBean::getBillNo, billNo), R.id.content);
            }
        });
        waitFor("the bill's customer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return khNm.contentEquals(((TextView) edit.findViewById(R.id.tv_khNm)).getText());
            }
        });
        // on a phone's screen the head, the bill's fields and totals keep their place beside its lines, and so do
        // the words and buttons of a line's 排序 (its column and title show only under a sort by sum or category)
        OfficeTestSupport.assertOnPhone(edit.getWindow().getDecorView(), R.id.head_left, R.id.head_right, R.id.head_right2,
                R.id.head_left2, R.id.tv_no, R.id.tv_khNm, R.id.tv_storage, R.id.tv_time,
                R.id.et_whole_qty, R.id.et_loose_qty, R.id.lv_table_content_left, R.id.lv_table_content_right);
        // each line's cells stand beside its ware, each under its column's title
        OfficeTestSupport.assertBillTableOnPhone(edit);
        edit.mRightAdapter.getView(0, null, edit.mLvTableContentRight).findViewById(R.id.view_table_content_sort).performClick();
        OfficeTestSupport.assertOnPhone(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title,
                R.id.tv_ware_name, R.id.layout_cancel, R.id.layout_reset, R.id.layout_ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_cancel).performClick();

        if (scan != null) {
            edit.sendBroadcast(new Intent(MyBluetoothRingScanDialog.ACTION).putExtra(MyBluetoothRingScanDialog.RESULT, scan));
            waitFor("the scanned ware checked", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return edit.mRightAdapter.getList().stream().anyMatch(w -> Integer.valueOf(1).equals(w.getCheckWare()));
                }
            });
            for (SaleWareBean ware : edit.mRightAdapter.getList()) {
                assertEquals(ware.getWareNm(), "校验椰汁".equals(ware.getWareNm()), Integer.valueOf(1).equals(ware.getCheckWare()));
            }
        }
        click(edit, R.id.head_right);
        clickInDialog("确定");
        waitFor("the submitted check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bill.containsKey("list");
            }
        });
        return sale;
    }

    /** Chooses the tab (again while waiting: choosing the shown tab again does nothing). */
    private static void showTab(SaleActivity sale, SaleTabEnum tab) {
        CommonTabLayout tabs = sale.findViewById(R.id.commonTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.getName().contentEquals(tabs.getTitleView(i).getText())) {
                tabs.getTitleView(i).performClick();
            }
        }
    }
}
