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

import java.util.HashMap;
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
 * from its list's menu into a new check that sums their counts; the merged counts are 已合并.
 */
@RunWith(RobolectricTestRunner.class)
public class StkCheckMergeTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void checkedBillsAreMerged() {
        final Map<String, Object> first = seed("jxcCheckStockTemp", "billNo", "PD-M-1", "mastId", 77, "stkId", 3, "stkName", "主仓", "isPc", 0,
                "staff", "盘点员甲", "wareStr", "[{\"wareId\":81,\"wareNm\":\"酱油\",\"unitName\":\"瓶\",\"qty\":\"12\"},"
                        + "{\"wareId\":82,\"wareNm\":\"香醋\",\"unitName\":\"瓶\",\"qty\":\"3\"}]");
        final Map<String, Object> second = seed("jxcCheckStockTemp", "billNo", "PD-M-2", "mastId", 77, "stkId", 3, "stkName", "主仓", "isPc", 0,
                "staff", "盘点员乙", "wareStr", "[{\"wareId\":81,\"wareNm\":\"酱油\",\"unitName\":\"瓶\",\"qty\":\"7\"},"
                        + "{\"wareId\":82,\"wareNm\":\"香醋\",\"unitName\":\"瓶\",\"qty\":\"5\"}]");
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

        waitFor("the merged counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(first.get("status")) && "0".equals(second.get("status"));
            }
        });
        List<Map<String, Object>> checks = BackendServer.store().list("jxcCheckStockTemp");
        Map<String, Object> merged = checks.get(checks.size() - 1);
        assertEquals(first.get("id") + "," + second.get("id"), merged.get("mergeIds"));
        assertEquals("3", String.valueOf(merged.get("stkId")));
        Map<String, String> counted = new HashMap<>();
        for (Object line : (List<?>) merged.get("list")) {
            counted.put(String.valueOf(((Map<?, ?>) line).get("wareNm")), String.valueOf(((Map<?, ?>) line).get("qty")));
        }
        assertEquals("19", counted.get("酱油"));
        assertEquals("8", counted.get("香醋"));
        ScreenTest.settle();
    }
}
