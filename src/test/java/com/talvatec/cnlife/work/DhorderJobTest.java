/*
 * Seeds a cached order into the local dhxd table and makes every HTTP call fail with an
 * IOException. It then opens the order screen, so only the cache can fill the list. The case
 * checks the row's time text and that tapping the row passes isMe on to the next screen. The
 * failing client is replaced in finally.
 */
package com.talvatec.cnlife.work;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.OkHttpClient;

import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 订货下单：先显示本地缓存的订单，网络回来后再换成服务器的
 */
@RunWith(RobolectricTestRunner.class)
public class DhorderJobTest {

    /** A cached order, shown while the network fails, keeps its time and whether it is the member's own. */
    @Test
    public void aCachedOrderKeepsItsTimeAndOwnership() {
        // The stored memId and the row's userId are both 1.
        SPUtils.setValues("memId", "1");
        SPUtils.setValues("tpNm", "快消");
        ContentValues values = new ContentValues();
        values.put("userId", "1");
        values.put("ddid", 5);
        values.put("khNm", "东门便利店");
        values.put("oddate", "2026-12-01");
        values.put("odtime", "09:30:00");
        values.put("isMe", 1);
        // Inserted before the screen is built, so the row is there when the list is first read.
        MyUtils.getDB().insert("dhxd", null, values);
        // An interceptor that throws makes every request fail at once instead of reaching a
        // server.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
        try {
            DhorderActivity screen = Robolectric.buildActivity(DhorderActivity.class).setup().get();
            // Waits until the dispatcher runs no calls, so the failed request is over before the
            // list is read.
            waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listView_indent)).getRefreshableView();
            // Position 1 skips the adapter's first row; the item click below uses the same
            // position.
            View row = list.getAdapter().getView(1, null, list);
            // oddate 2026-12-01 and odtime 09:30:00 show as 12-01 09:30, dropping the year and the
            // seconds.
            assertEquals("下单日期:12-01 09:30", ((TextView) row.findViewById(R.id.tv_orderTime)).getText().toString());
            list.performItemClick(row, 1, 0);
            Intent started = shadowOf(screen).getNextStartedActivity();
            // A 1 here can only come from the row's isMe, since 0 is the default when the extra is
            // absent.
            assertEquals(1, started.getIntExtra("isMe", 0));
        } finally {
            // Replaces the failing client even when an assertion fails.
            OkHttpUtils.initClient(null);
        }
    }
}
