/*
 * Tests the visit-record screen by seeding records through CustomerTestSupport, opening
 * CallPageActivity with a customer id through the ActivityManager jump, and waiting for the list
 * to fill. Each test signs in first. The first test then opens a row in CallRecordActivity2 and
 * checks that only that visit's step records show.
 */
package com.torlelio.view.call.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.talvatec.qiweibao.R;
import com.torlelio.common.ToCallPageEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.step.ui.Step4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 拜访查询（拜访步骤里的拜访记录）：列出这个客户在服务器上的拜访（签到）记录；点开一条看它的签到，签退和客户
 */
@RunWith(RobolectricTestRunner.class)
public class CallPageJobTest {

    @Test
    public void aVisitRecordShowsItsSteps() {
        CustomerTestSupport.signIn();
        // add returns the stored record, and its id becomes the cid string that every later step
        // record is keyed by.
        String cid = String.valueOf(CustomerTestSupport.add("customer", "khNm", "花地湾士多", "address", "广州市荔湾区花地大道1号").get("id"));
        // the visit's parts as the steps store them (the sign-in without the customer's name)
        CustomerTestSupport.add("visitStep", "cid", cid, "qddate", "2026-11-30", "qdtime", "10:05",
                "memberNm", "张三", "address", "花地大道1号门口", "hbzt", "海报已换新");
        CustomerTestSupport.add("bfsdhjc", "cid", cid, "pophb", "两张海报", "cq", "有", "wq", "无", "qddate", "2026-11-30");
        // These two records are keyed by customerId as an Integer, unlike the cid strings of the
        // other steps, so both key forms have to link to the same customer.
        CustomerTestSupport.add("visitStepVivid", "customerId", Integer.valueOf(cid), "qddate", "2026-11-30", "subList",
                JSON.parseArray("[{\"vividSubName\":\"货架陈列\",\"remark\":\"排面整齐\"}]"));
        CustomerTestSupport.add("stepStorage", "customerId", Integer.valueOf(cid), "qddate", "2026-11-30", "subList",
                JSON.parseArray("[{\"mdNm\":\"冰柜\",\"remo\":\"库存两箱\"}]"));
        CustomerTestSupport.add("bfxsxj", "cid", cid, "xsxj", "本次卖了十箱", "qddate", "2026-11-30");
        CustomerTestSupport.add("order", "cid", cid, "orderNo", "DD20261130001", "orderZt", "审核", "createDate", "2026-11-30 10:20:00");
        CustomerTestSupport.add("visitStep6", "cid", cid, "bcbfzj", "下周补货", "ddtime", "10:40", "qddate", "2026-11-30");
        // a later visit's steps belong to that visit
        CustomerTestSupport.add("bfsdhjc", "cid", cid, "pophb", "今天的海报", "qddate", MyTimeUtils.getToday());
        CustomerTestSupport.add("order", "cid", cid, "orderNo", "DD-TODAY", "orderZt", "审核", "createDate", MyTimeUtils.getNowTimeYMDHMS());
        CustomerTestSupport.add("visitStep6", "cid", cid, "bcbfzj", "今天的签退", "ddtime", "09:40", "qddate", MyTimeUtils.getToday());
        Activity host = host();
        // CALL_STEP with the cid and the customer name; the nulled arguments are left unused by
        // this check.
        ActivityManager.getInstance().jumpToCallPageActivity(host, ToCallPageEnum.CALL_STEP, null, null, cid, "花地湾士多", null, null, null);
        CallPageActivity page = open(host, CallPageActivity.class);
        // Loading is asynchronous, so waitUntil polls until the sign-in address appears in a row.
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(page, "花地大道1号门口")));
        // The visitStep record has no khNm, so this name is not taken from the sign-in record
        // itself.
        assertTrue(CustomerTestSupport.shows(page, "花地湾士多"));
        // the row's end time is the visit's sign-out
        assertTrue(CustomerTestSupport.shows(page, "10:40"));
        assertTrue(CustomerTestSupport.clickRow(page.findViewById(R.id.recyclerView), "花地大道1号门口"));
        CallRecordActivity2 record = open(page, CallRecordActivity2.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(record, "下周补货")));
        // The customer record's address, which differs from the sign-in address seeded on the
        // visit.
        assertTrue(CustomerTestSupport.shows(record, "广州市荔湾区花地大道1号"));
        assertTrue(CustomerTestSupport.shows(record, "海报已换新"));
        assertTrue(CustomerTestSupport.shows(record, "两张海报"));
        assertTrue(CustomerTestSupport.shows(record, "排面整齐"));
        assertTrue(CustomerTestSupport.shows(record, "库存两箱"));
        assertEquals(View.VISIBLE, record.findViewById(R.id.view_step4).getVisibility());
        // 销售小结：这次拜访的小结
        record.findViewById(R.id.view_step4).performClick();
        // Step4Activity opened from the record shows the 2026-11-30 sales summary in its input
        // field.
        assertEquals("本次卖了十箱", ((TextView) open(record, Step4Activity.class).findViewById(R.id.et_xsxj)).getText().toString());
        // The order dated 2026-11-30 10:20:00 falls on the visit's date and shows, while the one
        // created now is expected to stay hidden.
        assertTrue(CustomerTestSupport.shows(record, "DD20261130001"));
        assertFalse(CustomerTestSupport.shows(record, "今天的海报"));
        assertFalse(CustomerTestSupport.shows(record, "DD-TODAY"));
        assertFalse(CustomerTestSupport.shows(record, "今天的签退"));
    }

    @Test
    public void visitsAreListed() {
        CustomerTestSupport.signIn();
        // Here the sign-in record carries khNm itself, no customer record is added for cid 31, and
        // the jump passes no name.
        CustomerTestSupport.add("visitStep", "cid", "31", "khNm", "东门便利店", "qddate", MyTimeUtils.getToday(),
                "qdtime", "09:30", "address", "越秀区东门路8号门口");
        Activity host = host();
        ActivityManager.getInstance().jumpToCallPageActivity(host, ToCallPageEnum.CALL_STEP, null, null, "31", null, null, null, null);
        CallPageActivity page = open(host, CallPageActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(page, "越秀区东门路8号门口")));
    }
}
