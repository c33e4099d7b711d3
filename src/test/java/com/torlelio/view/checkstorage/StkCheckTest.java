/*
 * Drives the stock-check screens under Robolectric against the in-process backend. Each test opens
 * the check screen through ActivityManager's route, searches a ware and enters a counted quantity
 * in the dialog. It then taps a save button and reads the saved record back from the store's
 * jxcCheckStockTemp collection. The count helper detects the new record by comparing that
 * collection's size before and after the tap, and returns the list's last element. Tests seed
 * their own warehouses and wares into the shared store, which is started once for the class.
 */
package com.torlelio.view.checkstorage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.checkstorage.model.StkCheckBean;
import com.torlelio.view.checkstorage.ui.StkCheckManagerActivity;
import com.torlelio.view.checkstorage.ui.StkCheckTabSingleFragment;
import com.torlelio.view.checkstorage.ui.XStkCheckActivity;
import com.torlelio.view.customer.CustomerTestSupport;
import com.xm.qwb.searchview.SearchView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.tapOnPhone;
import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.editIn;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowChild;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.shownFragment;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Stock checks (kcpd_new): a single check finds a ware in its warehouse, takes its counted quantity
 * and submits it.
 */
@RunWith(RobolectricTestRunner.class)
public class StkCheckTest {

