/*
 * Drives the warehouse screens under Robolectric against the shared backend: each test seeds
 * storehouse records, opens a list screen and waits for its asynchronous rows. Where a bill is
 * needed, it opens the newest one by clicking the last row. The arrange test enters a place
 * through a dialog's text field and reads back the stored storehouseArrange record. The out-bill
 * test watches for the saved remark in the seeded map itself. The place search must narrow two
 * seeded wares to one.
 */
package com.torlelio.view.storehouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.storehouse.ui.StorehouseActivity;
import com.torlelio.view.storehouse.ui.StorehouseArrangeActivity;
import com.torlelio.view.storehouse.ui.StorehouseInListActivity;
import com.torlelio.view.storehouse.ui.StorehouseOutActivity;
import com.torlelio.view.storehouse.ui.StorehouseOutListActivity;
import com.torlelio.view.storehouse.ui.StorehouseWareListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.editIn;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Warehouse (kwgl_new): an in bill from the in list is arranged into a storehouse place and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class StorehouseTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared server once, before any test in the class.
        com.torlelio.view.ScreenTest.startServer();
    }

    @Test
    public void inBillIsArrangedIntoAPlace() {
        // The bill's goods travel as JSON text under list; its single ware gives the one row the
        // arrange screen must show.
        seed("storehouseIn", "billNo", "RK-SH-001", "stkName", "主仓", "stkId", 3,
                "list", "[{\"wareId\":7,\"wareNm\":\"矿泉水\",\"qty\":12,\"unitName\":\"箱\"}]");
        final StorehouseActivity menu = fromMenu(StorehouseActivity.class);
        final StorehouseInListActivity inList = route(menu, new Runnable() {
            @Override
            public void run() {
                click(menu, R.id.view_storehouse_in);
            }
        });
        waitFor("the in bills", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(inList, R.id.recyclerView) > 0;
            }
        });

        final StorehouseArrangeActivity arrange = route(inList, new Runnable() {
            @Override
            public void run() {
                // The last row is opened, relying on the newest seeded bill being listed last,
                // since the store is not cleared.
                clickRow(inList, R.id.recyclerView, rows(inList, R.id.recyclerView) - 1);
            }
        });
        waitFor("the in bill's goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(arrange, R.id.rv_right) == 1;
            }
        });
        // The bill's stkName must appear as the storage.
        assertEquals("主仓", ((TextView) arrange.findViewById(R.id.tv_storage)).getText().toString());

        click(arrange, R.id.tv_storehouse);
        // Clicking the place field opens an AlertDialog, and editIn finds its text field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText place = editIn(dialog);
        place.setText("A-01-02");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the positive button's action apply the place before the
        // save is clicked.
        ShadowLooper.idleMainLooper();
        click(arrange, R.id.head_right);

        waitFor("the saved arrangement", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !BackendServer.store().list("storehouseArrange").isEmpty();
            }
        });
        List<Map<String, Object>> saved = BackendServer.store().list("storehouseArrange");
        // The newest arrangement must carry the typed place and the bill's ware in its list.
        Map<String, Object> record = saved.get(saved.size() - 1);
        assertEquals("A-01-02", record.get("storehouseName"));
        assertTrue(String.valueOf(record.get("list")).contains("矿泉水"));
        ScreenTest.settle();
    }

    /** Warehouse (kwgl_ccd_new): an out bill opens from the out list with its picked goods and keeps its new remark. */
    @Test
    public void outBillOpensAndKeepsItsRemark() {
        // Here list is a parsed fastjson array rather than JSON text; the map returned by seed is
        // kept because the save is expected to write remarks into it.
        final Map<String, Object> bill = seed("storehouseOut", "billNo", "CK-SH-001", "stkName", "主仓", "khNm", "出库客户甲",
                "list", com.alibaba.fastjson.JSON.parseArray("[{\"wareNm\":\"出库饮料\",\"storehouseName\":\"B-02\",\"qty\":6,\"unitName\":\"箱\"}]"));
        final StorehouseOutListActivity list = fromMenu(StorehouseOutListActivity.class);
        waitFor("the out bills", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list, R.id.recyclerView) > 0;
            }
        });
        final StorehouseOutActivity out = route(list, new Runnable() {
            @Override
            public void run() {
                clickRow(list, R.id.recyclerView, rows(list, R.id.recyclerView) - 1);
            }
        });
        waitFor("the bill's goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(out, R.id.rv_right) == 1;
            }
        });
        // The opened bill must be the seeded CK-SH-001.
        assertEquals("CK-SH-001", ((TextView) out.findViewById(R.id.tv_bill_no)).getText().toString());

        ((EditText) out.findViewById(R.id.et_remark)).setText("已拣货");
        click(out, R.id.head_right);
        waitFor("the kept remark", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the seeded map itself, which must carry the typed remark once the save is
                // handled.
                return "已拣货".equals(bill.get("remarks"));
            }
        });
        ScreenTest.settle();
    }

    /** Warehouse (kwgl_ware_new): the goods by place narrow to the searched place. */
    @Test
    public void goodsByPlaceNarrowToTheSearchedPlace() {
        // Two wares at different places: searching C-07 should match C-07-01 but not D-02-03.
        seed("storehouseWare", "wareNm", "库位可乐", "storehouseName", "C-07-01", "stkName", "主仓", "qty", 30, "unitName", "箱");
        seed("storehouseWare", "wareNm", "库位雪碧", "storehouseName", "D-02-03", "stkName", "主仓", "qty", 12, "unitName", "箱");
        final StorehouseWareListActivity wares = fromMenu(StorehouseWareListActivity.class);
        waitFor("the goods by place", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least two rows, since both seeds must be listed before searching.
                return rows(wares, R.id.recyclerView) >= 2;
            }
        });
        ((EditText) wares.findViewById(R.id.et_search)).setText("C-07");
        // The typed text takes effect when tv_search is clicked, and the list must then shrink to
        // the single C-07-01 ware.
        click(wares, R.id.tv_search);
        waitFor("the searched place's goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(wares, R.id.recyclerView) == 1;
            }
        });
    }
}
