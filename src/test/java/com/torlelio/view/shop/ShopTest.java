/*
 * Drives the shop screens under Robolectric against a local backend: each test seeds records into
 * the server's store, opens a screen through fromMenu, and polls with waitFor until the
 * asynchronously loaded list or page reflects them. Screens reached by a click are captured with
 * route, which hands back the started activity of the expected type. The server is shared and its
 * data persists across tests, so the tests that count exact rows first clear the shopOrder
 * collection. Results are checked both on the views and on the server's stored maps.
 */
package com.torlelio.view.shop;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.shop.ui.ShopActivity;
import com.torlelio.view.shop.ui.ShopNoPrintActivity;
import com.torlelio.view.shop.ui.ShopOrderListActivity;
import com.torlelio.view.shop.ui.ShopStepActivity;
import com.torlelio.view.web.ui.WebX5Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * My data (wdsj_new): the shop orders list the server's orders, and one opens with its customer
 * and receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Runs once for the whole class, before any test; every test here seeds into and reads from
     * this one server.
     */
    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void shopOrderOpensFromTheList() {
        // Nothing is cleared first, so orders seeded earlier may be listed too; the test relies on
        // this newest seed ending up as the last row.
        seed("shopOrder", "khNm", "商城客户丙", "orderNo", "SC-0001", "orderZt", "未审核", "shr", "收货人丙");
        final ShopActivity menu = fromMenu(ShopActivity.class);
        final ShopOrderListActivity list = route(menu, new Runnable() {
            @Override
            public void run() {
                click(menu, R.id.view_shop_order);
            }
        });
        // The list loads asynchronously, so rows are polled until at least one exists before any
        // row is indexed.
        waitFor("the shop orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list, R.id.recyclerView) > 0;
            }
        });

        // With three listed rows, for example, this is index 2, the row expected to hold SC-0001.
        final int last = rows(list, R.id.recyclerView) - 1;
        final ShopStepActivity order = route(list, new Runnable() {
            @Override
            public void run() {
                clickRowChild(list, R.id.recyclerView, last, R.id.content);
            }
        });
        waitFor("the order's customer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contentEquals compares against whatever CharSequence getText returns, without
                // needing it to be a String.
                return "商城客户丙".contentEquals(((TextView) order.findViewById(R.id.tv_khNm)).getText());
            }
        });
        ScreenTest.settle();
    }

    /** My data: 进入商城 opens the company's shop, at the address that the server answers, in a web page. */
    @Test
    public void enteringTheMallOpensTheShopsAddress() {
        CustomerTestSupport.signIn();
        final ShopActivity menu = fromMenu(ShopActivity.class);
        click(menu, R.id.view_shop_mall);
        waitFor("the shop's page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity only looks at the started intent without consuming it,
                // so getNextStartedActivity below can still take it.
                return shadowOf(menu).peekNextStartedActivity() != null;
            }
        });
        Intent web = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebX5Activity.class.getName(), web.getComponent().getClassName());
        // The expected address joins the running server's base address, as returned by
        // BackendServer.start(), with the fixed mall path.
        assertEquals(BackendServer.start() + "/mall/1/index.html", web.getStringExtra("url"));
    }

    /**
     * Walk-and-print (ldddzddy): the unprinted orders are listed, a printed one is not, and an
     * order whose printing is cancelled leaves the list.
     */
    @Test
    public void unprintedOrdersAreListedAndCancelled() {
        // Clearing first makes the exact counts below hold whatever other tests have seeded.
        BackendServer.store().list("shopOrder").clear();
        // Only the printCount 0 order should be listed; the returned map is kept so its printCount
        // can be read back after the cancel.
        final Map<String, Object> unprinted = seed("shopOrder", "khNm", "未打印客户", "orderNo", "SC-0101", "orderZt", "审核", "printCount", 0);
        seed("shopOrder", "khNm", "已打印客户", "orderNo", "SC-0102", "orderZt", "审核", "printCount", 1);
        final ShopNoPrintActivity print = fromMenu(ShopNoPrintActivity.class);
        waitFor("the unprinted order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(print, R.id.recyclerView) == 1;
            }
        });

        // Row 0 is the only row here; its cancel control asks for confirmation, which
        // clickInDialog answers with 确定.
        clickRowChild(print, R.id.recyclerView, 0, R.id.tv_cancel);
        clickInDialog("确定");
        waitFor("the order to leave the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(print, R.id.recyclerView) == 0;
            }
        });
        // The cancel is expected to leave printCount at -1 on the seeded record; String.valueOf
        // lets this compare whether the value is stored as a number or a string.
        assertEquals("-1", String.valueOf(unprinted.get("printCount")));
        ScreenTest.settle();
    }

    /** Walk-and-print: ticking each unprinted order ticks 全选 as well. */
    @Test
    public void tickingEachUnprintedOrderTicksAll() {
        // Cleared so that exactly these two orders are listed.
        BackendServer.store().list("shopOrder").clear();
        seed("shopOrder", "khNm", "勾选客户甲", "orderNo", "SC-0201", "orderZt", "审核", "printCount", 0);
        seed("shopOrder", "khNm", "勾选客户乙", "orderNo", "SC-0202", "orderZt", "审核", "printCount", 0);
        final ShopNoPrintActivity print = fromMenu(ShopNoPrintActivity.class);
        waitFor("the unprinted orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(print, R.id.recyclerView) == 2;
            }
        });

        // After ticking one of the two rows, 全选 must still be unticked; only ticking the second
        // makes every row ticked.
        clickRowChild(print, R.id.recyclerView, 0, R.id.cb);
        assertFalse(((CheckBox) print.findViewById(R.id.cb_all)).isChecked());
        clickRowChild(print, R.id.recyclerView, 1, R.id.cb);
        assertTrue(((CheckBox) print.findViewById(R.id.cb_all)).isChecked());
        ScreenTest.settle();
    }
}
