/*
 * Robolectric cases for the attendance screens. Each case signs in and seeds one clocking of tp
 * 1-1 for member 1 at the current time. It then opens AttendanceActivity, WorkListActivity or
 * WorkClassListActivity from a host activity and checks what the screen shows against the records
 * read back through records and BackendServer.store(). Apps rights are granted per case by writing
 * an applyCode list into the stored app list before the screen opens. Server answers arrive
 * asynchronously, so checks that depend on them follow waitUntil or waitForRows.
 */
package com.torlelio.view.attendance.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.clickDialogItem;
import static com.torlelio.test.OfficeTestSupport.shows;
import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static com.torlelio.view.customer.CustomerTestSupport.allowCamera;
import static com.torlelio.view.customer.CustomerTestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Attendance (apps-menu code kq_new): after a clocking in the button offers 下班, and the work
 * list shows the clockings.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobTest {

    @Before
    public void setUp() {
        // The seeded clocking belongs to member 1, 测试员, and its check time is now, so it counts as
        // today's; the first case expects it to make the button read 下班.
        signIn();
        add("checkIn", "tp", "1-1", "memberId", 1, "memberName", "测试员", "checkTime", MyTimeUtils.getNowTimeYMDHMS(), "locationup", "公司");
    }

    @Test
    public void afterClockingInTheButtonOffersClockingOut() {
        // The right to clock out of the office, as the login stores the member's apps.
        SPUtils.setValues(ConstantUtils.Sp.APP_LIST_NEW, "[{\"applyCode\":\"kq_out\"}]");
        Activity host = host();
        // jumpActivity starts the screen from the host, and open then returns the started
        // AttendanceActivity so its views can be read.
        ActivityManager.getInstance().jumpActivity(host, AttendanceActivity.class);
        AttendanceActivity attendance = open(host, AttendanceActivity.class);
        final TextView button = attendance.findViewById(R.id.sb_attendance);
        // The label is set only after the server answers, so the case waits for 下班 instead of
        // reading the button at once.
        waitUntil(() -> "下班".contentEquals(button.getText()));

        assertEquals("下班", button.getText().toString());
        // the status line tells that the member is at work
        TextView status = attendance.findViewById(R.id.tv_attendance_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("上班中......", status.getText().toString());
        // a member who has not clocked in today is offered 上班
        signIn("13800000003");
        ActivityManager.getInstance().jumpActivity(host, AttendanceActivity.class);
        TextView other = open(host, AttendanceActivity.class).findViewById(R.id.sb_attendance);
        // Waits for any text rather than for 上班, so a wrong label fails the assertion below
        // instead of timing out.
        waitUntil(() -> other.getText().length() > 0);
        assertEquals("上班", other.getText().toString());
    }

    @Test
    public void theAttendanceTurnsOnTheMembersTracing() {
        // Both values start at 0, so the wait below ends only once the screen has written the
        // company's minutes into TRACK_UPLOAD_MIN.
        SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS, 0);
        SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_MIN, 0);
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, AttendanceActivity.class);
        open(host, AttendanceActivity.class);
        waitUntil(() -> SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_MIN) > 0);

        // the company traces by member (upload 1) every min minutes, and the member is traced
        assertEquals(BackendServer.store().find("company", 1).get("min"), SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_MIN));
        // Status 1 is the value that marks the member as traced.
        assertEquals(1, SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS));
    }

    @Test
    public void theWorkListShowsTheClockings() {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, WorkListActivity.class);
        WorkListActivity workList = open(host, WorkListActivity.class);
        // waitForRows returns the list once the clockings have been bound to it.
        RecyclerView list = waitForRows(workList, R.id.recyclerView);

        // One row per stored clocking; with only the one seeded in setUp, the count is 1.
        assertEquals(records("checkIn").size(), list.getAdapter().getItemCount());
    }

    /** A load-more of clockings that finds the network down asks for the same page on the next one. */
    @Test
    public void aLoadMoreNotAnsweredAsksForTheSamePageAgain() {
        // Ten more clockings, eleven with the one from setUp, give the list a second page for the
        // load-more to ask for.
        for (int i = 0; i < 10; i++) {
            add("checkIn", "tp", "1-1", "memberId", 1, "memberName", "测试员", "checkTime", MyTimeUtils.getNowTimeYMDHMS(), "locationup", "公司");
        }
        // pages collects every pageNo the app posts, in order; offline is a one-element array so
        // the interceptor lambda sees later changes to it.
        List<String> pages = new ArrayList<>();
        boolean[] offline = {false};
        // The interceptor is in the client that OkHttpUtils uses, so it sees each paging post
        // before it reaches the backend.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            // Every request in this case must be a form post, or the cast fails.
            FormBody form = (FormBody) chain.request().body();
            for (int i = 0; i < form.size(); i++) {
                if ("pageNo".equals(form.name(i))) {
                    pages.add(form.value(i));
                }
            }
            if (offline[0]) {
                // The pageNo has already been recorded when the call fails, so a failed load-more
                // still shows up in pages.
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            Activity host = host();
            ActivityManager.getInstance().jumpActivity(host, WorkListActivity.class);
            RecyclerView list = waitForRows(open(host, WorkListActivity.class), R.id.recyclerView);
            // The network goes down only after page 1 has loaded, so only the load-more fails.
            offline[0] = true;
            // scrolled to its end, the list loads the next page
            list.scrollBy(0, 10000);
            // Waits for the second request and for its failure to finish, so the list has handled
            // the error before the network comes back.
            waitUntil(() -> pages.size() == 2 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            offline[0] = false;
            // Scrolling back and to the end again triggers a second load-more.
            list.scrollBy(0, -10000);
            list.scrollBy(0, 10000);
            waitUntil(() -> pages.size() == 3 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // Trace: first load 1, failed load-more 2, retried load-more 2. A list of 1, 2, 3
            // would mean the unanswered page was skipped.
            assertEquals(Arrays.asList("1", "2", "2"), pages);
        } finally {
            // In finally, so later cases never get the throwing client, even when an assertion
            // fails.
            OkHttpUtils.initClient(null);
        }
    }

    @Test
    public void clockingOutSendsThePlace() {
        // The right to clock without a photo, as the login stores the member's apps.
        SPUtils.setValues(ConstantUtils.Sp.APP_LIST_NEW, "[{\"applyCode\":\"kq_zjqd\"}]");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, AttendanceActivity.class);
        final AttendanceActivity attendance = open(host, AttendanceActivity.class);
        final TextView button = attendance.findViewById(R.id.sb_attendance);
        // The clock-out button only appears once the screen has learned of the seeded 1-1
        // clocking.
        waitUntil(() -> "下班".contentEquals(button.getText()));
        int before = records("checkIn").size();
        click(button);
        // clickDialogItem reports whether the item was found; 直接签退 is the clock-out without a
        // photo that kq_zjqd grants.
        assertTrue(clickDialogItem("直接签退"));
        // The screen finishes after the clock-out post, so finishing is the sign that the record
        // has been stored.
        waitUntil(attendance::isFinishing);

        // The newest record is the clock-out. The count grows by one, and its tp is 1-2 against
        // the seeded 1-1.
        Map<String, Object> sent = records("checkIn").get(records("checkIn").size() - 1);
        assertEquals(before + 1, records("checkIn").size());
        assertEquals("1-2", sent.get("tp"));
        assertNotNull(sent.get("latitude"));
        assertTrue(attendance.isFinishing());
        // the clockings list shows it with the time, the member and the place that the server keeps
        ActivityManager.getInstance().jumpActivity(host, WorkListActivity.class);
        RecyclerView list = waitForRows(open(host, WorkListActivity.class), R.id.recyclerView);
        assertEquals(records("checkIn").size(), list.getAdapter().getItemCount());
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        // The last row is only bound once the list has a size and a layout, which these calls give
        // it as a 1080×1920 screen; without them, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        assertTrue(((TextView) row.findViewById(R.id.tv_checkTime)).getText().toString().startsWith(MyTimeUtils.getToday()));
        // tv_time carries the member's name as stored for member 1, not a time.
        assertEquals(BackendServer.store().find("member", 1).get("memberNm"), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(sent.get("location"), ((TextView) row.findViewById(R.id.tv_sb)).getText().toString());
        // opened again, the screen offers 上班
        ActivityManager.getInstance().jumpActivity(host, AttendanceActivity.class);
        AttendanceActivity again = open(host, AttendanceActivity.class);
        TextView status = again.findViewById(R.id.tv_attendance_status);
        // The status line moves to 下班中 after the clock-out, and the button then offers 上班 again.
        waitUntil(() -> "下班中......".contentEquals(status.getText()));
        assertEquals("上班", ((TextView) again.findViewById(R.id.sb_attendance)).getText().toString());
    }

    @Test
    public void clockingOutWithAPhotoSendsTheMarkedPicture() {
        SPUtils.setValues(ConstantUtils.Sp.APP_LIST_NEW, "[{\"applyCode\":\"kq_pzqd\"}]");
        // The camera permission must be granted before the photo clock-out can start the camera.
        allowCamera();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, AttendanceActivity.class);
        final AttendanceActivity attendance = open(host, AttendanceActivity.class);
        final TextView button = attendance.findViewById(R.id.sb_attendance);
        waitUntil(() -> "下班".contentEquals(button.getText()));
        click(button);
        assertTrue(clickDialogItem("拍照签退"));
        // The intent the screen started for a result is needed to hand the picture back below.
        Intent camera = shadowOf(attendance).getNextStartedActivityForResult().intent;

        // The count is taken after the camera starts and before its result arrives, because the
        // clock-out is posted only once the picture comes back.
        int before = records("checkIn").size();
        shadowOf(attendance).receiveResult(camera, 1004, photo("clock.jpg"));
        waitUntil(() -> records("checkIn").size() > before);

        Map<String, Object> sent = records("checkIn").get(records("checkIn").size() - 1);
        assertEquals("2", sent.get("publishTp"));
        // file0 is expected to hold a path under /upload/, so the picture was uploaded and its
        // address stored with the clocking.
        assertTrue(String.valueOf(sent.get("file0")).contains("/upload/"));
    }

    @Test
    public void theClassesAreListed() {
        // A shift from 08:30 to 17:30, which the row should show joined by " - ".
        add("workTime", "bcName", "早班", "sbTime", "08:30", "xbTime", "17:30");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, WorkClassListActivity.class);
        WorkClassListActivity classes = open(host, WorkClassListActivity.class);
        RecyclerView list = waitForRows(classes, R.id.recyclerView);

        assertEquals(records("workTime").size(), list.getAdapter().getItemCount());
        // measure(0, 0) passes unspecified specs, and layout then places the children so
        // getChildAt(0) returns a view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The case expects the seeded class in row 0.
        assertTrue(shows(list.getChildAt(0), "08:30 - 17:30"));
    }
}
