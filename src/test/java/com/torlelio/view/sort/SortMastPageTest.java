/*
 * Exercises the sort-bill screens under Robolectric against the shared backend: bills and their
 * ware lines are seeded into the server's store, the bill page is opened, and each test waits for
 * the asynchronously loaded lists before acting. The second test walks from bill to ware to the
 * sorting screen, checks that its layout fits a phone, submits, and inspects the newest
 * sortListWare record the server stored. Rows are found by value with rowOf rather than by
 * position, since the store is not cleared between tests.
 */
package com.torlelio.view.sort;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.sort.ui.SortMastPageActivity;
import com.torlelio.view.sort.ui.SortMastDoingActivity;
import com.torlelio.view.sort.model.SortMastBean;
import com.torlelio.view.sort.model.SortWareBean;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.assertBillTableOnPhone;
import static com.torlelio.test.OfficeTestSupport.assertOnPhone;
import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlelio.view.ScreenTest.rowOf;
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
        // Starts the shared server once, before any test in the class.
        ScreenTest.startServer();
    }

    @Test
    public void sortBillsAreListed() {
        // Seeded without clearing, so the wait asks only for at least one row.
        seed("sort", "billNo", "FJ-0001", "totalQty", 10, "sortQty", 4, "status", 1);
        final SortMastPageActivity screen = fromMenu(SortMastPageActivity.class);
        waitFor("the listed records", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(screen, R.id.rv_sort) >= 1;
            }
        });
        ScreenTest.settle();
    }

    /**
     * Sorting (stk_sort_fj): a bill's ware opens for sorting with its lines, and the sorted
     * quantities are submitted for the bill's sorting.
     */
    @Test
    public void waresOfABillAreSortedAndSubmitted() {
        seed("sort", "billNo", "FJ-0101", "totalQty", 10, "sortQty", 0, "status", 1);
        for (int i = 0; i < 15; i++) { // more lines than a phone shows
            // All fifteen lines share sortId 31 while outId runs from 41 to 55; the submitted
            // items are later checked for billId 41, the first line's outId.
            seed("sortWare", "mastNo", "FJ-0101", "sortNo", "FJ-0101", "wareId", 951, "wareNm", "分拣苹果", "qty", 10,
                    "sortQty", 0, "sortId", 31, "outId", 41 + i, "bcQty", 10, "beUnit", "B");
        }
        final SortMastPageActivity page = fromMenu(SortMastPageActivity.class);
        waitFor("the bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once rowOf finds a row whose bill number is FJ-0101, at an index
                // of 0 or more.
                return rowOf(page, R.id.rv_sort, SortMastBean::getBillNo, "FJ-0101") >= 0;
            }
        });
        // Clicking the bill's status cell loads its wares into rv_ware_list on this same page, so
        // no new screen is routed here.
        clickRowChild(page, R.id.rv_sort, rowOf(page, R.id.rv_sort, SortMastBean::getBillNo, "FJ-0101"), R.id.tv_status);
        waitFor("the bill's ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(page, R.id.rv_ware_list, SortWareBean::getWareNm, "分拣苹果") >= 0;
            }
        });
        // The ware's status cell is what starts SortMastDoingActivity; route returns that started
        // screen.
        final SortMastDoingActivity doing = route(page, new Runnable() {
            @Override
            public void run() {
                clickRowChild(page, R.id.rv_ware_list, rowOf(page, R.id.rv_ware_list, SortWareBean::getWareNm, "分拣苹果"), R.id.tv_status);
            }
        });
        waitFor("the ware's lines", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView lines = doing.findViewById(R.id.lv_table_content_right);
                // The adapter stays null until the lines load, so it is checked before its count
                // is read.
                return lines.getAdapter() != null && lines.getAdapter().getCount() >= 1;
            }
        });
        // Both the submit button and the line table must lie within the phone's screen, even with
        // fifteen lines.
        assertOnPhone(doing.getWindow().getDecorView(), R.id.head_right, R.id.lv_table_content_right);
        assertBillTableOnPhone(doing);

        // Submission is asynchronous; the server's sortListWare collection fills only once it
        // receives the request.
        click(doing, R.id.head_right);
        waitFor("the submitted sorting", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !BackendServer.store().list("sortListWare").isEmpty();
            }
        });
        List<Map<String, Object>> submitted = BackendServer.store().list("sortListWare");
        // The newest record is the one this submit produced.
        Map<String, Object> sorting = submitted.get(submitted.size() - 1);
        // sortingId carries the seeded sortId 31; items is JSON text whose entries carry each
        // line's outId as billId, with the seeded qty of 10.
        assertEquals("31", String.valueOf(sorting.get("sortingId")));
        String items = String.valueOf(sorting.get("items"));
        assertTrue(items, items.contains("\"billId\":41") && items.contains("\"qty\":10"));
        ScreenTest.settle();
    }
}
