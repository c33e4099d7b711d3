package com.torlelio.view.car;

import android.app.Activity;
import android.content.Intent;

import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.car.model.StkMoveSubBean;
import com.torlelio.view.car.ui.CarActivity;
import com.torlelio.view.car.ui.CarStkWareActivity;
import com.torlelio.view.retreat.ui.RetreatManagerActivity;
import com.torlelio.view.retreat.ui.RetreatStkMoveFragment;
import com.torlelio.view.step.ui.OrderEditActivity;
import com.torlelio.utils.SPUtils;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickMenuItem;
import static com.torlelio.view.ScreenTest.dialogShows;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.shownFragment;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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

    @Test
    public void pickedCarWareGoesToTheUnloadingMove() {
        seed("ware", "wareId", 902, "wareNm", "车载雪碧", "wareDw", "箱", "stkQty", 8, "beBarCode", "6900000000902", "stkId", 5);
        seed("ware", "wareId", 904, "wareNm", "他车可乐", "wareDw", "箱", "stkQty", 3, "beBarCode", "6900000000904", "stkId", 6);
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final CarStkWareActivity car = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToCarStkWareActivity(host, "5");
            }
        });
        waitFor("the car's wares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(car, R.id.recyclerView) > 0;
            }
        });
        int picked = -1;
        for (int i = 0; i < rows(car, R.id.recyclerView); i++) {
            if ("车载雪碧".equals(nameAt(car, i))) {
                picked = i;
            }
            assertNotEquals("他车可乐", nameAt(car, i));
        }
        clickRow(car, R.id.recyclerView, picked);
        click(car, R.id.head_right);

        Intent move = shadowOf(car).getNextStartedActivity();
        assertNotNull(move);
        assertEquals(OrderTypeEnum.CAR_MOVE_ADD.getType(), move.getIntExtra("type", 0));
        assertEquals("5", move.getStringExtra("stkId"));
        ArrayList<StkMoveSubBean> list = move.getParcelableArrayListExtra("list");
        assertEquals(1, list.size());
        assertEquals("车载雪碧", list.get(0).getWareNm());
        assertEquals(Integer.valueOf(902), list.get(0).getWareId());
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
        click(edit, R.id.head_right2);
        waitFor("the saved loading bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loadingBill() != null;
            }
        });
        assertEquals("配货总仓", loadingBill().get("stkName"));
        assertEquals(2, ((List<?>) loadingBill().get("list")).size());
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
        com.torlelio.view.ScreenTest.settle();
    }

    /** Car sales (cxgl_new): the menu's 车销回库单列表 lists the unloading moves, not the loading ones. */
    @Test
    public void unloadingListShowsTheUnloadingMoves() {
        SPUtils.setValues(com.torlelio.utils.ConstantUtils.Sp.CAR_DEFAULT_STORAGE, "5");
        SPUtils.setValues(com.torlelio.utils.ConstantUtils.Sp.CAR_DEFAULT_STORAGE_NAME, "车销车辆五号");
        seed("stkMove", "billNo", "HK-0501", "billType", 2, "stkId", 5, "status", -2, "billTime", "2024-01-02 10:00:00");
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
        com.torlelio.view.ScreenTest.settle();
    }

    /** The stored loading move into car 103. */
    private static Map<String, Object> loadingBill() {
        for (Map<String, Object> move : server.BackendServer.store().list("stkMove")) {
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
