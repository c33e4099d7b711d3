package com.torlelio.view.car;

import android.app.Activity;
import android.content.Intent;

import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.car.ui.CarActivity;
import com.torlelio.view.car.ui.CarFragment;
import com.torlelio.view.car.ui.CarStkWareActivity;
import com.torlelio.view.retreat.ui.RetreatManagerActivity;
import com.torlelio.view.retreat.ui.RetreatStkMoveFragment;
import com.torlelio.view.step.ui.OrderEditActivity;
import com.torlelio.view.step.ui.ChooseWareActivity3;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.utils.SPUtils;
import android.widget.TextView;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.retreat.ui.RetreatStkMoveEditActivity;
import org.robolectric.shadows.ShadowLooper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickMenuItem;
import static com.torlelio.view.ScreenTest.dialogShows;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.shownFragment;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car sales (cxgl_new): the car's stock lists the goods in the car's store, and those picked go to
 * an unloading move out of it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarStkWareTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    /**
     * The car's stock lists the wares kept in the car's store (not another car's, nor those of no store); those picked
     * go to an unloading move out of it, and a 回库 of 5 boxes 2 bottles and 2 boxes is stored counted in pieces (hsNum), numbered, with
     * both stores' names and its operator.
     */
    @Test
    public void pickedCarWaresGoToTheUnloadingMove() {
        StartTestUtil.startLoggedIn();
        seed("ware", "wareId", 902, "wareNm", "车载雪碧", "wareDw", "箱", "minUnit", "瓶", "hsNum", "12", "stkQty", 8, "minStkQty", 96, "beBarCode", "6900000000902", "stkId", 102);
        seed("ware", "wareId", 903, "wareNm", "车载橙汁", "wareDw", "箱", "hsNum", "6", "stkQty", 4, "minStkQty", 24, "beBarCode", "6900000000903", "stkId", 102);
        seed("ware", "wareId", 904, "wareNm", "他车可乐", "wareDw", "箱", "hsNum", "24", "stkQty", 3, "beBarCode", "6900000000904", "stkId", 103);
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final CarStkWareActivity car = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToCarStkWareActivity(host, "102");
            }
        });
        waitFor("the car's wares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(car, R.id.recyclerView) > 0;
            }
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(car, R.id.recyclerView); i++) {
            names.add(nameAt(car, i));
        }
        assertEquals(java.util.Arrays.asList("车载雪碧", "车载橙汁"), names);
        clickRow(car, R.id.recyclerView, 0);
        clickRow(car, R.id.recyclerView, 1);
        final RetreatStkMoveEditActivity move = route(car, new Runnable() {
            @Override
            public void run() {
                click(car, R.id.head_right);
            }
        });
        assertEquals(OrderTypeEnum.CAR_MOVE_ADD.getType(), move.getIntent().getIntExtra("type", 0));
        assertEquals("102", move.getIntent().getStringExtra("stkId"));

        // each line's 可回库数 is the car's stock of its ware
        assertEquals("8箱", cell(move, R.id.lv_table_content_right, 0, R.id.tv_table_content_max_min_qty));
        assertEquals("4箱", cell(move, R.id.lv_table_content_right, 1, R.id.tv_table_content_max_min_qty));
        count(move, 0, "5", "2");
        count(move, 1, "2", "");
        // the line of 5 boxes and 2 bottles names its small unit
        assertEquals("5箱2瓶", cell(move, R.id.lv_table_content_right, 0, R.id.tv_table_content_max_min_unit));
        click(move, R.id.tv_stk_in_name);
        waitFor("the stores", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows("主仓");
            }
        });
        clickMenuItem("主仓");
        click(move, R.id.head_right);
        waitFor("the saved unloading move", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unloadingMove() != null;
            }
        });
        Map<String, Object> saved = unloadingMove();
        List<?> lines = (List<?>) saved.get("subList");
        assertEquals("62", String.valueOf(((Map<?, ?>) lines.get(0)).get("qty")));
        assertEquals("12", String.valueOf(((Map<?, ?>) lines.get(1)).get("qty")));
        com.torlelio.view.ScreenTest.settle();
    }

    /**
     * Car sales (cxgl_new): without a default car the car is chosen first, among the seeded vehicles'
     * warehouses; it becomes the default, and its stock opens for that car; 车销配货 makes a loading bill into it.
     */
    @Test
    public void chosenCarIsKeptAndItsStockOpens() {
        // the loading bill is the signed-in member's
        OfficeTestSupport.signIn();
        SPUtils.setValues(com.torlelio.utils.ConstantUtils.Sp.CAR_DEFAULT_STORAGE, "");
        final CarActivity car = fromMenu(CarActivity.class);
        waitFor("the cars", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows("车销仓 粤A67890");
            }
        });
        // closed with back, the car row asks for a car; the menu's 选择车销车辆 opens the choice again
        ShadowDialog.getLatestDialog().onBackPressed();
        TextView carRow = car.findViewById(R.id.tv_head_left2);
        assertEquals("", carRow.getText().toString());
        assertEquals("选择车辆", carRow.getHint().toString());
        click(car, R.id.head_right);
        clickMenuItem("选择车销车辆");
        waitFor("the cars again", () -> dialogShows("车销仓 粤A67890"));
        clickMenuItem("车销仓 粤A67890");
        assertEquals("车销仓 粤A67890", ((TextView) car.findViewById(R.id.tv_head_left2)).getText().toString());
        assertEquals("103", SPUtils.getCarNormalStkId());

        click(car, R.id.head_left2);
        Intent stock = shadowOf(car).getNextStartedActivity();
        assertEquals(CarStkWareActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("103", stock.getStringExtra("stkId"));

        // 车销配货: a loading bill of two wares out of a warehouse into the chosen car, listed among the loading bills
        seed("webStkStorage", "stkName", "配货总仓", "saleCar", "0", "status", "1");
        click(car, R.id.head_right);
        final OrderEditActivity edit = route(car, new Runnable() {
            @Override
            public void run() {
                clickMenuItem("车销配货");
            }
        });
        assertEquals("车销仓 粤A67890", ((TextView) edit.findViewById(R.id.tv_khNm)).getText().toString());
        click(edit, R.id.tv_storage);
        waitFor("the warehouses", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows("配货总仓");
            }
        });
        clickMenuItem("配货总仓");
        ScreenTest.addWare(edit, "矿泉水 550ml", "4", "36");
        ScreenTest.addWare(edit, "苏打饼干", "2", "60");
        // a line in the small unit (20包 to a 箱, 12箱 in stock) is checked in boxes: 250包 is refused, 17包 is sent
        seed("ware", "wareId", 905, "wareNm", "配货腊肠", "wareDw", "箱", "minUnit", "包", "hsNum", "20", "stkQty", 12);
        final ChooseWareActivity3 wares = route(edit, () -> click(edit, R.id.tv_table_title_left));
        waitFor("the sausages", () -> rowOf(wares, R.id.rv_right, ShopInfoBean.Data::getWareNm, "配货腊肠") >= 0);
        clickRowChild(wares, R.id.rv_right, rowOf(wares, R.id.rv_right, ShopInfoBean.Data::getWareNm, "配货腊肠"), R.id.iv_add_choose_shop);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_min_unit).performClick();
        countInDialog("250");
        click(wares, R.id.tv_confirm_choose_shop);
        shadowOf(edit).receiveResult(wares.getIntent(), shadowOf(wares).getResultCode(), shadowOf(wares).getResultIntent());
        click(edit, R.id.head_right2);
        waitFor("the refusal", () -> dialogShows("库存不足：库存12，下单12.5"));
        assertEquals(null, loadingBill());
        clickRowChild(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 0, R.id.item_sb_update);
        countInDialog("17");
        waitFor("the saved loading bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loadingBill() != null;
            }
        });
        assertEquals("配货总仓", loadingBill().get("stkName"));
        assertEquals(3, ((List<?>) loadingBill().get("subDTOList")).size());
        // another loading bill, of more lines than a phone's screen shows
        List<Object> lines = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            lines.add(new java.util.HashMap<>((Map<?, ?>) ((List<?>) loadingBill().get("subDTOList")).get(0)));
        }
        seed("stkMove", "billNo", "PH-0601", "billType", 1, "stkId", loadingBill().get("stkId"), "stkInId", 103, "status", -2,
                "billTime", "2024-01-02 09:00:00", "subDTOList", lines);
        click(car, R.id.head_right);
        final RetreatManagerActivity moves = route(car, new Runnable() {
            @Override
            public void run() {
                clickMenuItem("车销配货单列表");
            }
        });
        waitFor("the loading bill on the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(moves, RetreatStkMoveFragment.class), R.id.rv_order, StkMoveBean::getBillNo, (String) loadingBill().get("billNo")) >= 0;
            }
        });
        // on a phone's screen the long bill keeps 返回, 保存, its stores and date in view, its lines scrolling in the table
        OfficeTestSupport.assertOnPhone(open(moves, "PH-0601", 12).getWindow().getDecorView(), R.id.head_left, R.id.head_right,
                R.id.tv_stk_out_name, R.id.tv_stk_in_name, R.id.tv_time, R.id.lv_table_content_left, R.id.lv_table_content_right);
        // the loading bill opens with its wares
        final String billNo = (String) loadingBill().get("billNo");
        final RetreatStkMoveEditActivity bill = open(moves, billNo, 3);
        assertEquals("矿泉水 550ml", cell(bill, R.id.lv_table_content_left, 0, R.id.tv_table_content_item_left));
        assertEquals("苏打饼干", cell(bill, R.id.lv_table_content_left, 1, R.id.tv_table_content_item_left));
        // and their quantities, in the ware's big unit (the lines' beUnit B)
        assertEquals("4", cell(bill, R.id.lv_table_content_right, 0, R.id.et_table_content_max_qty));
        assertEquals("4箱", cell(bill, R.id.lv_table_content_right, 0, R.id.tv_table_content_max_min_unit));
        assertEquals("2箱", cell(bill, R.id.lv_table_content_right, 1, R.id.tv_table_content_max_min_unit));
        assertEquals("17包", cell(bill, R.id.lv_table_content_right, 2, R.id.tv_table_content_max_min_unit));
        // saved again unchanged, it stays on the list, which the save reloads (the adapter takes the new rows)
        final List<?> shown = shownMoves(moves);
        click(bill, R.id.head_right);
        waitFor("the reloaded list", () -> shownMoves(moves) != shown);
        assertTrue(rowOf(shownFragment(moves, RetreatStkMoveFragment.class), R.id.rv_order, StkMoveBean::getBillNo, billNo) >= 0);
        // its lines' quantity dialog names the ware's units; with a line changed to 6箱 and saved, the lines reopen with their units
        final RetreatStkMoveEditActivity edited = open(moves, billNo, 3);
        count(edited, 2, "0", "17");
        assertEquals("包", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_min_qty_label)).getText().toString());
        // on a phone's screen the unit shows, and 确定 is there to tap
        OfficeTestSupport.assertOnPhone(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_min_qty_label, R.id.view_ok);
        count(edited, 0, "6", "");
        assertEquals("箱", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_max_qty_label)).getText().toString());
        final List<?> saved = shownMoves(moves);
        click(edited, R.id.head_right);
        waitFor("the saved bill and the reloaded list", () -> shownMoves(moves) != saved);
        final RetreatStkMoveEditActivity reopened = open(moves, billNo, 3);
        assertEquals("6箱", cell(reopened, R.id.lv_table_content_right, 0, R.id.tv_table_content_max_min_unit));
        assertEquals("17包", cell(reopened, R.id.lv_table_content_right, 2, R.id.tv_table_content_max_min_unit));
    }

    /** Car sales (cxgl_new): the menu's 车销回库单列表 lists the unloading moves, not the loading ones. */
    @Test
    public void unloadingListShowsTheUnloadingMoves() {
        SPUtils.setValues(com.torlelio.utils.ConstantUtils.Sp.CAR_DEFAULT_STORAGE, "5");
        SPUtils.setValues(com.torlelio.utils.ConstantUtils.Sp.CAR_DEFAULT_STORAGE_NAME, "车销车辆五号");
        seed("stkMove", "billNo", "HK-0501", "billType", 2, "stkId", 5, "stkInId", 101, "status", -2, "billTime", "2024-01-02 10:00:00",
                "subDTOList", java.util.Collections.singletonList(java.util.Collections.singletonMap("wareId", 906)));
        seed("stkMove", "billNo", "PH-0501", "billType", 1, "stkInId", 5, "status", -2, "billTime", "2024-01-02 09:00:00");
        final CarActivity car = fromMenu(CarActivity.class);
        click(car, R.id.head_right);
        final RetreatManagerActivity moves = route(car, new Runnable() {
            @Override
            public void run() {
                clickMenuItem("车销回库单列表");
            }
        });
        waitFor("the unloading moves", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(moves, RetreatStkMoveFragment.class), R.id.rv_order, StkMoveBean::getBillNo, "HK-0501") >= 0;
            }
        });
        assertEquals(-1, rowOf(shownFragment(moves, RetreatStkMoveFragment.class), R.id.rv_order, StkMoveBean::getBillNo, "PH-0501"));
        // opened, it is a 车销回库 with 可回库数
        final RetreatStkMoveEditActivity bill = open(moves, "HK-0501", 1);
        assertEquals("车销回库", ((TextView) bill.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals("可回库数", ((TextView) bill.findViewById(R.id.tv_table_title_stk_qty)).getText().toString());
    }

    /** Car sales (cxgl_new): the 车销退货 tab, recreated by the system, still lists the car's return orders alone. */
    @Test
    public void recreatedTabKeepsItsKindAndCar() {
        OfficeTestSupport.signIn();
        SPUtils.setValues(com.torlelio.utils.ConstantUtils.Sp.CAR_DEFAULT_STORAGE, "6");
        String today = java.time.LocalDate.now() + " 10:00:00";
        seed("order", "orderNo", "CX-0601", "orderLb", "车销单", "redMark", "0", "stkId", 6, "createDate", today);
        seed("order", "orderNo", "CX-0602", "orderLb", "车销单", "redMark", "1", "stkId", 6, "createDate", today);
        seed("order", "orderNo", "CX-0701", "orderLb", "车销单", "redMark", "1", "stkId", 7, "createDate", today);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.getInstance().jumpActivity(host, CarActivity.class);
        org.robolectric.android.controller.ActivityController<CarActivity> car =
                Robolectric.buildActivity(CarActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ((com.flyco.tablayout.SegmentTabLayout) car.get().findViewById(R.id.tl_tab)).getTitleView(2).performClick();
        waitFor("the tab's orders", () -> rows(shownFragment(car.get(), CarFragment.class), R.id.recyclerView) > 0);
        com.torlelio.view.ScreenTest.settle();
        car.recreate();
        com.torlelio.view.ScreenTest.settle();
        // the restored 车销退货 fragment (after the restored 汇总), pulled down
        final androidx.fragment.app.Fragment returns = car.get().getSupportFragmentManager().getFragments().get(1);
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) returns.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("the return orders", () -> rowOf(returns.getView(), R.id.recyclerView, OrderBean::getOrderNo, "CX-0602") >= 0);
        assertEquals(1, rows(returns.getView(), R.id.recyclerView));
    }

    /** The stored unloading move out of car 102. */
    private static Map<String, Object> unloadingMove() {
        for (Map<String, Object> move : new ArrayList<>(server.BackendServer.store().list("stkMove"))) {
            if ("2".equals(String.valueOf(move.get("billType"))) && "102".equals(String.valueOf(move.get("stkId")))) {
                return move;
            }
        }
        return null;
    }

    /** In the move editor: the row's 可回库(大) cell takes the count (with a produce date) in its dialog. */
    private static void count(RetreatStkMoveEditActivity move, int row, String maxQty, String minQty) {
        ListView right = move.findViewById(R.id.lv_table_content_right);
        right.getAdapter().getView(row, null, right).findViewById(R.id.et_table_content_max_qty).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_max_qty)).setText(maxQty);
        ((EditText) dialog.findViewById(R.id.et_min_qty)).setText(minQty);
        ((EditText) dialog.findViewById(R.id.et_produce_date)).setText("2024-01-01");
        dialog.findViewById(R.id.view_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** In the ware dialog shown last: the count, at 1 each, taken. */
    private static void countInDialog(String count) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_count)).setText(count);
        ((EditText) dialog.findViewById(R.id.et_price)).setText("1");
        dialog.findViewById(R.id.view_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of a view in a row of a table list. */
    private static String cell(Activity activity, int listId, int row, int viewId) {
        ListView list = activity.findViewById(listId);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(viewId)).getText().toString();
    }

    /** The rows the list of moves shows (another list once it is reloaded). */
    private static List<?> shownMoves(RetreatManagerActivity moves) {
        RecyclerView list = shownFragment(moves, RetreatStkMoveFragment.class).findViewById(R.id.rv_order);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The list's move of the number, opened in the move editor with its lines. */
    private static RetreatStkMoveEditActivity open(RetreatManagerActivity moves, String billNo, int lines) {
        final View list = shownFragment(moves, RetreatStkMoveFragment.class);
        final RetreatStkMoveEditActivity bill = route(moves, () -> clickRowChild(list, R.id.rv_order, rowOf(list, R.id.rv_order, StkMoveBean::getBillNo, billNo), dev.utils.R.id.content));
        waitFor("the bill's lines", () -> ((ListView) bill.findViewById(R.id.lv_table_content_left)).getAdapter().getCount() == lines);
        return bill;
    }

    /** The stored loading move into car 103. */
    private static Map<String, Object> loadingBill() {
        for (Map<String, Object> move : new ArrayList<>(server.BackendServer.store().list("stkMove"))) {
            if ("1".equals(String.valueOf(move.get("billType"))) && "103".equals(String.valueOf(move.get("stkInId")))) {
                return move;
            }
        }
        return null;
    }

    private static String nameAt(CarStkWareActivity car, int position) {
        androidx.recyclerview.widget.RecyclerView recyclerView = car.findViewById(R.id.recyclerView);
        Object item = ((com.chad.library.adapter.base.BaseQuickAdapter) recyclerView.getAdapter()).getItem(position);
        return ((com.torlelio.view.customer.model.ShopInfoBean.Data) item).getWareNm();
    }
}
