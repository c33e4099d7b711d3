package com.torlelio.view.retreat;

import android.view.View;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.customer.model.ShopInfoBean;
import com.torlelio.view.retreat.ui.RetreatManagerActivity;
import com.torlelio.view.retreat.ui.RetreatStkMoveEditActivity;
import com.torlelio.view.retreat.ui.RetreatWareFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickMenuItem;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.shownFragment;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Returns (return_manager): a returned ware of the seeded return store is picked and moved back into
 * another store.
 */
@RunWith(RobolectricTestRunner.class)
public class RetreatStkMoveTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void returnedWareIsMovedBackIntoAStore() {
        StartTestUtil.startLoggedIn();
        final Map<String, Object> main = seed("webStkStorage", "stkName", "回库主仓", "saleCar", "0");
        seed("ware", "wareId", 941, "wareNm", "退货饼干", "wareDw", "箱", "stkQty", 3, "beBarCode", "6900000000941");
        final RetreatManagerActivity manager = fromMenu(RetreatManagerActivity.class);
        waitFor("the returned ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(manager, RetreatWareFragment.class), R.id.recyclerView, ShopInfoBean.Data::getWareNm, "退货饼干") >= 0;
            }
        });
        View wares = shownFragment(manager, RetreatWareFragment.class);
        clickRow(wares, R.id.recyclerView, rowOf(wares, R.id.recyclerView, ShopInfoBean.Data::getWareNm, "退货饼干"));
        final RetreatStkMoveEditActivity move = route(manager, new Runnable() {
            @Override
            public void run() {
                click(manager, R.id.tv_bottom_order);
            }
        });

        click(move, R.id.tv_stk_in_name);
        waitFor("the stores", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScreenTest.dialogShows("回库主仓");
            }
        });
        clickMenuItem("回库主仓");
        click(move, R.id.head_right);
        waitFor("the saved move", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // a copy: the stand-in adds to the list on its own thread
                for (Map<String, Object> m : new ArrayList<>(BackendServer.store().list("stkMove"))) {
                    if (String.valueOf(main.get("id")).equals(String.valueOf(m.get("stkInId")))) {
                        return true;
                    }
                }
                return false;
            }
        });
        List<Map<String, Object>> moves = BackendServer.store().list("stkMove");
        Map<String, Object> saved = moves.get(moves.size() - 1);
        assertEquals("101", String.valueOf(saved.get("stkId")));
        assertTrue(String.valueOf(saved).contains("退货饼干"));
        ScreenTest.settle();
    }
}
