package com.torlelio.view.sale;

import android.app.Activity;

import com.talvatec.qiweibao.R;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.sale.ui.SaleActivity;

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
        seed("jxcSaleOut", "billNo", "XSFP-0001", "khNm", "柜台客户甲", "outType", "销售出库", "status", -2);
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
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
    }
}
