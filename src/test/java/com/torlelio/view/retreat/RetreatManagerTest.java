/*
 * Checks that a stock move already held by the test server appears in the returns manager. One
 * move is seeded, the manager is opened from the menu and its second tab is chosen. The test then
 * waits until the moves fragment shows at least one row. The server is started once for the class,
 * before any test.
 */
package com.torlelio.view.retreat;

import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.retreat.ui.RetreatManagerActivity;
import com.torlelio.view.retreat.ui.RetreatStkMoveFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.shownFragment;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * Returns (return_manager): the moves tab lists the server's stock moves of returned goods.
 */
@RunWith(RobolectricTestRunner.class)
public class RetreatManagerTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void stockMovesAreListedOnTheirTab() {
        // Seeds the single move that the check below relies on, because the list has no other
        // source of rows.
        seed("stkMove", "billNo", "YK-0001", "operator", "仓管甲", "status", -2, "billTime", "2024-01-01 10:00:00",
                "stkName", "退货仓", "stkInName", "主仓");
        final RetreatManagerActivity manager = fromMenu(RetreatManagerActivity.class);
        ((SegmentTabLayout) manager.findViewById(R.id.tl_tab)).getTitleView(1).performClick();
        waitFor("the stock moves", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Stays null until the moves fragment is shown, so the row count is read only
                // after the tab switch has taken effect.
                View moves = shownFragment(manager, RetreatStkMoveFragment.class);
                return moves != null && rows(moves, R.id.rv_order) >= 1;
            }
        });
    }
}
