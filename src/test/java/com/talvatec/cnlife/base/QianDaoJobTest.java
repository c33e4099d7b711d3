/*
 * Runs the attendance, outing check-in, shopping-notice and knowledge screens under Robolectric
 * after OfficeTestSupport.signIn. The tests click header and menu views and check which activity,
 * dialog or popup each click opens. Two paging tests use keepBodiesAndSendNowhere to record
 * request bodies while the requests get no answer, pull up the list once, restore the server, then
 * pull up again. They expect the retried request still to ask for pageNo=2. Both restore the
 * server property and reset the OkHttp client in finally, so later tests run against the normal
 * setup even after a failed wait.
 */
package com.talvatec.cnlife.base;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.zhishiku.AddZhiShiKuActivity;
import com.talvatec.cnlife.zhishiku.SearchKnowledgeActivity;
import com.talvatec.cnlife.zhishiku.ZhiShiKuActivityTypes;
import com.talvatec.cnlife.zhishiku.ZhiShiKuListActivity;
import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okio.Buffer;

import static com.torlelio.test.OfficeTestSupport.shows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 考勤、外出反馈和知识库：页面打开，头部和菜单可点
 */
@RunWith(RobolectricTestRunner.class)
public class QianDaoJobTest {

    @Test
    public void theAttendanceScreenOpensAndPicksItsDays() {
        OfficeTestSupport.signIn();
        QianDaoActivity qianDao = Robolectric.buildActivity(QianDaoActivity.class).setup().get();
        // The week and month tabs are only clicked, not checked, so these two lines catch nothing
        // but a crash while switching views.
        qianDao.findViewById(R.id.tv_week).performClick();
        qianDao.findViewById(R.id.tv_mouth).performClick();
        qianDao.findViewById(R.id.iv_rl).performClick();
        // ShadowDialog records the last dialog shown, so this passes only if the calendar icon
        // opened a DatePickerDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        qianDao.findViewById(R.id.comm_back).performClick();
        assertTrue(qianDao.isFinishing());
    }

    @Test
    public void aPullUpNotAnsweredAsksForTheSamePageAgain() {
        OfficeTestSupport.signIn();
        List<String> sent = new ArrayList<>();
        // From this point every request body is recorded and the requests get no answer, so the
        // list loads fail.
        String server = keepBodiesAndSendNowhere(sent);
        try {
            QianDaoActivity qianDao = Robolectric.buildActivity(QianDaoActivity.class).setup().get();
            // The first recorded body is the load the screen makes as it opens.
            waitUntil(() -> sent.size() == 1);
            pullUp(qianDao.findViewById(R.id.qiandao_lt_showgbinfo));
            // The second body is the pull-up asking for the next page, which gets no answer.
            waitUntil(() -> sent.size() == 2);
            // The server is restored before the retry, so the third request goes to the server
            // that was set before the test.
            restore(server);
            pullUp(qianDao.findViewById(R.id.qiandao_lt_showgbinfo));
            waitUntil(() -> sent.size() == 3);
            // The body doubles as the assertion message, so a failure shows what was sent, for
            // example pageNo=3 if the page counter had moved on after the failed load.
            assertTrue(sent.get(2), sent.get(2).contains("pageNo=2"));
        } finally {
            // Done in finally, so a timed-out wait still puts back the server property and the
            // client before the next test.
            restore(server);
            OkHttpUtils.initClient(null);
        }
    }

    @Test
    public void aPullUpOfTheShoppingListNotAnsweredAsksForTheSecondPageAgain() {
        OfficeTestSupport.signIn();
        List<String> sent = new ArrayList<>();
        String server = keepBodiesAndSendNowhere(sent);
        try {
            GouKaiXinActivity gouKaiXin = Robolectric.buildActivity(GouKaiXinActivity.class).setup().get();
            PullToRefreshListView list = gouKaiXin.findViewById(R.id.gonggao_lt_showgbinfo);
            // the screen sets no mode: pulling up comes from the list's ptrMode in the layout, which the stand-in list does not read
            list.setMode(PullToRefreshBase.Mode.BOTH);
            waitUntil(() -> sent.size() == 1);
            pullUp(list);
            waitUntil(() -> sent.size() == 2);
            restore(server);
            pullUp(list);
            waitUntil(() -> sent.size() == 3);
            // Same check as on the attendance list: after the restore, the retried pull-up asks
            // again for page 2.
            assertTrue(sent.get(2), sent.get(2).contains("pageNo=2"));
        } finally {
            restore(server);
            OkHttpUtils.initClient(null);
        }
    }

