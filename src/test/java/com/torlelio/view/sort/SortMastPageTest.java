package com.torlelio.view.sort;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.sort.ui.SortMastPageActivity;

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
 * Attachments (stk_sort_fj): the sort bills list the server's bills.
 */
@RunWith(RobolectricTestRunner.class)
public class SortMastPageTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void sortBillsAreListed() {
        seed("sort", "billNo", "FJ-0001", "totalQty", 10, "sortQty", 4, "status", 1);
        final SortMastPageActivity screen = fromMenu(SortMastPageActivity.class);
        waitFor("the listed records", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(screen, R.id.rv_sort) >= 1;
            }
        });
    }
}
