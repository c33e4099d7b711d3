package com.torlelio.view.attendance.ui;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * Attendance (apps-menu code kq_new): after a clocking in the button offers 下班, and the work
 * list shows the clockings.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobTest {

    @Before
    public void setUp() {
        signIn();
        add("checkIn", "tp", "1-1", "memberName", "测试员", "checkTime", "2026-12-17 08:58:00", "locationup", "公司");
    }

    @Test
    public void afterClockingInTheButtonOffersClockingOut() {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, AttendanceActivity.class);
        AttendanceActivity attendance = open(host, AttendanceActivity.class);
        final TextView button = attendance.findViewById(R.id.sb_attendance);
        waitUntil(() -> "下班".contentEquals(button.getText()));

        assertEquals("下班", button.getText().toString());
    }

    @Test
    public void theWorkListShowsTheClockings() {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, WorkListActivity.class);
        WorkListActivity workList = open(host, WorkListActivity.class);
        RecyclerView list = waitForRows(workList, R.id.recyclerView);

        assertEquals(records("checkIn").size(), list.getAdapter().getItemCount());
    }
}