    /**
     * Runs once before any test, because every test seeds and reads through BackendServer.store().
     */
    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    /**
     * Two single checks, one submitted and one kept: the 单人 list of 库存盘点 shows each with its number, time,
     * warehouse and state, and a check reopens in its warehouse.
     */
    @Test
    public void singleCheckSubmitsTheCountedWare() {
        // The seeded warehouse record carries the id the server assigned; it is read below as
        // stkId, since the route takes it as a string.
        final Map<String, Object> storage = seed("webStkStorage", "stkName", "盘点仓甲");
        // Two wares, so that the submitted check and the kept draft each count a different ware
        // and can be told apart.
        seed("ware", "wareId", 901, "wareNm", "盘点可乐", "wareDw", "箱", "stkQty", 5, "beBarCode", "6900000000901");
        seed("ware", "wareId", 908, "wareNm", "盘点橙汁", "wareDw", "箱", "stkQty", 8, "beBarCode", "6900000000908");
        final String stkId = String.valueOf(storage.get("id"));
        // A new single check opened directly in the seeded warehouse; counting 盘点可乐 as 4 and
        // tapping the submit button must store a record whose isSend is 1.
        final Map<String, Object> record = countAndSubmit(open(StkOrderTypeEnum.ORDER_SINGLE_ADD, null, stkId, "盘点仓甲"), "盘点可乐", "4");
        assertEquals("1", String.valueOf(record.get("isSend")));
        assertEquals(stkId, String.valueOf(record.get("stkId")));
        String wares = String.valueOf(record.get("wareStr"));
        // The wares travel as a JSON string in wareStr, so the name and the quantity are looked
        // for as text, e.g. "qty":"4". The string is also the assertion message.
        assertTrue(wares, wares.contains("盘点可乐") && wares.contains("\"qty\":\"4\""));
        // The second check is saved with the draft button instead, so the list must show it as 暂存
        // rather than 已审批.
        final Map<String, Object> kept = count(open(StkOrderTypeEnum.ORDER_SINGLE_ADD, null, stkId, "盘点仓甲"), "盘点橙汁", "7", R.id.tv_save_draft);

        final StkCheckManagerActivity manager = fromMenu(StkCheckManagerActivity.class);
        // The list loads asynchronously, and row gives a negative index while a bill is absent, so
        // both rows must be present before any index is used.
        waitFor("the two checks", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(manager, record) >= 0 && row(manager, kept) >= 0;
            }
        });
        assertEquals("盘点仓甲", text(manager, row(manager, record), R.id.tv_stkName));
        assertEquals("已审批", text(manager, row(manager, record), R.id.tv_orderZt));
        assertEquals("暂存", text(manager, row(manager, kept), R.id.tv_orderZt));
        assertTrue(text(manager, row(manager, kept), R.id.tv_orderNo).startsWith("PD"));
        // The shown time must equal the checkTimeStr that the server stored for the draft.
        assertEquals(String.valueOf(kept.get("checkTimeStr")), text(manager, row(manager, kept), R.id.tv_orderTime));

        // route runs the click and returns the XStkCheckActivity it started; clicking the content
        // view of the draft's row reopens that draft.
        final XStkCheckActivity reopened = route(manager, new Runnable() {
            @Override
            public void run() {
                clickRowChild(manager, R.id.recyclerView, row(manager, kept), R.id.content);
            }
        });
        // The reopened draft lists only the one ware counted in it, which also shows that its
        // stored wares were loaded.
        waitFor("the kept check's ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(reopened, R.id.recyclerView) == 1;
            }
        });
        assertEquals("盘点仓甲", ((TextView) reopened.findViewById(R.id.tv_Storage)).getText().toString());
        // Lets outstanding answers land in this test rather than in the next one.
        ScreenTest.settle();
    }

    /**
     * Row index of a check in the shown single-person tab, found by matching
     * StkCheckBean.getBillNo against the check's stored billNo.
     */
    private static int row(StkCheckManagerActivity manager, Map<String, Object> check) {
        return rowOf(shownFragment(manager, StkCheckTabSingleFragment.class), R.id.recyclerView, StkCheckBean::getBillNo, String.valueOf(check.get("billNo")));
    }

    /**
     * Text of the child with the given id in one row of the activity's recyclerView;
     * package-visible so other tests can read rows the same way.
     */
    static String text(Activity activity, int row, int id) {
        return ((TextView) rowChild(activity, R.id.recyclerView, row, id)).getText().toString();
    }

    /**
     * 单人盘点 → new check: it opens with no warehouse, and a tap on the warehouse row (where its hint shows on a
     * phone) chooses one, which shows there; a tap on 提交 submits the check.
     */
    @Test
    public void newCheckCountsInTheChosenWarehouse() {
        // The warehouse is seeded first so that the chooser opened below can list it.
        final Map<String, Object> storage = seed("webStkStorage", "stkName", "盘点仓乙");
        seed("ware", "wareId", 905, "wareNm", "盘点雪碧", "wareDw", "箱", "stkQty", 6, "beBarCode", "6900000000905");
        // Opened with neither a check id nor a warehouse, so the warehouse field starts empty and
        // shows its hint.
        final XStkCheckActivity check = open(StkOrderTypeEnum.ORDER_SINGLE_ADD, null, null);
        TextView tvStorage = check.findViewById(R.id.tv_Storage);
        assertEquals("选择仓库", String.valueOf(tvStorage.getHint()));
        // Tapping the warehouse field in the window's decor view opens the warehouse chooser as a
        // dialog.
        tapOnPhone(check.getWindow().getDecorView(), tvStorage);
        waitFor("the warehouses", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScreenTest.dialogShows("盘点仓乙");
            }
        });
        // The chooser is the latest dialog; the warehouse name is found anywhere under its decor
        // view and tapped, which must fill the field with that name.
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapOnPhone(chooser, CustomerTestSupport.findText(chooser, "盘点仓乙"));
        assertEquals("盘点仓乙", tvStorage.getText().toString());
        // Counting 盘点雪碧 as 5 and submitting must store the chosen warehouse's id as stkId.
        Map<String, Object> record = countAndSubmit(check, "盘点雪碧", "5");
        assertEquals(String.valueOf(storage.get("id")), String.valueOf(record.get("stkId")));
    }

    /** 多人盘点: a person's count is saved under the check that was started (its mastId). */
    @Test
    public void personsCountIsSavedUnderTheStartedCheck() {
        seed("ware", "wareId", 907, "wareNm", "盘点芬达", "wareDw", "箱", "stkQty", 3, "beBarCode", "6900000000907");
        // Multi-person check: "77" goes in as the id of the started check and "3" as the warehouse
        // id.
        final XStkCheckActivity check = open(StkOrderTypeEnum.ORDER_SEND_MULTIPLE_ADD, "77", "3");
        Map<String, Object> record = countAndSubmit(check, "盘点芬达", "2");
        // The person's record points at the started check through mastId but gets an id of its
        // own, so the two must differ.
        assertEquals("77", String.valueOf(record.get("mastId")));
        assertNotEquals("77", String.valueOf(record.get("id")));
    }

    /**
     * Same route without a warehouse name.
     */
    private static XStkCheckActivity open(final StkOrderTypeEnum type, final String id, final String stkId) {
        return open(type, id, stkId, null);
    }

    /**
     * Builds a plain host activity and returns the XStkCheckActivity that the ActivityManager
     * route starts from it. id selects an existing check, and stkId and stkName preselect a
     * warehouse; any of them may be null.
     */
    private static XStkCheckActivity open(final StkOrderTypeEnum type, final String id, final String stkId, final String stkName) {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToStkCheckActivity(host, type, null, id, null, stkId, stkName);
            }
        });
    }

    /** Finds the ware, counts it and submits the check; answers the stored check. */
    static Map<String, Object> countAndSubmit(final XStkCheckActivity check, String wareNm, String qty) {
        // tv_head_right is the submit button; count is also called with the draft button.
        return count(check, wareNm, qty, R.id.tv_head_right);
    }

    /** Finds the ware, counts it and saves the check with a tap on the button's word (提交 or 暂存); answers the stored check. */
    private static Map<String, Object> count(final XStkCheckActivity check, String wareNm, String qty, int button) {
        ((SearchView) check.findViewById(R.id.searchView)).getEditText().setText(wareNm);
        // The search must narrow the ware list to exactly one row, which the wait below requires;
        // a name shared by several wares would never satisfy it.
        click(check, R.id.tv_search_ware);
        waitFor("the found ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(check, R.id.recyclerView) == 1;
            }
        });
        // Tapping the found row opens an AlertDialog for the quantity. Its edit text takes the
        // count, the positive button confirms it, and the main looper runs so the count is applied
        // before saving.
        clickRow(check, R.id.recyclerView, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editIn(dialog).setText(qty);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The size before the tap is the baseline; the save is recognised only by the collection
        // growing past it.
        final int before = BackendServer.store().list("jxcCheckStockTemp").size();
        tapOnPhone(check.getWindow().getDecorView(), check.findViewById(button));
        waitFor("the submitted check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.store().list("jxcCheckStockTemp").size() > before;
            }
        });
        // The new record is taken as the last element, so this relies on the store appending
        // records in order.
        List<Map<String, Object>> saved = BackendServer.store().list("jxcCheckStockTemp");
        return saved.get(saved.size() - 1);
    }

    /**
     * A ware that is found but never counted: tapping head_right must add nothing to
     * jxcCheckStockTemp.
     */
    @Test
    public void checkWithoutCountedWareIsNotSubmitted() throws InterruptedException {
        seed("ware", "wareId", 903, "wareNm", "未盘点雪饼", "wareDw", "袋", "stkQty", 2, "beBarCode", "6900000000903");
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final XStkCheckActivity check = route(host, new Runnable() {
            @Override
            public void run() {
                // A single check opened straight into a warehouse given by id "4" and its name.
                ActivityManager.getInstance().jumpToStkCheckActivity(host, StkOrderTypeEnum.ORDER_SINGLE_ADD, null, null, null, "4", "分仓");
            }
        });
        ((SearchView) check.findViewById(R.id.searchView)).getEditText().setText("未盘点雪饼");
        click(check, R.id.tv_search_ware);
        waitFor("the found ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(check, R.id.recyclerView) == 1;
            }
        });
        int before = BackendServer.store().list("jxcCheckStockTemp").size();
        // This taps head_right, where count taps tv_head_right. The sleep and the looper idle then
        // give any request time to reach the store before the sizes are compared.
        click(check, R.id.head_right);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(before, BackendServer.store().list("jxcCheckStockTemp").size());
    }
}
