/*
 * Drives the star-products screen end to end against the test server. A seeded ware is found by
 * typing its bar code into the small-unit field and searching, and a dialog offering 进入详情 must
 * appear. Choosing it must route to the edit screen, whose name field fills with the seeded
 * wareNm. Each step waits on the one before, since the search result and the edit screen's content
 * both arrive asynchronously.
 */
package com.torlelio.view.ware;

import android.widget.EditText;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.ware.ui.WareEditActivity;
import com.torlelio.view.ware.ui.WareStarActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.dialogShows;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * Star products (star_app_spcj): a ware found by its small-unit bar code opens for editing with
 * its stored name.
 */
@RunWith(RobolectricTestRunner.class)
public class WareStarTest {

    /**
     * Started once for the whole class, before any test seeds data or sends a request.
     */
    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void wareFoundByBarCodeOpensForEditing() {
        // The beBarCode value is the same string typed into et_min_barCode below, and the test
        // relies on the two being equal for the search to find this ware.
        seed("ware", "wareId", 931, "wareNm", "明星酸奶", "wareDw", "箱", "beBarCode", "6900000000931");
        final WareStarActivity star = fromMenu(WareStarActivity.class);
        ((EditText) star.findViewById(R.id.et_min_barCode)).setText("6900000000931");
        // Searches by the small-unit field; the result comes back asynchronously, hence the wait
        // that follows.
        click(star, R.id.sb_search_min);
        waitFor("the found ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows("进入详情");
            }
        });
        // route runs the click and returns the activity it starts, here a WareEditActivity; the
        // dialog must already be showing, which the previous wait ensures.
        final WareEditActivity edit = route(star, new Runnable() {
            @Override
            public void run() {
                clickInDialog("进入详情");
            }
        });
        waitFor("the ware's name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contentEquals compares the Editable's characters directly, so no toString is
                // needed; the wait keeps polling until the edit screen has filled in the name.
                return "明星酸奶".contentEquals(((EditText) edit.findViewById(R.id.et_wareNm)).getText());
            }
        });
    }
}
