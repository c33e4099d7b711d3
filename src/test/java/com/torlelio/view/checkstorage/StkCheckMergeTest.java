/*
 * One scenario test for stock checks, driven through ScreenTest helpers with the store read
 * directly through BackendServer.store(). It seeds a warehouse and a ware, starts a check on the
 * 多人 tab, and counts it twice (12 and 7) through countIn. It then ticks both counts in the check's
 * list and merges them from the menu. The merge must mark both counts with status "0" and store
 * one new check whose mergeIds and summed quantity (19) come from them. The manager is then
 * reopened to see where each check is listed. saved(before) returns the newest jxcCheckStockTemp
 * record once the list outgrows before, so before must be read ahead of the action that saves.
 */
package com.torlelio.view.checkstorage;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.checkstorage.model.StkCheckBean;
import com.torlelio.view.checkstorage.ui.StkCheckManagerActivity;
import com.torlelio.view.checkstorage.ui.StkCheckMultipleListActivity;
import com.torlelio.view.checkstorage.ui.StkCheckTabMultipleFragment;
import com.torlelio.view.checkstorage.ui.StkCheckTabSingleFragment;
import com.torlelio.view.checkstorage.ui.XStkCheckActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.clickMenuItem;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.dialogShows;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowChild;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.shownFragment;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Stock checks (kcpd_new): a check started on the 多人 tab is counted twice; its list holds its counts, which are
 * merged from the list's menu into a new single check that sums them; the merged counts are 已合并.
 */
@RunWith(RobolectricTestRunner.class)
public class StkCheckMergeTest {

    @BeforeClass
    public static void startServer() {
        // The backend starts once for the class, before the screens send any request.
        ScreenTest.startServer();
    }

