package com.torlelio.view.delivery;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.delivery.ui.DeliveryActivity;
import com.torlelio.view.delivery.ui.DeliveryListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * Delivery (wlpszx_new): the closed deliveries open from the delivery screen and list the
 * server's bills.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void closedDeliveriesAreListed() {
        // The list drops the last row of each page (as PDeliveryList does), so two bills show one.
        seed("deliverBill", "khNm", "配送客户甲", "billNo", "PS-0001", "psState", 5);
        seed("deliverBill", "khNm", "配送客户乙", "billNo", "PS-0002", "psState", 6);
        final DeliveryActivity delivery = fromMenu(DeliveryActivity.class);
        final DeliveryListActivity closed = route(delivery, new Runnable() {
            @Override
            public void run() {
                click(delivery, R.id.head_right);
            }
        });
        waitFor("the closed deliveries", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(closed, R.id.recyclerView) >= 1;
            }
        });
    }
}
