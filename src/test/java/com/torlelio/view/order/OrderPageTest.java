package com.torlelio.view.order;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.audit.ui.AuditModelActivity;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.order.ui.OrderPageActivity;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.widget.MyCarCollectionDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowChild;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders (dhxd_new): the order page lists the server's orders of the chosen time range and takes
 * an order's payment.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPageTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void ordersAreListed() {
        seed("order", "khNm", "订单客户甲", "orderNo", "DD-0001", "orderZt", "未审核", "orderStatus", 1, "redMark", 0);
        final OrderPageActivity page = openPage();
        waitFor("the orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page, R.id.rv_order) >= 1;
            }
        });
    }

    /**
     * 收款 on an audited order: the dialog takes part of the rest amount into the company's cash account, and the order
     * reopens partly collected with the rest left.
     */
    @Test
    public void auditedOrderIsCollected() {
        final Map<String, Object> order = seed("order", "khNm", "收款客户甲", "customerName", "收款客户甲", "orderNo", "DD-0301", "orderZt", "审核",
                "orderStatus", 1, "redMark", 0, "orderAmount", "80", "restAmt", 80, "hasTempCollectionBtn", true, "hasAuditCollectionBtn", true);
        final OrderPageActivity page = openPage();
        waitFor("the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(page, R.id.rv_order, OrderBean::getOrderNo, "DD-0301") >= 0;
            }
        });
        clickRowChild(page, R.id.rv_order, rowOf(page, R.id.rv_order, OrderBean::getOrderNo, "DD-0301"), R.id.tv_collect_money);
        final Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(MyCarCollectionDialog.class::isInstance).findFirst().get();
        waitFor("the cash account", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "现金".contentEquals(((TextView) dialog.findViewById(R.id.tv_account)).getText());
            }
        });
        ((TextView) dialog.findViewById(R.id.et_money)).setText("30");
        dialog.findViewById(R.id.view_ok).performClick();
        waitFor("the stored collection", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.store().list("orderRec").stream().anyMatch(r -> String.valueOf(order.get("id")).equals(String.valueOf(r.get("orderId"))));
            }
        });
        assertEquals("30", BackendServer.store().list("orderRec").stream()
                .filter(r -> String.valueOf(order.get("id")).equals(String.valueOf(r.get("orderId")))).findFirst().get().get("recAmt"));
        final OrderPageActivity reopened = openPage();
        waitFor("the partly collected order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int row = rowOf(reopened, R.id.rv_order, OrderBean::getOrderNo, "DD-0301");
                return row >= 0 && "部分收款".contentEquals(((TextView) rowChild(reopened, R.id.rv_order, row, R.id.tv_collection_state)).getText());
            }
        });
        assertEquals("50.00", order.get("restAmt"));
        ScreenTest.settle();
    }

    /** A special-price order of one's own goes to the company's special-price approval flow, whose approver gets the check. */
    @Test
    public void specialPriceOrderOpensItsApprovalFlow() {
        OfficeTestSupport.signIn();
        seed("order", "khNm", "特价客户甲", "orderNo", "TJ-0301", "orderZt", "未审核", "orderStatus", 0, "redMark", 0,
                "orderLb", "特价单", "createId", SPUtils.getID());
        final OrderPageActivity page = openPage();
        waitFor("the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(page, R.id.rv_order, OrderBean::getOrderNo, "TJ-0301") >= 0;
            }
        });
        // the flow opens once the page has the company's special-price flow (asked for on opening)
        waitFor("the approval flow", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                clickRowChild(page, R.id.rv_order, rowOf(page, R.id.rv_order, OrderBean::getOrderNo, "TJ-0301"), R.id.tv_look_audit);
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        final AuditModelActivity flow = route(page, new Runnable() {
            @Override
            public void run() {
            }
        });
        assertEquals("特价单审批", ((AuditModelBean) flow.getIntent().getSerializableExtra("shenpiModel")).getName());
        waitFor("the flow's approver", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "特价单审批流程".contentEquals(((TextView) flow.findViewById(R.id.tv_audit_zdy_name)).getText());
            }
        });
        click(flow, R.id.head_right);
        waitFor("the approver's check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.store().list("check").stream().anyMatch(c -> "2".equals(String.valueOf(c.get("checkMemberId")))
                        && String.valueOf(c.get("title")).endsWith("-特价单流程申请"));
            }
        });
        ScreenTest.settle();
    }

    private static OrderPageActivity openPage() {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToOrderPageActivity(host, OrderPageEnum.ORDER, null, "2020-01-01", "2099-12-31");
            }
        });
    }
}
