package com.torlelio.view.checkstorage;

import android.app.Activity;

import com.talvatec.qiweibao.R;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.checkstorage.model.StkCheckBean;
import com.torlelio.view.checkstorage.ui.StkCheckMultipleListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.clickMenuItem;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Stock checks (kcpd_new): the checks that several people made of one started check are merged
 * from its list's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StkCheckMergeTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void checkedBillsAreMerged() {
        Map<String, Object> first = seed("jxcCheckStockTemp", "billNo", "PD-M-1", "mastId", 77, "stkId", 3, "stkName", "主仓", "isPc", 0);
        Map<String, Object> second = seed("jxcCheckStockTemp", "billNo", "PD-M-2", "mastId", 77, "stkId", 3, "stkName", "主仓", "isPc", 0);
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final StkCheckMultipleListActivity list = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToStkCheckListTempActivity(host, StkOrderTypeEnum.ORDER_SEND_MULTIPLE_LIST, null, "77", "0");
            }
        });
        waitFor("the two checks", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(list, R.id.rv_receiver, StkCheckBean::getBillNo, "PD-M-1") >= 0 && rowOf(list, R.id.rv_receiver, StkCheckBean::getBillNo, "PD-M-2") >= 0;
            }
        });
        clickRowChild(list, R.id.rv_receiver, rowOf(list, R.id.rv_receiver, StkCheckBean::getBillNo, "PD-M-1"), R.id.item_iv_cb);
        clickRowChild(list, R.id.rv_receiver, rowOf(list, R.id.rv_receiver, StkCheckBean::getBillNo, "PD-M-2"), R.id.item_iv_cb);
        click(list, R.id.head_right);
        clickMenuItem("合并");
        clickInDialog("确定");

        waitFor("the merge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !BackendServer.store().list("mergeJxcCheckStockTemp").isEmpty();
            }
        });
        List<Map<String, Object>> merged = BackendServer.store().list("mergeJxcCheckStockTemp");
        Map<String, Object> merge = merged.get(merged.size() - 1);
        assertEquals(first.get("id") + "," + second.get("id"), merge.get("billIds"));
        assertEquals("77", String.valueOf(merge.get("mastId")));
        assertEquals("3", String.valueOf(merge.get("stkId")));
        ScreenTest.settle();
    }
}
