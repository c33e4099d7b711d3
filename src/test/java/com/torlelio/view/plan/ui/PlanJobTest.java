package com.torlelio.view.plan.ui;

import android.app.Activity;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

/**
 * 计划拜访（jhbf_new）：点一条线路，把它加到今天的计划
 */
@RunWith(RobolectricTestRunner.class)
public class PlanJobTest {

    @Test
    public void aLineIsPlannedForToday() {
        CustomerTestSupport.signIn();
        CustomerTestSupport.add("bscPlanxl", "xlNm", "越秀线", "cids", "1,2", "khNms", "东门便利店,西城超市");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, PlanActivity.class);
        PlanActivity plan = open(host, PlanActivity.class);
        plan.findViewById(R.id.tv_head_right).performClick();
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(plan, "东门便利店,西城超市")));
        assertTrue(CustomerTestSupport.clickRow(plan.findViewById(R.id.recyclerView), "越秀线"));
        assertTrue(waitUntil(() -> planned("越秀线", MyTimeUtils.getToday())));
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(plan, MyTimeUtils.getToday())));
    }

    private static boolean planned(String xlNm, String pdate) {
        for (Map<String, Object> r : BackendServer.store().list("bscPlan")) {
            if (xlNm.equals(r.get("xlNm")) && pdate.equals(r.get("pdate"))) {
                return true;
            }
        }
        return false;
    }
}
