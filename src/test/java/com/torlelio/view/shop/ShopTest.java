package com.torlelio.view.shop;

import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.shop.ui.ShopActivity;
import com.torlelio.view.shop.ui.ShopOrderListActivity;
import com.torlelio.view.shop.ui.ShopStepActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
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

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void shopOrderOpensFromTheList() {
        seed("shopOrder", "khNm", "商城客户丙", "orderNo", "SC-0001", "orderZt", "未审核", "shr", "收货人丙");
        final ShopActivity menu = fromMenu(ShopActivity.class);
        final ShopOrderListActivity list = route(menu, new Runnable() {
            @Override
            public void run() {
                click(menu, R.id.view_shop_order);
            }
        });
        waitFor("the shop orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list, R.id.recyclerView) > 0;
            }
        });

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
                return "商城客户丙".contentEquals(((TextView) order.findViewById(R.id.tv_khNm)).getText());
            }
        });
    }
}
