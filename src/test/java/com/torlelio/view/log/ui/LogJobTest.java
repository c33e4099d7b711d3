/*
 * Drives the log screen against the test backend and checks both what the server stored and what
 * the lists show. Before each test the user is signed in. Each test opens LogActivity from the
 * host activity, acts on its views or its dialog, and then polls until a new "report" or
 * "reportComment" record appears. The record count is taken before acting, so the newest record is
 * the one just sent. The screen is then reopened or read to check where that record is listed.
 */
package com.torlelio.view.log.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.log.adapter.LogAdapter;
import com.torlelio.view.log.model.LogBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.clickDialogItem;
import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Work logs (the web page's log call): writing a 日报, the logs received, and a reply on a log.
 */
@RunWith(RobolectricTestRunner.class)
public class LogJobTest {

    @Before
    public void setUp() {
        // Runs before each test, so every screen opens signed in. The assertions expect the author
        // of what is sent to be the store's member 1.
        signIn();
    }

    /**
     * jumpActivity starts LogActivity from the host first, so that open has a started activity to
     * return. Each test works on that returned instance.
     */
    private static LogActivity openLog() {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, LogActivity.class);
        return open(host, LogActivity.class);
    }

    @Test
    public void aDailyReportIsSent() {
        LogActivity log = openLog();
        click(log.findViewById(R.id.img_ribao));
        // The report form is taken as the most recently shown AlertDialog, which is the one that
        // clicking img_ribao just opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_gzNr)).setText("拜访客户三家");
        ((EditText) dialog.findViewById(R.id.edit_gzZj)).setText("无");
        // The count is taken before the click, so the wait below can tell when the new record
        // lands, and the last record is then the one this test sent.
        int before = records("report").size();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Sending is asynchronous, so the test polls the store instead of reading it right after
        // the click.
        waitUntil(() -> records("report").size() > before);

        Map<String, Object> sent = records("report").get(records("report").size() - 1);
        // The value is compared as a string because the stored type of tp is not fixed. A tp of 1
        // is what the seeded 日报 records in the next test use as well.
        assertEquals("1", String.valueOf(sent.get("tp")));
        assertEquals("拜访客户三家", sent.get("gzNr"));
        // 发出的 lists it under the author's name, 收到的 does not
        click(log.findViewById(R.id.rb1));
        // radio_send is only looked up after switching with rb1, and the wait covers the time it
        // takes that view to appear.
        waitUntil(() -> log.findViewById(R.id.radio_send) != null);
        click(log.findViewById(R.id.radio_send));
        // rowOf matches rows by the record's id, taken as a string on both sides. A result of 0 or
        // more means the report is listed under 发出的.
        waitUntil(() -> rowOf(log, R.id.rv_send, (LogBean b) -> String.valueOf(b.getId()), String.valueOf(sent.get("id"))) >= 0);
        LogBean listed = ((LogAdapter) ((RecyclerView) log.findViewById(R.id.rv_send)).getAdapter()).getData()
                .get(rowOf(log, R.id.rv_send, (LogBean b) -> String.valueOf(b.getId()), String.valueOf(sent.get("id"))));
        // The listed author name must equal member 1's memberNm in the store.
        assertEquals(BackendServer.store().find("member", 1).get("memberNm"), listed.getMemberNm());
        // A result of -1 means the sender's own report is absent from the received list.
        assertEquals(-1, rowOf(log, R.id.rv_receiver, (LogBean b) -> String.valueOf(b.getId()), String.valueOf(sent.get("id"))));
    }

    @Test
    public void theLogsReceivedAreFilteredBySenderAndDate() {
        // Today's date serves both as the prefix of two fbTime values and as the filter's start
        // date, so only those two fall inside the range.
        String today = MyTimeUtils.getToday();
        // Three reports are addressed to receiverIds "1": two from today by members 2 and 3, and
        // an older one by member 3. Filtering by 王五 from today should leave only 王五的日报.
        add("report", "tp", 1, "memberId", 2, "memberNm", "李四", "fbTime", today + " 18:00:00", "gzNr", "李四的日报", "receiverIds", "1");
        add("report", "tp", 1, "memberId", 3, "memberNm", "王五", "fbTime", today + " 18:30:00", "gzNr", "王五的日报", "receiverIds", "1");
        add("report", "tp", 1, "memberId", 3, "memberNm", "王五", "fbTime", "2026-11-02 18:00:00", "gzNr", "王五上月的日报", "receiverIds", "1");
        LogActivity log = openLog();
        click(log.findViewById(R.id.rb1));
        // The test waits for the unfiltered list first. Otherwise the later disappearance of 李四的日报
        // could come from a list that had not loaded yet, rather than from the filter.
        waitUntil(() -> rowOf(log, R.id.rv_receiver, LogBean::getGzNr, "李四的日报") >= 0);
        click(log.findViewById(R.id.ll_screening));
        ((TextView) log.findViewById(R.id.tv_startTime)).setText(today);
        GridView senders = log.findViewById(R.id.gv_person);
        // Clicks the last cell of the sender grid. The dialog item 王五 is then retried until
        // clickDialogItem reports that it was clicked.
        senders.performItemClick(null, senders.getAdapter().getCount() - 1, 0);
        waitUntil(() -> clickDialogItem("王五"));
        click(log.findViewById(R.id.btn_confirm));
        // The filtered answer has arrived once 李四的日报 drops out of the list, since the filter keeps
        // only 王五's reports.
        waitUntil(() -> rowOf(log, R.id.rv_receiver, LogBean::getGzNr, "李四的日报") < 0);

        assertTrue(rowOf(log, R.id.rv_receiver, LogBean::getGzNr, "王五的日报") >= 0);
        // The older report by the same sender is left out because of the start date.
        assertEquals(-1, rowOf(log, R.id.rv_receiver, LogBean::getGzNr, "王五上月的日报"));
    }

    @Test
    public void aLogReceivedOpensAndGetsAReply() {
        // This report has no memberId and no receiverIds. add returns the stored record, whose id
        // is later matched against the reply's logId.
        Map<String, Object> received = add("report", "tp", 2, "memberNm", "王五", "fbTime", "2026-12-16 18:00", "gzNr", "周报内容");
        LogActivity log = openLog();
        click(log.findViewById(R.id.rb1));
        waitUntil(() -> rowOf(log, R.id.rv_receiver, LogBean::getGzNr, "周报内容") >= 0);
        clickRow(log, R.id.rv_receiver, rowOf(log, R.id.rv_receiver, LogBean::getGzNr, "周报内容"));
        // Clicking the row starts LogDetailActivity, and open returns that started instance.
        LogDetailActivity detail = open(log, LogDetailActivity.class);
        assertEquals("周报内容", ((TextView) detail.findViewById(R.id.tv_gzNr)).getText().toString());
        // The comment count is taken before sending, as in the first test, so the last comment is
        // the new reply.
        int before = records("reportComment").size();
        ((EditText) detail.findViewById(R.id.et_content)).setText("收到");
        click(detail.findViewById(R.id.btn_send));
        waitUntil(() -> records("reportComment").size() > before);

        Map<String, Object> reply = records("reportComment").get(records("reportComment").size() - 1);
        assertEquals("收到", reply.get("content"));
        // Both ids are turned into strings, since the stored id and logId may differ in type.
        assertEquals(String.valueOf(received.get("id")), String.valueOf(reply.get("logId")));
        // the replies show it under the replier's name and the time
        ListView replies = detail.findViewById(R.id.lv_huifu);
        // The reply list fills asynchronously, so the test waits for at least one row before
        // reading.
        waitUntil(() -> replies.getAdapter().getCount() > 0);
        // getView renders the adapter's last row on its own, so its name, content and time views
        // can be read without scrolling.
        View row = replies.getAdapter().getView(replies.getAdapter().getCount() - 1, null, replies);
        assertEquals("收到", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(BackendServer.store().find("member", 1).get("memberNm"), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The reply time only has to begin with today's date; the clock part is not checked.
        assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().startsWith(MyTimeUtils.getToday()));
    }
}