    @Test
    public void aTappedShoppingRowOpensItsNotice() {
        OfficeTestSupport.signIn();
        // Adds two ghslists records with noticeId and noticeTitle; tapping the first one should
        // pass its id 41 on to the next screen.
        OfficeTestSupport.add("ghslists", "noticeId", 41, "noticeTitle", "春季特价");
        OfficeTestSupport.add("ghslists", "noticeId", 42, "noticeTitle", "新品上架");
        GouKaiXinActivity gouKaiXin = Robolectric.buildActivity(GouKaiXinActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) gouKaiXin.findViewById(R.id.gonggao_lt_showgbinfo)).getRefreshableView();
        // Rows arrive asynchronously, so the test waits until the title appears; rows from other
        // tests' records may already be listed.
        waitUntil(() -> lists(rows, "春季特价"));
        // Finds the row by its title instead of a fixed position, because other rows may come
        // first; a match at index 3 is clicked at position 3 with id 3.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (shows(rows.getAdapter().getView(i, null, rows), "春季特价")) {
                rows.performItemClick(null, i, i);
            }
        }
        // The numeric noticeId 41 is expected to arrive as the string extra "41".
        assertEquals("41", shadowOf(gouKaiXin).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void theOutingFeedbackScreenOpens() {
        OfficeTestSupport.signIn();
        WaiChuCheckActivity waiChu = Robolectric.buildActivity(WaiChuCheckActivity.class).setup().get();
        // The top-right icon should start CheckWaiChuActivity, which is checked through the class
        // name of the next started intent.
        waiChu.findViewById(R.id.iv_top_right).performClick();
        assertEquals(CheckWaiChuActivity.class.getName(), shadowOf(waiChu).getNextStartedActivity().getComponent().getClassName());
        waiChu.findViewById(R.id.comm_back).performClick();
        assertTrue(waiChu.isFinishing());
    }

    @Test
    public void anOutingCheckInIsSavedAndClosesTheScreen() {
        OfficeTestSupport.signIn();
        CheckWaiChuActivity check = Robolectric.buildActivity(CheckWaiChuActivity.class).setup().get();
        TextView place = check.findViewById(R.id.ckin_tv_showloctinfo);
        // Advances the main looper by one second so the screen's delayed work can run before the
        // place text is polled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Both conditions must hold: the text must be non-empty and must not begin with 定位; only
        // then is the work text typed and the check-in started.
        waitUntil(() -> place.length() > 0 && !place.getText().toString().startsWith("定位"));
        ((EditText) check.findViewById(R.id.ckin_et_workinfo)).setText("拜访东门便利店");
        check.findViewById(R.id.ckin_bnt_startcheckin).performClick();
        // The screen finishing is taken as the sign the save went through; the record check below
        // confirms what was stored.
        waitUntil(check::isFinishing);
        assertTrue(check.isFinishing());
        // Matches on jobContent across all checkin records, so records left by other tests do not
        // affect the result.
        assertTrue(OfficeTestSupport.records("checkin").stream().anyMatch(r -> "拜访东门便利店".equals(r.get("jobContent"))));
    }

    @Test
    public void theKnowledgeScreensOpenAndAddASort() {
        OfficeTestSupport.signIn();
        ZhiShiKuListActivity list = Robolectric.buildActivity(ZhiShiKuListActivity.class).setup().get();
        list.findViewById(R.id.comm_back).performClick();
        assertTrue(list.isFinishing());
        // a group's sorts, opened as a row of the list opens them (the stand-in lists no groups)
        Intent intent = new Intent(list, ZhiShiKuActivityTypes.class).putExtra("title", "销售部")
                .putExtra("groupid", "7").putExtra("role", "1");
        ZhiShiKuActivityTypes types = Robolectric.buildActivity(ZhiShiKuActivityTypes.class, intent).setup().get();
        types.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchKnowledgeActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        // iv_more opens a PopupWindow; the latest one is taken from the application's shadow and
        // its tv_creat item should start AddZhiShiKuActivity.
        types.findViewById(R.id.iv_more).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_creat).performClick();
        assertEquals(AddZhiShiKuActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        // The menu is opened again, but tv_sao is reached through the popup fetched earlier, so
        // this relies on that popup's content view still holding the item.
        types.findViewById(R.id.iv_more).performClick();
        more.getContentView().findViewById(R.id.tv_sao).performClick();
        // The dialog opened by tv_sao is the latest dialog; its text field gets the new sort name
        // and bt_upName submits it.
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_conten)).setText("合同");
        create.findViewById(R.id.bt_upName).performClick();
        PullToRefreshListView sorts = types.findViewById(R.id.lv_pull);
        // The new sort 合同 should appear in the pull-to-refresh list once the request behind it
        // completes.
        waitUntil(() -> lists(sorts.getRefreshableView(), "合同"));
        assertTrue(lists(sorts.getRefreshableView(), "合同"));
        types.findViewById(R.id.iv_back).performClick();
        assertTrue(types.isFinishing());
    }

    /** Whether a row of the list, as its adapter makes it (other tests' records may come first), shows the text. */
    private static boolean lists(ListView list, String text) {
        // The adapter is checked for null on each pass, so a list with no adapter yet returns
        // false instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    /** A finger drawn up over the list, which shows no rows while the server gives no answer. */
    private static void pullUp(View list) {
        // All events share one down time, as the events of a single gesture do, and each event's
        // time grows as the finger moves.
        long down = SystemClock.uptimeMillis();
        // The press is at y 400; the moves then go up in 40-pixel steps, 360, 320 and on to 0, ten
        // in all, before the finger lifts at 0.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 400, 0));
        for (int y = 360; y >= 0; y -= 40) {
            // The event time is down + 400 - y, so the move at y 360 comes 40 ms after the press
            // and the move at y 0 comes 400 ms after it; the lift follows at 450 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 400 - y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 450, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    /** Keeps the body of each request from now on and points the client at no server; answers the server to restore. */
    private static String keepBodiesAndSendNowhere(List<String> sent) {
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            // Copies the body into an okio Buffer and decodes it as UTF-8, so form fields such as
            // pageNo=2 can be searched as plain text.
            chain.request().body().writeTo(body);
            sent.add(body.readUtf8());
            // The request goes on unchanged, so recording it does not alter what the screen sends.
            return chain.proceed(chain.request());
        }).build());
        // Saves the earlier value, which is null if the property was never set, so restore can
        // either put it back or clear it.
        String server = System.getProperty(OkHttpUtils.SERVER_PROPERTY);
        // Points the server at port 1 on the local host, so requests made after this get no
        // answer.
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:1");
        return server;
    }

    private static void restore(String server) {
        // A null saved value means the property was absent, so it is cleared; System.setProperty
        // would throw a NullPointerException on a null value.
        if (server == null) {
            System.clearProperty(OkHttpUtils.SERVER_PROPERTY);
        } else {
            System.setProperty(OkHttpUtils.SERVER_PROPERTY, server);
        }
    }
}
