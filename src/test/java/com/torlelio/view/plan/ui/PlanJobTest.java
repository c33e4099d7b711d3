/*
 * Drives the plan-visit screens through CustomerTestSupport. Lines live in the store as bscPlanxl
 * records whose cids and khNms hold the customers' ids and names in the same comma-separated
 * order, and plans as bscPlan records matched by line name and date. Screens are opened with open,
 * which takes the activity started from the given one. Where a screen returns a result, the test
 * peeks the request intent before opening the next screen and hands back the result itself with
 * receiveResult, since Robolectric does not pass results between activities on its own.
 */
package com.torlelio.view.plan.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.plan.PlanCallonActivity;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.customer.ui.ChooseCustomerActivity;
import com.torlelio.view.plan.model.PlanLineBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 计划拜访（jhbf_new）：点一条线路，把它加到今天的计划；新增线路（选客户），在线路图上调整客户的顺序
 */
@RunWith(RobolectricTestRunner.class)
public class PlanJobTest {

    @Test
    public void aLineIsPlannedForToday() {
        // Logs in and adds a line of two customers, whose names the line list shows joined as in
        // khNms.
        CustomerTestSupport.signIn();
        CustomerTestSupport.add("bscPlanxl", "xlNm", "越秀线", "cids", "1,2", "khNms", "东门便利店,西城超市");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, PlanActivity.class);
        PlanActivity plan = open(host, PlanActivity.class);
        // tv_head_right opens the lines; clicking one adds it to today's plan in the store, and
        // the screen then shows today's date.
        plan.findViewById(R.id.tv_head_right).performClick();
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(plan, "东门便利店,西城超市")));
        assertTrue(CustomerTestSupport.clickRow(plan.findViewById(R.id.recyclerView), "越秀线"));
        // planned looks for a bscPlan record with this line and MyTimeUtils.getToday() as pdate.
        assertTrue(waitUntil(() -> planned("越秀线", MyTimeUtils.getToday())));
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(plan, MyTimeUtils.getToday())));
    }

    @Test
    public void aNewLineKeepsTheChosenCustomer() {
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, PlanActivity.class);
        PlanActivity plan = open(host, PlanActivity.class);
        plan.findViewById(R.id.tv_add_line).performClick();
        PlanEditLineActivity edit = open(plan, PlanEditLineActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("荔湾线");
        // Opens the customer chooser for a result; the request is peeked so that receiveResult
        // below answers that exact request.
        edit.findViewById(R.id.layout_add_customer).performClick();
        Intent request = shadowOf(edit).peekNextStartedActivityForResult().intent;
        ChooseCustomerActivity choose = open(edit, ChooseCustomerActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(choose, "东门便利店")));
        // The customer is picked from the rv_near list.
        assertTrue(CustomerTestSupport.clickRow(choose.findViewById(R.id.rv_near), "东门便利店"));
        // 选中的客户作为结果回到编辑页
        ShadowActivity chosen = shadowOf(choose);
        // Delivers the chooser's result code and intent to the editor.
        shadowOf(edit).receiveResult(request, chosen.getResultCode(), chosen.getResultIntent());
        assertTrue(CustomerTestSupport.shows(edit, "东门便利店"));
        edit.findViewById(R.id.head_right).performClick();
        assertTrue(waitUntil(() -> line("荔湾线") != null));
        // cids holds just the chosen customer's id, 1.
        assertEquals("1", String.valueOf(line("荔湾线").get("cids")));
    }

    @Test
    public void theLineIsReorderedOnItsMap() {
        CustomerTestSupport.signIn();
        Object id = CustomerTestSupport.add("bscPlanxl", "xlNm", "海珠线", "cids", "1,3", "khNms", "东门便利店,南站批发部").get("id");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, PlanActivity.class);
        PlanActivity plan = open(host, PlanActivity.class);
        plan.findViewById(R.id.tv_head_right).performClick();
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(plan, "海珠线")));
        // A long click opens the line for editing, and head_right2 there opens its map.
        CustomerTestSupport.row(plan.findViewById(R.id.recyclerView), "海珠线").performLongClick();
        PlanEditLineActivity edit = open(plan, PlanEditLineActivity.class);
        edit.findViewById(R.id.head_right2).performClick();
        PlanLineMapActivity map = open(edit, PlanLineMapActivity.class);
        assertTrue(CustomerTestSupport.clickRow(map.findViewById(R.id.recyclerView), "南站批发部"));
        // btn_up moves the picked customer up one place, so 1,3 becomes 3,1.
        map.findViewById(R.id.btn_up).performClick();
        map.findViewById(R.id.head_right).performClick();
        // The map's save writes the store itself, and khNms is reordered along with cids.
        assertTrue(waitUntil(() -> "3,1".equals(BackendServer.store().find("bscPlanxl", id).get("cids"))));
        assertEquals("南站批发部,东门便利店", BackendServer.store().find("bscPlanxl", id).get("khNms"));
    }

    /** The order saved on the map comes back to the edit screen, whose save keeps it. */
    @Test
    public void theOrderSavedOnTheMapStaysWhenTheLineIsSaved() {
        CustomerTestSupport.signIn();
        Object id = CustomerTestSupport.add("bscPlanxl", "xlNm", "白云线", "cids", "1,3", "khNms", "东门便利店,南站批发部").get("id");
        Intent open = new Intent(host(), PlanEditLineActivity.class);
        // The line extra is the stored record turned into a PlanLineBean through JSON.
        open.putExtra("line", JSON.parseObject(JSON.toJSONString(BackendServer.store().find("bscPlanxl", id)), PlanLineBean.class));
        PlanEditLineActivity edit = Robolectric.buildActivity(PlanEditLineActivity.class, open).setup().get();
        edit.findViewById(R.id.head_right2).performClick();
        Intent request = shadowOf(edit).peekNextStartedActivityForResult().intent;
        PlanLineMapActivity map = open(edit, PlanLineMapActivity.class);
        assertTrue(CustomerTestSupport.clickRow(map.findViewById(R.id.recyclerView), "南站批发部"));
        map.findViewById(R.id.btn_up).performClick();
        map.findViewById(R.id.head_right).performClick();
        // The map has already stored 3,1, and the editor must take that order from the map's
        // result.
        assertTrue(waitUntil(() -> "3,1".equals(BackendServer.store().find("bscPlanxl", id).get("cids"))));
        shadowOf(edit).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertTrue(CustomerTestSupport.shows(edit, "南站批发部,东门便利店"));
        // Saving the editor after the result must not put back the order 1,3 it opened with.
        edit.findViewById(R.id.head_right).performClick();
        assertTrue(waitUntil(edit::isFinishing));
        assertEquals("3,1", BackendServer.store().find("bscPlanxl", id).get("cids"));
    }

    /** A new line's order set on the map is stored once, with the name, by the edit screen. */
    @Test
    public void aNewLineOrderedOnTheMapIsStoredOnce() {
        CustomerTestSupport.signIn();
        int before = BackendServer.store().list("bscPlanxl").size();
        PlanEditLineActivity edit = Robolectric.buildActivity(PlanEditLineActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("天河线");
        // A line not yet stored goes to the map with no customers; the map saves before the editor
        // does.
        edit.findViewById(R.id.head_right2).performClick();
        Intent request = shadowOf(edit).peekNextStartedActivityForResult().intent;
        PlanLineMapActivity map = open(edit, PlanLineMapActivity.class);
        map.findViewById(R.id.head_right).performClick();
        // Lets the map's save finish before its result is handed to the editor.
        ScreenTest.settle();
        shadowOf(edit).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        edit.findViewById(R.id.head_right).performClick();
        assertTrue(waitUntil(edit::isFinishing));
        // Exactly one more record: the map's save and the editor's save together store the new
        // line once.
        assertEquals(before + 1, BackendServer.store().list("bscPlanxl").size());
        assertTrue(line("天河线") != null);
    }

    @Test
    public void theSubordinatesFilterOpens() {
        CustomerTestSupport.signIn();
        Activity host = host();
        host.startActivity(new Intent(host, PlanCallonActivity.class));
        PlanCallonActivity plan = open(host, PlanCallonActivity.class);
        // radio_underling switches to subordinates, and tv_shuaxuan then opens the filter as a
        // popup window.
        plan.findViewById(R.id.radio_underling).performClick();
        plan.findViewById(R.id.tv_shuaxuan).performClick();
        assertTrue(shadowOf(plan.getApplication()).getLatestPopupWindow().isShowing());
    }

    /**
     * Returns the first stored line with this name, or null when none has it.
     */
    private static Map<String, Object> line(String xlNm) {
        for (Map<String, Object> r : BackendServer.store().list("bscPlanxl")) {
            if (xlNm.equals(r.get("xlNm"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * True when some stored plan has both this line name and this date.
     */
    private static boolean planned(String xlNm, String pdate) {
        for (Map<String, Object> r : BackendServer.store().list("bscPlan")) {
            if (xlNm.equals(r.get("xlNm")) && pdate.equals(r.get("pdate"))) {
                return true;
            }
        }
        return false;
    }
}
