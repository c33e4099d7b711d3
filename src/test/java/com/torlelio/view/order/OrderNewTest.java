package com.torlelio.view.order;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.view.order.ui.OrderPageActivity;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.ui.ChooseWareActivity3;
import com.torlelio.view.step.ui.OrderEditActivity;
import com.torlelio.view.tab.ui.XTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.chooseWare;
import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Orders (dhxd_new): a new order from the order page takes a customer and wares chosen from the
 * goods with their quantities and prices, and is saved to the server, which fills its number and totals.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderNewTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    /**
     * The server fills the saved order: its number, the customer, the total (3 × 30.5 + 2 × 58) on the order list,
     * and its lines and totals when it opens again.
     */
    @Test
    public void newOrderIsListedWithItsNumberAndTotalAndOpensWithItsWares() {
        ScreenTest.grant("dhxd_new", "dhxd_order_new");
        final XTabActivity tab = StartTestUtil.startLoggedIn();
        final OrderPageActivity page = route(tab, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToOrderPageActivity(tab, OrderPageEnum.ORDER, null, null, null);
            }
        });
        final OrderEditActivity edit = route(page, new Runnable() {
            @Override
            public void run() {
                click(page, R.id.tv_bottom_order);
            }
        });
        final CustomerManagerActivity customers = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_khNm);
            }
        });
        waitFor("the customer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = OfficeTestSupport.find(customers.getWindow().getDecorView(), RecyclerView.class);
                return list != null && CustomerTestSupport.listed(list, "西城超市") && StartTestUtil.clickItem(list, "西城超市");
            }
        });
        assertEquals("西城超市", ((TextView) edit.findViewById(R.id.tv_khNm)).getText().toString());
        chooseWare(wares(edit), "矿泉水 550ml", "3", "30.5");
        chooseWare(wares(edit), "苏打饼干", "2", "58");
        waitFor("the chosen wares on the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.mRightAdapter.getList().size() == 2;
            }
        });

        click(edit, R.id.head_right2);
        waitFor("the saved order on the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedOrder() != null && rowOf(page, R.id.rv_order, OrderBean::getOrderNo, (String) savedOrder().get("orderNo")) >= 0;
            }
        });
        final int row = rowOf(page, R.id.rv_order, OrderBean::getOrderNo, (String) savedOrder().get("orderNo"));
        RecyclerView list = page.findViewById(R.id.rv_order);
        OrderBean listed = (OrderBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(row);
        assertTrue(listed.getOrderNo().startsWith("DD"));
        assertEquals("西城超市", listed.getCustomerName());
        assertEquals("207.50", listed.getReceiptAmt());
        assertEquals("未审核", listed.getOrderZt());

        final OrderEditActivity detail = route(page, new Runnable() {
            @Override
            public void run() {
                clickRowChild(page, R.id.rv_order, row, R.id.content);
            }
        });
        waitFor("the order's wares and total", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.mRightAdapter.getList().size() == 2 && "207.5".contentEquals(((TextView) detail.findViewById(R.id.tv_zje)).getText());
            }
        });
        ScreenTest.settle();
    }

    private static ChooseWareActivity3 wares(final OrderEditActivity edit) {
        return route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_table_title_left);
            }
        });
    }

    /** The order that the editor saved for the chosen customer (the seeded 西城超市, id 2). */
    private static Map<String, Object> savedOrder() {
        for (Map<String, Object> order : BackendServer.store().list("order")) {
            if ("2".equals(String.valueOf(order.get("cid"))) && order.get("details") != null) {
                return order;
            }
        }
        return null;
    }
}
