/*
 * Audits an order from the order page with a started backend. The server starts once for the
 * class. The test grants the audit right and seeds an unaudited order, then opens the order page
 * from a logged-in tab screen over a wide date range. It taps the row's audit button and confirms
 * in the dialog. It then polls the seeded record map itself until orderStatus becomes 1, which
 * relies on seed returning the live stored map. Reopening the page must show the collect button on
 * that row.
 */
package com.torlelio.view.order;

import android.view.View;

import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.order.ui.OrderPageActivity;
import com.torlelio.view.tab.ui.XTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowChild;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Orders (dhxd_new): a user who holds the audit right audits an unaudited order from the order
 * page, and the server keeps it audited, to be collected.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAuditTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void orderIsAuditedFromThePage() {
        // Without the dhxd.btn.audit right granted here, the row would not offer tv_audit.
        ScreenTest.grant("dhxd_new", "dhxd.btn.audit");
        // The createDate of 2024-05-01 falls inside the 2020 to 2099 range passed when the page
        // opens, so the order is listed.
        final Map<String, Object> order = seed("order", "khNm", "审核客户甲", "orderNo", "DD-0101", "orderZt", "未审核",
                "orderStatus", 0, "redMark", 0, "orderAmount", "80.00", "restAmt", "80.00", "createDate", "2024-05-01 10:00:00");
        final XTabActivity tab = StartTestUtil.startLoggedIn();
        final OrderPageActivity page = route(tab, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToOrderPageActivity(tab, OrderPageEnum.ORDER, null, "2020-01-01", "2099-12-31");
            }
        });
        waitFor("the orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page, R.id.rv_order) >= 1;
            }
        });
        // The row is found by order number, since other seeded orders may share the list.
        clickRowChild(page, R.id.rv_order, rowOf(page, R.id.rv_order, OrderBean::getOrderNo, "DD-0101"), R.id.tv_audit);
        clickInDialog("确定");
        waitFor("the audited order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf lets the check pass whether the server stores the status as a
                // number or a string.
                return "1".equals(String.valueOf(order.get("orderStatus")));
            }
        });
        assertEquals("审核", order.get("orderZt"));
        // reopened, the audited order offers 收款
        final OrderPageActivity reopened = route(tab, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToOrderPageActivity(tab, OrderPageEnum.ORDER, null, "2020-01-01", "2099-12-31");
            }
        });
        waitFor("收款 on the audited order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rowOf returns -1 until the reopened list has loaded, so the visibility is only
                // read for a found row.
                int row = rowOf(reopened, R.id.rv_order, OrderBean::getOrderNo, "DD-0101");
                return row >= 0 && rowChild(reopened, R.id.rv_order, row, R.id.tv_collect_money).getVisibility() == View.VISIBLE;
            }
        });
        ScreenTest.settle();
    }
}
