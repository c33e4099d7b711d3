package com.torlelio.view.log.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * Work logs (the web page's log call): writing a 日报, the logs received, and a reply on a log.
 */
@RunWith(RobolectricTestRunner.class)
public class LogJobTest {

    @Before
    public void setUp() {
        signIn();
    }

    private static LogActivity openLog() {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, LogActivity.class);
        return open(host, LogActivity.class);
    }

    @Test
    public void aDailyReportIsSent() {
        LogActivity log = openLog();
        click(log.findViewById(R.id.img_ribao));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_gzNr)).setText("拜访客户三家");
        ((EditText) dialog.findViewById(R.id.edit_gzZj)).setText("无");
        int before = records("report").size();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> records("report").size() > before);

        Map<String, Object> sent = records("report").get(records("report").size() - 1);
        assertEquals("1", String.valueOf(sent.get("tp")));
        assertEquals("拜访客户三家", sent.get("gzNr"));
    }

    @Test
    public void aLogReceivedOpensAndGetsAReply() {
        add("report", "tp", 2, "memberNm", "王五", "fbTime", "2026-12-16 18:00", "gzNr", "周报内容");
        LogActivity log = openLog();
        click(log.findViewById(R.id.rb1));
        RecyclerView received = waitForRows(log, R.id.rv_receiver);
        assertEquals(records("report").size(), received.getAdapter().getItemCount());

        received.measure(0, 0);
        received.layout(0, 0, 1080, 1920);
        click(received.getChildAt(0));
        LogDetailActivity detail = open(log, LogDetailActivity.class);
        assertEquals(records("report").get(0).get("gzNr"), ((TextView) detail.findViewById(R.id.tv_gzNr)).getText().toString());
        int before = records("reportComment").size();
        ((EditText) detail.findViewById(R.id.et_content)).setText("收到");
        click(detail.findViewById(R.id.btn_send));
        waitUntil(() -> records("reportComment").size() > before);

        Map<String, Object> reply = records("reportComment").get(records("reportComment").size() - 1);
        assertEquals("收到", reply.get("content"));
        assertEquals(String.valueOf(records("report").get(0).get("id")), String.valueOf(reply.get("logId")));
    }
}
