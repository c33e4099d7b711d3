/*
 * Drives the purchase bill and purchase order screens in Robolectric against the local backend,
 * seeding records with seed and polling with waitFor while lists and bills load. Two tests reopen
 * a kept draft, swap its sender for a supplier through chooseSupplier, and check the seeded map,
 * which the backend updates in place on save. Two create new documents and read back what the
 * server filled in, from the store and from the list's adapter. chooseSupplier takes any Activity,
 * so it serves both editors, and before searching it waits until no request is still in flight.
 */
package com.torlelio.view.purchase;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.common.ObjectEnum;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.object.ui.ChooseObjectActivity;
import com.torlelio.view.object.ui.ObjectProviderFragment;
import com.torlelio.view.purchase.model.PurchaseNewBean;
import com.torlelio.view.purchase.model.PurchaseOrderBean;
import com.torlelio.view.purchase.ui.PurchaseActivity;
import com.torlelio.view.purchase.ui.PurchaseEditActivity;
import com.torlelio.view.purchase.ui.PurchaseOrderActivity;
import com.torlelio.view.purchase.ui.PurchaseOrderEditActivity;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.assertBillTableOnPhone;
import static com.torlelio.test.OfficeTestSupport.assertOnPhone;
import static com.torlelio.view.ScreenTest.addWare;
import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickMenuItem;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.dialogShows;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.shownFragment;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Purchases: a kept purchase bill (purchase_order_native) or a kept purchase order
 * (web.purchase_order) opens from its list, takes a supplier chosen from the suppliers, and is
 * saved with it as a supplier (type 0).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseEditTest {

    @BeforeClass
    public static void startServer() {
        // Starts the backend once for the whole class, before any test logs in.
        ScreenTest.startServer();
    }

    @Test
    public void keptBillIsSavedWithTheChosenSupplier() {
        // Every test starts logged in before it opens a screen.
        StartTestUtil.startLoggedIn();
        // A kept purchase bill (status -2) whose sender is a financial unit, with 20 identical
        // lines of 5 × 40, more than a phone shows.
        final Map<String, Object> bill = seed("purchase", "billNo", "CG-0301", "proName", "旧发货单位", "proId", 5,
                "proType", ObjectEnum.O_FIN_UNIT.getType(), "stkId", 3, "stkName", "主仓", "status", -2, "inType", "采购入库",
                "billTime", "1700000000000",
                "subDTOList", JSON.parseArray("[" + String.join(",", Collections.nCopies(20, "{\"id\":\"1\",\"wareId\":7,\"wareNm\":\"进货大米\",\"qty\":\"5\",\"price\":\"40\",\"unitName\":\"袋\",\"beUnit\":\"B\",\"inTypeCode\":10001,\"inTypeName\":\"正常采购\"}")) + "]"));
        // The supplier is seeded as a customer record; the suppliers' tab finds it by name, and
        // its id is what proId must become.
        final Map<String, Object> supplier = seed("customer", "khNm", "进货供应商戊");
        final PurchaseActivity list = fromMenu(PurchaseActivity.class);
        waitFor("the kept bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the list's first load to contain the kept bill.
                return rowOf(list, R.id.rv_order, PurchaseNewBean::getBillNo, "CG-0301") >= 0;
            }
        });
        final PurchaseEditActivity edit = route(list, new Runnable() {
            @Override
            public void run() {
                // The row's content child opens the editor.
                clickRowChild(list, R.id.rv_order, rowOf(list, R.id.rv_order, PurchaseNewBean::getBillNo, "CG-0301"), R.id.content);
            }
        });
        // Waits for the bill to reach the editor, so the pick below is not raced by the load.
        waitFor("the bill's sender", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "旧发货单位".contentEquals(((TextView) edit.findViewById(R.id.tv_khNm)).getText());
            }
        });
        // on a phone, with more lines than fit: the sender and 提交 keep their place
        assertOnPhone(edit.getWindow().getDecorView(), R.id.tv_khNm, R.id.head_right);

        chooseSupplier(edit, "进货供应商戊");

        // head_right submits; the backend writes the result into the seeded map.
        click(edit, R.id.head_right);
        waitFor("the saved bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "进货供应商戊".equals(bill.get("proName"));
            }
        });
        // Compared as strings, so a number on one side and a string on the other still match.
        assertEquals(String.valueOf(supplier.get("id")), String.valueOf(bill.get("proId")));
        // proType turns from O_FIN_UNIT into O_PROVIDER.
        assertEquals(String.valueOf(ObjectEnum.O_PROVIDER.getType()), String.valueOf(bill.get("proType")));
        // Lets pending work finish before the next test starts.
        ScreenTest.settle();
    }

    @Test
    public void keptOrderIsSavedWithTheChosenSupplier() {
        StartTestUtil.startLoggedIn();
        // A kept purchase order: its lines are under details rather than subDTOList, and its time
        // is a long.
        final Map<String, Object> order = seed("purchaseOrder", "billNo", "CGD-0201", "proName", "旧往来单位", "proId", 5,
                "proType", ObjectEnum.O_FIN_UNIT.getType(), "stkId", 3, "stkName", "主仓", "status", -2, "billTime", 1700000000000L,
                "details", JSON.parseArray("[" + String.join(",", Collections.nCopies(20, "{\"wareId\":7,\"wareNm\":\"采购面粉\",\"qty\":\"4\",\"price\":\"30\",\"unitName\":\"袋\"}")) + "]"));
        final Map<String, Object> supplier = seed("customer", "khNm", "采购供应商丁");
        final PurchaseOrderActivity list = fromMenu(PurchaseOrderActivity.class);
        waitFor("the kept order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(list, R.id.rv_order, PurchaseOrderBean::getBillNo, "CGD-0201") >= 0;
            }
        });
        final PurchaseOrderEditActivity edit = route(list, new Runnable() {
            @Override
            public void run() {
                clickRowChild(list, R.id.rv_order, rowOf(list, R.id.rv_order, PurchaseOrderBean::getBillNo, "CGD-0201"), R.id.content);
            }
        });
        waitFor("the order's supplier", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "旧往来单位".contentEquals(((TextView) edit.findViewById(R.id.tv_khNm)).getText());
            }
        });
        // With 20 lines on a phone, the sender and the save button stay in place.
        assertOnPhone(edit.getWindow().getDecorView(), R.id.tv_khNm, R.id.head_right);
        // each line's cells stand beside its ware, each under its column's title
        assertBillTableOnPhone(edit);

        chooseSupplier(edit, "采购供应商丁");
        // The editor shows the pick before anything is saved.
        assertEquals("采购供应商丁", ((TextView) edit.findViewById(R.id.tv_khNm)).getText().toString());

        click(edit, R.id.head_right);
        waitFor("the saved order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "采购供应商丁".equals(order.get("proName"));
            }
        });
        // Compared as strings for the same reason as in the purchase bill test.
        assertEquals(String.valueOf(supplier.get("id")), String.valueOf(order.get("proId")));
        assertEquals(String.valueOf(ObjectEnum.O_PROVIDER.getType()), String.valueOf(order.get("proType")));
        ScreenTest.settle();
    }

    /**
     * Purchase orders (web.purchase_order): a new order with a supplier, a warehouse and a ware (4 × 30) is saved; the
     * server gives it its bill number, the warehouse's name, the total and the state 暂存, which the list shows.
     */
    @Test
    public void newOrderIsListedWithItsNumberWarehouseTotalAndState() {
        StartTestUtil.startLoggedIn();
        // A supplier and a warehouse for the new order; the ware added below is not seeded here
        // and comes from the backend's own wares.
        seed("customer", "khNm", "入库供应商己");
        seed("webStkStorage", "stkName", "入库主仓", "saleCar", "0");
        final PurchaseOrderActivity list = fromMenu(PurchaseOrderActivity.class);
        final PurchaseOrderEditActivity edit = route(list, new Runnable() {
            @Override
            public void run() {
                // tv_bottom_order opens an empty order editor.
                click(list, R.id.tv_bottom_order);
            }
        });
        chooseSupplier(edit, "入库供应商己");
        // tv_storage opens the warehouse menu, from which the seeded warehouse is picked once it
        // shows.
        click(edit, R.id.tv_storage);
        waitFor("the warehouses", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows("入库主仓");
            }
        });
        clickMenuItem("入库主仓");
        // One line of 4 × 30 = 120, which the list shows as 120.00.
        addWare(edit, "矿泉水 550ml", "4", "30");

        click(edit, R.id.head_right);
        waitFor("the new order on the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The number is the server's, so the new row is found by supplier name.
                return rowOf(list, R.id.rv_order, PurchaseOrderBean::getProName, "入库供应商己") >= 0;
            }
        });
        RecyclerView orders = list.findViewById(R.id.rv_order);
        // Reads the bean behind the row from the list's adapter.
        PurchaseOrderBean order = (PurchaseOrderBean) ((BaseQuickAdapter<?, ?>) orders.getAdapter())
                .getItem(rowOf(list, R.id.rv_order, PurchaseOrderBean::getProName, "入库供应商己"));
        // The server numbers orders with the CGD prefix.
        assertTrue(order.getBillNo().startsWith("CGD"));
        assertEquals("入库主仓", order.getStkName());
        assertEquals("120.00", order.getTotalAmt());
        // A new order is kept as a draft, 暂存.
        assertEquals("暂存", order.getBillStatus());
        ScreenTest.settle();
    }

    /**
     * 采购进货: a new bill of two wares whose rows have no in-type is saved with 正常采购 (10001); the server gives it
     * its number, the warehouse's name and the state 暂存, which the list shows, and it opens again with its wares.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void newBillIsSavedWithTheNormalInType() {
        StartTestUtil.startLoggedIn();
        // Only a supplier is seeded and no warehouse is chosen; the server fills in 主仓.
        seed("customer", "khNm", "华南供应商");
        final PurchaseActivity list = fromMenu(PurchaseActivity.class);
        final PurchaseEditActivity edit = route(list, new Runnable() {
            @Override
            public void run() {
                click(list, R.id.tv_bottom_order);
            }
        });
        chooseSupplier(edit, "华南供应商");
        // Lines of 10 × 30 and 4 × 40.5, neither of which sets an in-type.
        addWare(edit, "矿泉水 550ml", "10", "30");
        addWare(edit, "绿茶 500ml", "4", "40.5");
        waitFor("the two wares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(edit, R.id.rv_right) == 2;
            }
        });
        // The table check takes the title row, found as the parent of the count title, together
        // with the left and right lists whose cells must line up on a phone.
        assertBillTableOnPhone(edit.getWindow().getDecorView(), (ViewGroup) edit.findViewById(R.id.tv_table_title_count).getParent(),
                edit.findViewById(R.id.rv_left), edit.findViewById(R.id.rv_right));
        // Counts the stored bills first, so the wait below knows the save has landed and the last
        // stored bill is the new one.
        final int before = BackendServer.store().list("purchase").size();
        click(edit, R.id.head_right);
        waitFor("the saved bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.store().list("purchase").size() > before;
            }
        });
        List<Map<String, Object>> saved = BackendServer.store().list("purchase");
        // The stored bill keeps its lines under subList.
        List<Map<String, Object>> lines = (List<Map<String, Object>>) saved.get(saved.size() - 1).get("subList");
        assertEquals(2, lines.size());
        for (Map<String, Object> line : lines) {
            // Each line gets 正常采购's code 10001, though the editor set none.
            assertEquals("10001", String.valueOf(line.get("inTypeCode")));
        }

        waitFor("the new bill on the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(list, R.id.rv_order, PurchaseNewBean::getProName, "华南供应商") >= 0;
            }
        });
        // The row index is kept to read the row's bean and its status text, and to open the row.
        final int row = rowOf(list, R.id.rv_order, PurchaseNewBean::getProName, "华南供应商");
        RecyclerView bills = list.findViewById(R.id.rv_order);
        PurchaseNewBean bill = (PurchaseNewBean) ((BaseQuickAdapter<?, ?>) bills.getAdapter()).getItem(row);
        assertTrue(bill.getBillNo().startsWith("CG"));
        assertEquals("主仓", bill.getStkName());
        // The row's status text carries the 状态： prefix before the draft state.
        assertEquals("状态：暂存", ((TextView) bills.getLayoutManager().findViewByPosition(row).findViewById(R.id.item_tv_status)).getText().toString());
        final PurchaseEditActivity again = route(list, new Runnable() {
            @Override
            public void run() {
                clickRowChild(list, R.id.rv_order, row, R.id.content);
            }
        });
        waitFor("the bill's two wares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(again, R.id.rv_right) == 2;
            }
        });
        // Both wares are found by name, whatever their order.
        assertTrue(rowOf(again, R.id.rv_right, ShopInfoBean.Data::getWareNm, "矿泉水 550ml") >= 0);
        assertTrue(rowOf(again, R.id.rv_right, ShopInfoBean.Data::getWareNm, "绿茶 500ml") >= 0);
        // The reopened bill shows the warehouse the server filled in.
        assertEquals("主仓", ((TextView) again.findViewById(R.id.tv_storage)).getText().toString());
        ScreenTest.settle();
    }

    /** Opens the chooser from the editor's sender, and chooses the supplier found by its name on the suppliers' tab. */
    private static void chooseSupplier(final Activity edit, String name) {
        // Takes a plain Activity so both editors can use it; clicking the sender opens
        // ChooseObjectActivity.
        final ChooseObjectActivity choose = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_khNm);
            }
        });
        // Switches to the suppliers' tab, and idling the looper lets the switch happen before the
        // fragment is looked up.
        click(choose, R.id.tv_tab_provider);
        ShadowLooper.idleMainLooper();
        final View suppliers = shownFragment(choose, ObjectProviderFragment.class);
        // Fails early if the tab did not show ObjectProviderFragment.
        assertNotNull("no supplier list", suppliers);
        // the customers' tab asked first, and its answer, like the suppliers' first page, goes to the list that asked
        // last: both have landed before the search, else one landing after it lists them all again
        waitFor("the first page of suppliers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // runningCallsCount of OkHttp's dispatcher is 0 only when no request is in flight,
                // which covers the customers' tab's request too.
                return rows(suppliers, R.id.recyclerView) > 0
                        && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            }
        });
        ((EditText) suppliers.findViewById(R.id.et_search)).setText(name);
        // tv_search starts a search for the typed name.
        suppliers.findViewById(R.id.tv_search).performClick();
        waitFor("the supplier found", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one row means the search results have replaced the first page.
                return rows(suppliers, R.id.recyclerView) == 1;
            }
        });
        // The supplier row itself is clicked to pick it, unlike the customers' rows.
        clickRow(suppliers, R.id.recyclerView, 0);
        // Runs posted main-thread work, so the editor has taken the pick before the caller goes
        // on.
        ShadowLooper.idleMainLooper();
    }
}
