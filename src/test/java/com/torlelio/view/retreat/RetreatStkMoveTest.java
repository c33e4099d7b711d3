/*
 * Drives a whole return move through the screens against the test server. A store and two wares
 * are seeded, then the manager's wares tab is used to pick both wares and open the move editor. In
 * the editor a store is chosen as the destination and the move is saved. The server's stored move
 * is checked for its source, its wares and a number starting with HK. Finally the moves tab must
 * list that number with its stores and creator. Each step waits on the one before it, because
 * lists and saves arrive asynchronously.
 */
package com.torlelio.view.retreat;

import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.customer.model.ShopInfoBean;
import com.torlelio.view.retreat.ui.RetreatManagerActivity;
import com.torlelio.view.retreat.ui.RetreatStkMoveEditActivity;
import com.torlelio.view.retreat.ui.RetreatStkMoveFragment;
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
 * Returns (return_manager): returned wares of the seeded return store are picked and moved back into
 * another store; the moves tab lists the move with its number, stores and operator.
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
        // Keeps the seeded store's map, because its id is later matched against the saved move's
        // stkInId to find this move.
        final Map<String, Object> main = seed("webStkStorage", "stkName", "回库主仓", "saleCar", "0");
        seed("ware", "wareId", 941, "wareNm", "退货饼干", "wareDw", "箱", "stkQty", 3, "beBarCode", "6900000000941");
        seed("ware", "wareId", 942, "wareNm", "退货果汁", "wareDw", "箱", "stkQty", 2, "beBarCode", "6900000000942");
        final RetreatManagerActivity manager = fromMenu(RetreatManagerActivity.class);
        // Waits for the second seeded ware, because both wares must be listed before their rows
        // can be looked up and clicked.
        waitFor("the returned wares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(manager, RetreatWareFragment.class), R.id.recyclerView, ShopInfoBean.Data::getWareNm, "退货果汁") >= 0;
            }
        });
        View wares = shownFragment(manager, RetreatWareFragment.class);
        // Looks up each row by ware name instead of by position, so the order in which the list
        // shows the wares does not matter.
        clickRow(wares, R.id.recyclerView, rowOf(wares, R.id.recyclerView, ShopInfoBean.Data::getWareNm, "退货饼干"));
        clickRow(wares, R.id.recyclerView, rowOf(wares, R.id.recyclerView, ShopInfoBean.Data::getWareNm, "退货果汁"));
        // The bottom button opens the editor, and route hands back that newly started activity as
        // the move being edited.
        final RetreatStkMoveEditActivity move = route(manager, new Runnable() {
            @Override
            public void run() {
                click(manager, R.id.tv_bottom_order);
            }
        });
        // the two picked wares, each beside its own cells under their titles
        OfficeTestSupport.assertBillTableOnPhone(move);

        // Opens the store chooser, whose dialog must list the seeded store by name before its menu
        // item can be clicked.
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
                // a copy: the stand-in adds to the list on its own thread, and numbers the move after storing it
                for (Map<String, Object> m : new ArrayList<>(BackendServer.store().list("stkMove"))) {
                    // Comparing both ids as text lets a numeric id match one stored as a string.
                    if (String.valueOf(main.get("id")).equals(String.valueOf(m.get("stkInId"))) && m.get("billNo") != null) {
                        return true;
                    }
                }
                return false;
            }
        });
        List<Map<String, Object>> moves = BackendServer.store().list("stkMove");
        // Takes the newest entry of the list as the saved move; the wait above has already seen it
        // numbered.
        final Map<String, Object> saved = moves.get(moves.size() - 1);
        // Compared as text, so 101 passes whether it was stored as a number or a string.
        assertEquals("101", String.valueOf(saved.get("stkId")));
        // Searches the whole map's text, so the ware names count wherever they appear, including
        // inside nested lines.
        assertTrue(String.valueOf(saved).contains("退货饼干") && String.valueOf(saved).contains("退货果汁"));
        // the stand-in numbers it and names its stores and operator, as the moves tab shows them
        final String billNo = String.valueOf(saved.get("billNo"));
        assertTrue(billNo.startsWith("HK"));
        ((SegmentTabLayout) manager.findViewById(R.id.tl_tab)).getTitleView(1).performClick();
        // Retries until the moves tab's list holds a row whose bill number equals the saved one.
        waitFor("the move on the moves tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(manager, RetreatStkMoveFragment.class), R.id.rv_order, StkMoveBean::getBillNo, billNo) >= 0;
            }
        });
        int row = rowOf(shownFragment(manager, RetreatStkMoveFragment.class), R.id.rv_order, StkMoveBean::getBillNo, billNo);
        // Each row shows a label followed by its value; the out-store reads 退货仓 and the in-store
        // is the one picked above.
        assertEquals("单号:" + billNo, text(manager, row, R.id.item_tv_order_no));
        assertEquals("出库仓库:退货仓", text(manager, row, R.id.item_tv_stk_out));
        assertEquals("车销仓库:回库主仓", text(manager, row, R.id.item_tv_stk_in));
        // The creator's name comes from the member record of the signed-in user's id.
        assertEquals("创建人:" + BackendServer.store().find("member", SPUtils.getID()).get("memberNm"), text(manager, row, R.id.item_tv_name));
        ScreenTest.settle();
    }

    /**
     * Reads a cell's text in the given row of the moves list; the child found must be a TextView,
     * otherwise the cast fails.
     */
    private static String text(RetreatManagerActivity manager, int row, int id) {
        return ((TextView) ScreenTest.rowChild(manager, R.id.rv_order, row, id)).getText().toString();
    }
}
