package com.torlelio.view.gonggao.ui;

import android.app.Activity;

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
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * Notices (apps-menu code gg_new): the platform's notices are listed on the first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

    @Before
    public void setUp() {
        signIn();
    }

    @Test
    public void thePlatformNoticesAreListed() {
        add("platNotice", "noticeId", 31, "noticeTitle", "系统升级通知", "createTime", "2026-12-15 10:00", "status", 1);
        add("platNotice", "noticeId", 32, "noticeTitle", "春节放假安排", "createTime", "2026-12-16 10:00", "status", 1);
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, NoticeActivity.class);
        NoticeActivity notice = open(host, NoticeActivity.class);
        RecyclerView list = waitForRows(notice, R.id.recyclerView);

        assertEquals(2, list.getAdapter().getItemCount());
    }
}
