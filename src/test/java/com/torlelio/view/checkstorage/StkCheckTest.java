package com.torlelio.view.checkstorage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talvatec.qiweibao.R;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.checkstorage.ui.XStkCheckActivity;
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

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.editIn;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Stock checks (kcpd_new): a single check finds a ware, takes its counted quantity and submits it.
 */
@RunWith(RobolectricTestRunner.class)
public class StkCheckTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void singleCheckSubmitsTheCountedWare() {
        seed("ware", "wareId", 901, "wareNm", "盘点可乐", "wareDw", "箱", "stkQty", 5, "beBarCode", "6900000000901");
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final XStkCheckActivity check = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToStkCheckActivity(host, StkOrderTypeEnum.ORDER_SINGLE_ADD, null, null, null, "3", "主仓");
            }
        });
        ((SearchView) check.findViewById(R.id.searchView)).getEditText().setText("盘点可乐");
        click(check, R.id.tv_search_ware);
        waitFor("the found ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(check, R.id.recyclerView) == 1;
            }
        });

        clickRow(check, R.id.recyclerView, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editIn(dialog).setText("4");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        click(check, R.id.head_right);

        waitFor("the submitted check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !BackendServer.store().list("jxcCheckStockTemp").isEmpty();
            }
        });
        List<Map<String, Object>> saved = BackendServer.store().list("jxcCheckStockTemp");
        Map<String, Object> record = saved.get(saved.size() - 1);
        assertEquals("1", String.valueOf(record.get("isSend")));
        assertEquals("3", String.valueOf(record.get("stkId")));
        String wares = String.valueOf(record.get("wareStr"));
        assertTrue(wares, wares.contains("盘点可乐") && wares.contains("\"qty\":\"4\""));
    }

    @Test
    public void checkWithoutCountedWareIsNotSubmitted() throws InterruptedException {
        seed("ware", "wareId", 903, "wareNm", "未盘点雪饼", "wareDw", "袋", "stkQty", 2, "beBarCode", "6900000000903");
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final XStkCheckActivity check = route(host, new Runnable() {
            @Override
            public void run() {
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
        click(check, R.id.head_right);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(before, BackendServer.store().list("jxcCheckStockTemp").size());
    }
}
