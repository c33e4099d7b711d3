package com.zenmelio.cashier;

import android.app.Activity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.order.customer.ui.CustomerManagerActivity;
import com.zenmelio.cashier.order.ui.OrderPageActivity;
import com.torlelio.view.customer.ui.SelfOrderingActivity;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.audit.ui.AuditModelActivity;
import com.torlelio.common.TypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.torlelio.view.customer.CustomerTestSupport.add;
import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.shows;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

/**
 * 收银模块：从应用菜单（cashier、self_ordering）打开收银订单页和自助下单客户页，显示服务器上的记录；收银的客户选择
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h2000dp")
public class CashierJobTest {

    @Before
    public void setUp() {
        CustomerTestSupport.signIn();
    }

    @Test
    public void orderPageListsTheCashierOrders() {
        add("posOrder", "orderNo", "POS20261217001", "customerName", "散客", "createName", "张三",
                "createDate", "2026-12-17 10:00", "amount", 12.5, "totalQty", 2, "orderStatus", 1, "orderState", "已收款");
        Activity host = host();
        ActivityManager.getInstance().jumpToOrderPageActivityNew(host, null, null);
        OrderPageActivity page = open(host, OrderPageActivity.class);
        assertTrue(waitUntil(() -> shows(page, "POS20261217001")));
    }

    @Test
    public void customerChooserListsTheCustomers() {
        Activity host = host();
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToClientManagerActivity(host, OrderTypeEnum.ORDER_CAR_ADD);
        CustomerManagerActivity chooser = open(host, CustomerManagerActivity.class);
        assertTrue(waitUntil(() -> shows(chooser, "东门便利店")));
    }

    @Test
    public void selfOrderingMenuListsTheSelfOrderingCustomers() {
        add("selfOrdering", "khNm", "西街小卖部", "terminalStatus", true, "mobile", "13500001111");
        Activity host = host();
        ActivityManager.getInstance().jumpSelfOrderingActivity(host, 0);
        SelfOrderingActivity page = open(host, SelfOrderingActivity.class);
        assertTrue(waitUntil(() -> shows(page, "西街小卖部")));
    }

    @Test
    public void auditModelRouteOpensTheAppsAuditForm() {
        AuditModelBean model = new AuditModelBean();
        model.setId(7);
        model.setName("通用审批");
        Activity host = host();
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToAuditModelActivity(host, TypeEnum.ADD, model, null, "42", null, true);
        AuditModelActivity form = open(host, AuditModelActivity.class);
        assertTrue(waitUntil(() -> shows(form, "特价单流程审批")));
    }
}
