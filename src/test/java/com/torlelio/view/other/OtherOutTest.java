package com.torlelio.view.other;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.other.ui.OtherOutActivity;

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
 * Other out orders (other_out_order): the list shows the server's other-out bills.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherOutTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void otherOutBillsAreListed() {
        seed("jxcSaleOut", "billNo", "QT-0001", "outType", "其它出库", "khNm", "领料部门", "status", -2);
        final OtherOutActivity list = fromMenu(OtherOutActivity.class);
        waitFor("the other-out bills", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list, R.id.rv_order) >= 1;
            }
        });
    }
}
