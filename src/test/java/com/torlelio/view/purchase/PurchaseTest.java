package com.torlelio.view.purchase;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.purchase.ui.PurchaseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * Purchases (purchase_order_native): the purchase list shows the server's purchase bills.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void purchasesAreListed() {
        seed("purchase", "billNo", "CG-0001", "proName", "供应商甲", "inType", "采购入库", "status", -2);
        final PurchaseActivity screen = fromMenu(PurchaseActivity.class);
        waitFor("the listed records", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(screen, R.id.rv_order) >= 1;
            }
        });
    }
}