    @Test
    public void checkedBillsAreMerged() {
        seed("webStkStorage", "stkName", "盘点仓丙");
        // One ware with 20 in stock, the only ware the counts below fill in.
        seed("ware", "wareId", 3211, "wareNm", "酱油", "wareDw", "瓶", "stkQty", 20);
        // 多人盘点: a check started in the warehouse, counted twice
        final StkCheckManagerActivity manager = fromMenu(StkCheckManagerActivity.class);
        final View tab = tab2(manager);
        // The first press only shows the batch tip. The second press, after 确定, offers the
        // warehouses.
        tab.findViewById(R.id.sb_bottom_1).performClick();
        clickInDialog("确定");
        // the 批次盘点 tip closes on 确定
        assertFalse(dialogShows("如果是批次盘点，记得在右上角勾选<是否批次>"));
        tab.findViewById(R.id.sb_bottom_1).performClick();
        waitFor("the warehouses", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows("盘点仓丙");
            }
        });
        // Read before the warehouse is picked, so saved returns the check that the pick creates.
        int before = BackendServer.store().list("jxcCheckStockTemp").size();
        clickMenuItem("盘点仓丙");
        final Map<String, Object> started = saved(before);
        waitFor("the started check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(tab, R.id.recyclerView, StkCheckBean::getBillNo, String.valueOf(started.get("billNo"))) >= 0;
            }
        });
        // Two counts of the same started check: 12 and 7, which the merge must sum to 19.
        final Map<String, Object> first = countIn(manager, tab, started, "12");
        final Map<String, Object> second = countIn(manager, tab, started, "7");

        // its list: its own two counts; a count reopens in the warehouse
        final StkCheckMultipleListActivity list = route(manager, new Runnable() {
            @Override
            public void run() {
                clickRowChild(tab, R.id.recyclerView, rowOf(tab, R.id.recyclerView, StkCheckBean::getBillNo, String.valueOf(started.get("billNo"))), R.id.sb_order_list);
            }
        });
        waitFor("the two counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(list, R.id.rv_receiver, StkCheckBean::getBillNo, String.valueOf(first.get("billNo"))) >= 0 && rowOf(list, R.id.rv_receiver, StkCheckBean::getBillNo, String.valueOf(second.get("billNo"))) >= 0;
            }
        });
        // Exactly the two counts of this check, with nothing from other checks.
        assertEquals(2, rows(list, R.id.rv_receiver));
        assertEquals("盘点仓丙", ((TextView) rowChild(list, R.id.rv_receiver, 0, R.id.tv_stkName)).getText().toString());
        assertReopensInItsWarehouse(list, rowChild(list, R.id.rv_receiver, 0, R.id.content));

        clickRowChild(list, R.id.rv_receiver, rowOf(list, R.id.rv_receiver, StkCheckBean::getBillNo, String.valueOf(first.get("billNo"))), R.id.item_iv_cb);
        clickRowChild(list, R.id.rv_receiver, rowOf(list, R.id.rv_receiver, StkCheckBean::getBillNo, String.valueOf(second.get("billNo"))), R.id.item_iv_cb);
        click(list, R.id.head_right);
        // Re-read after both counts are stored, so saved below returns the merged check and not a
        // count.
        before = BackendServer.store().list("jxcCheckStockTemp").size();
        clickMenuItem("合并");
        clickInDialog("确定");

        waitFor("the merged counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // first and second are the stored records themselves, so their status is read as
                // the store changes it.
                return "0".equals(first.get("status")) && "0".equals(second.get("status"));
            }
        });
        final Map<String, Object> merged = saved(before);
        // Ids are joined in tick order, first then second, with a comma and no space.
        assertEquals(first.get("id") + "," + second.get("id"), merged.get("mergeIds"));
        // Compared as strings because the warehouse id may be stored as a number in one record and
        // a string in the other.
        assertEquals(String.valueOf(started.get("stkId")), String.valueOf(merged.get("stkId")));
        Map<String, String> counted = new HashMap<>();
        for (Object line : (List<?>) merged.get("list")) {
            counted.put(String.valueOf(((Map<?, ?>) line).get("wareNm")), String.valueOf(((Map<?, ?>) line).get("qty")));
        }
        // Each merged line keys its quantity by ware name: 12 + 7 gives "19" for the one ware.
        assertEquals("19", counted.get("酱油"));

        // 库存盘点 again: the merged check is a single check of the warehouse; the started check stays on 多人
        final StkCheckManagerActivity again = fromMenu(StkCheckManagerActivity.class);
        // The single tab is looked up without switching tabs, as the one the manager shows on
        // opening.
        final View single = shownFragment(again, StkCheckTabSingleFragment.class);
        waitFor("the merged check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(single, R.id.recyclerView, StkCheckBean::getBillNo, String.valueOf(merged.get("billNo"))) >= 0;
            }
        });
        // Neither the started check nor its counts may appear among the single checks.
        for (Map<String, Object> other : Arrays.asList(started, first, second)) {
            assertEquals(-1, rowOf(single, R.id.recyclerView, StkCheckBean::getBillNo, String.valueOf(other.get("billNo"))));
        }
        int row = rowOf(single, R.id.recyclerView, StkCheckBean::getBillNo, String.valueOf(merged.get("billNo")));
        assertEquals("盘点仓丙", StkCheckTest.text(again, row, R.id.tv_stkName));
        assertReopensInItsWarehouse(again, rowChild(again, R.id.recyclerView, row, R.id.content));
        final View multiple = tab2(again);
        waitFor("the started checks", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(multiple, R.id.recyclerView, StkCheckBean::getBillNo, String.valueOf(started.get("billNo"))) >= 0;
            }
        });
        // On 多人 only the started check remains: the first count and the merged check are absent.
        for (Map<String, Object> other : Arrays.asList(first, merged)) {
            assertEquals(-1, rowOf(multiple, R.id.recyclerView, StkCheckBean::getBillNo, String.valueOf(other.get("billNo"))));
        }
        ScreenTest.settle();
    }

    /** A person's count of the started check (its 盘点 button): answers the stored count. */
    private static Map<String, Object> countIn(StkCheckManagerActivity manager, final View tab, final Map<String, Object> started, String qty) {
        XStkCheckActivity check = route(manager, new Runnable() {
            @Override
            public void run() {
                // sb_add_order on the started check's row opens a new count of it. countAndSubmit
                // enters the quantity for 酱油 and answers the stored count.
                clickRowChild(tab, R.id.recyclerView, rowOf(tab, R.id.recyclerView, StkCheckBean::getBillNo, String.valueOf(started.get("billNo"))), R.id.sb_add_order);
            }
        });
        return StkCheckTest.countAndSubmit(check, "酱油", qty);
    }

    /** The 多人 tab, once it shows. */
    private static View tab2(final StkCheckManagerActivity manager) {
        // Switching tabs attaches the fragment asynchronously, hence the wait before returning it.
        click(manager, R.id.tv_tab2);
        waitFor("the 多人 tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownFragment(manager, StkCheckTabMultipleFragment.class) != null;
            }
        });
        return shownFragment(manager, StkCheckTabMultipleFragment.class);
    }

    /** The check that the stand-in holds once it holds more than before. */
    private static Map<String, Object> saved(final int before) {
        // Polls until the check list has grown past before, then takes its last record as the new
        // one.
        waitFor("the saved check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.store().list("jxcCheckStockTemp").size() > before;
            }
        });
        List<Map<String, Object>> checks = BackendServer.store().list("jxcCheckStockTemp");
        return checks.get(checks.size() - 1);
    }

    /** Taps the row (its content) that opens the check: it shows its warehouse and its wares. */
    private static void assertReopensInItsWarehouse(Activity host, final View content) {
        // Tapping the row's content opens XStkCheckActivity. The check counts as reopened once its
        // wares list has rows and tv_Storage names the seeded warehouse.
        final XStkCheckActivity check = route(host, new Runnable() {
            @Override
            public void run() {
                content.performClick();
            }
        });
        waitFor("the check's wares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(check, R.id.recyclerView) > 0;
            }
        });
        assertEquals("盘点仓丙", ((TextView) check.findViewById(R.id.tv_Storage)).getText().toString());
    }
}
