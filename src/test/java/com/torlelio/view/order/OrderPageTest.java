package com.torlelio.view.order;

import android.app.Activity;

import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.order.ui.OrderPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * Orders (dhxd_new): the order page lists the server's orders of the chosen time range.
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
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final OrderPageActivity page = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToOrderPageActivity(host, OrderPageEnum.ORDER, null, "2020-01-01", "2099-12-31");
            }
        });
        waitFor("the orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page, R.id.rv_order) >= 1;
            }
        });
    }
}
