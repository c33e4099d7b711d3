/*
 * Robolectric tests for the chat screens. The AI assistant's chat is opened through
 * ActivityManager.jumpToChatActivity, and group chats are built directly as ChatActivity with type
 * "9". Group history comes from msg records seeded with tp "9" and belongId equal to the chat's
 * id, and it shows after pullDown. Sent texts and questions are checked as the newest "msg" or
 * "aiMsg" record. setUp signs in and makes PollingService bindable before any chat opens;
 * voiceThreadRuns tracks the voice fetch by scanning live thread stacks.
 */
package com.torlelio.view.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talvatec.qiweibao.R;
import com.torlelio.service.PollingService;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.chat.adapter.ChatMsgListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.assertOnPhone;
import static com.torlelio.test.OfficeTestSupport.assertShowsBesideLetterBar;
import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.pullDown;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static com.torlelio.view.customer.CustomerTestSupport.bindable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat (apps-menu code chat_group_ai_native): the AI assistant's chat opens without extras.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @Before
    public void setUp() {
        signIn();
        // The chat binds the polling service.
        bindable(PollingService.class);
    }

    @Test
    public void theAssistantsChatOpens() {
        // host supplies a running activity to start the chat from, and open returns the activity
        // it started.
        Activity host = host();
        ActivityManager.getInstance().jumpToChatActivity(host);
        IMAIChatActivity chat = open(host, IMAIChatActivity.class);

        assertEquals("企微助手", ((TextView) chat.findViewById(R.id.comm_title)).getText().toString());
    }

    /** The group's chat, as the group's 聊天 tab opens it. */
    private static ChatActivity openGroupChat(String groupId) {
        // Type "9" matches the tp "9" of the group messages the tests seed. The id extra is the
        // group id that sent messages carry as groupId.
        Intent intent = new Intent().putExtra("id", groupId).putExtra("name", "销售一组").putExtra("type", "9");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void aTextIsSentToTheGroup() {
        ChatActivity chat = openGroupChat("7");
        EditText edit = chat.findViewById(R.id.ht_etChat_chat);
        RecyclerView list = chat.findViewById(R.id.lv_pull);
        // more texts than the list shows on a phone (a text goes once its row shows): the list shrinks, + opens the
        // attachments under the input
        int earlier = records("msg").size();
        // After each send the list is measured and laid out, because a text is only sent once its
        // row shows. Twelve sends overflow a phone-sized list.
        for (int i = 1; i <= 12; i++) {
            edit.setText("第" + i + "条");
            click(chat.findViewById(R.id.tv_send));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        waitUntil(() -> records("msg").size() == earlier + 12);
        // bt_send is the + button: it opens the attachment panel that the next assertion checks.
        click(chat.findViewById(R.id.bt_send));
        assertOnPhone(chat.getWindow().getDecorView(), R.id.add_file_xc, R.id.add_file_xj, R.id.rl_add_position,
                R.id.rl_add_file_yunpan, R.id.ht_chosebq);
        edit.setText("明天开会");
        assertOnPhone(chat.getWindow().getDecorView(), R.id.comm_back, R.id.tv_top_right, R.id.ht_etChat_chat, R.id.tv_send);
        int before = records("msg").size();
        click(chat.findViewById(R.id.tv_send));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Laying out again lets the last text's row show, which lets the text go.
        waitUntil(() -> records("msg").size() > before);

        Map<String, Object> sent = records("msg").get(records("msg").size() - 1);
        assertEquals("明天开会", sent.get("msg"));
        // The group id comes from the "id" extra given to openGroupChat.
        assertEquals("7", sent.get("groupId"));
    }

    @Test
    public void aFileNamedWithoutADotShowsInTheGroupsHistory() throws Exception {
        // Seeded in group 10 with msgTp "5" and a body without a dot, so the row must render a
        // name that has no extension.
        add("msg", "tp", "9", "belongId", 10, "memberId", 3, "memberNm", "王五", "memberHead", "", "msg", "会议纪要",
                "msgTp", "5", "addtime", "2025-01-03 09:30:00");
        ChatActivity chat = openGroupChat("10");
        RecyclerView list = chat.findViewById(R.id.lv_pull);
        // pulled down, the earlier file (its name without a dot) shows under its sender's name
        pullDown(chat);
        waitUntil(() -> list.getChildCount() > 0);

        assertEquals("王五", ((TextView) list.getChildAt(0).findViewById(R.id.tv_other_name)).getText().toString());
    }

    /** A voice message is fetched and played; once it has played, the thread that fetched it ends. */
    @Test
    public void aPlayedVoiceMessageEndsItsThread() throws Exception {
        // Uploads three bytes as voice.amr, so the voice message points at a real stored object
        // whose objectId comes from the upload answer's data.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "voice.amr", RequestBody.create(MediaType.parse("audio/amr"), new byte[]{1, 2, 3})).build();
        String answer = new OkHttpClient().newCall(new Request.Builder().url(BackendServer.start() + "/web/PIC_UPLOAD_SINGLE")
                .post(body).build()).execute().body().string();
        add("msg", "tp", "9", "belongId", 11, "memberId", 3, "memberNm", "王五", "memberHead", "", "msgTp", "3",
                "msg", JSON.parseObject(answer).getJSONObject("data").getString("objectId"), "voiceTime", "1",
                "addtime", "2025-01-03 09:30:00");
        // Every media source reports a 1000 ms duration and no preparation delay, matching the
        // seeded voiceTime of "1".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ChatActivity chat = openGroupChat("11");
        RecyclerView list = chat.findViewById(R.id.lv_pull);
        pullDown(chat);
        waitUntil(() -> list.getChildCount() > 0);

        // Tapping the voice length starts the fetch-and-play of the clip.
        click(list.getChildAt(0).findViewById(R.id.tv_voicetime_other));
        // the fetching thread starts
        waitUntil(() -> voiceThreadRuns());
        // the clip's second passes
        waitUntil(() -> {
            // Each poll moves the clock on by 100 ms, so about ten polls cover the 1000 ms clip.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return !voiceThreadRuns();
        });
        assertFalse(voiceThreadRuns());
    }

    /**
     * True while any live thread's stack has a frame of ChatMsgListAdapter. The prefix match also
     * catches nested and anonymous classes such as ChatMsgListAdapter$1.
     */
    private static boolean voiceThreadRuns() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(ChatMsgListAdapter.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void typingAtMentionsAMemberPicked() {
        // Two members of group 8 whose rows are expected under different letters.
        add("groupMember", "groupId", 8, "memberId", 6, "memberNm", "周八", "role", "3");
        add("groupMember", "groupId", 8, "memberId", 7, "memberNm", "安九", "role", "3");
        ChatActivity chat = openGroupChat("8");
        EditText edit = chat.findViewById(R.id.ht_etChat_chat);
        // Typing "@" in a group chat starts AddAiTePersonActivity.
        edit.setText("请@");
        AddAiTePersonActivity pick = open(chat, AddAiTePersonActivity.class);
        RecyclerView members = waitForRows(pick, R.id.lv_pull);
        members.measure(0, 0);
        members.layout(0, 0, 1080, 1920);
        // each row under its letter; the bar's A puts 安九's row at the top
        assertEquals("Z", ((TextView) members.getChildAt(0).findViewById(R.id.catalog)).getText().toString());
        View bar = pick.findViewById(R.id.bv_speedsearch);
        // Touches at 1.5/27 of the bar's height, the middle of the second of 27 equal bands. For a
        // 2700 px bar that is y 150, inside 100 to 200. The test expects that band to be A.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() * 1.5f / 27, 0));
        // A one-pixel-high layout leaves child 0 as the row the bar's scroll brought to the top.
        members.layout(0, 0, 1080, 1);
        assertEquals("A", ((TextView) members.getChildAt(0).findViewById(R.id.catalog)).getText().toString());
        click(members.getChildAt(0));
        // Robolectric does not deliver activity results by itself, so the picker's result is
        // handed to the chat for the request it started.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        // The picked name replaces the typed "@" and is set off by spaces on both sides.
        assertEquals("请 @安九 ", edit.getText().toString());
        // on a phone's screen the picker's title, search and rows show beside the narrow letter bar
        assertShowsBesideLetterBar(pick, members, R.id.comm_title, R.id.et_content, R.id.lv_pull);
    }

    @Test
    public void aQuestionIsSentToTheAssistant() {
        SPUtils.setMicUrl(BackendServer.start() + "/");
        for (int i = 1; i <= 12; i++) {
            // Twelve questions from today, more than a phone shows, so the history overflows the
            // list.
            add("aiMsg", "content", "问题" + i, "contentType", 0, "updatedAt", MyTimeUtils.getToday() + " 08:00:00");
        }
        Activity host = host();
        ActivityManager.getInstance().jumpToChatActivity(host);
        IMAIChatActivity chat = open(host, IMAIChatActivity.class);
        final RecyclerView list = chat.findViewById(R.id.lv_pull);
        // the history first (none says so)
        waitUntil(() -> list.getAdapter() != null && (records("aiMsg").isEmpty()
                ? "没有更多历史聊天记录了！".equals(ShadowToast.getTextOfLatestToast())
                : list.getAdapter().getItemCount() == records("aiMsg").size()));
        int shown = list.getAdapter().getItemCount();
        // on a phone, under more messages than fit, the typed question's 发送 shows; + opens the attachments
        click(chat.findViewById(R.id.bt_send));
        assertOnPhone(chat.getWindow().getDecorView(), R.id.add_file_xc, R.id.add_file_video, R.id.add_file_xj,
                R.id.rl_add_file_yunpan, R.id.ht_chosebq);
        ((EditText) chat.findViewById(R.id.ht_etChat_chat)).setText("本月销量多少");
        assertOnPhone(chat.getWindow().getDecorView(), R.id.comm_back, R.id.ht_etChat_chat, R.id.tv_send);
        // The send button shows "发送" as a hint rather than as text.
        assertEquals("发送", ((TextView) chat.findViewById(R.id.tv_send)).getHint().toString());
        for (String question : new String[]{"本月销量多少", "上月呢"}) {
            ((EditText) chat.findViewById(R.id.ht_etChat_chat)).setText(question);
            int before = records("aiMsg").size();
            click(chat.findViewById(R.id.tv_send));
            // Each question is stored as a new aiMsg record, checked before the next is typed, so
            // their order is known.
            waitUntil(() -> records("aiMsg").size() > before);
            assertEquals(question, records("aiMsg").get(records("aiMsg").size() - 1).get("content"));
        }

        // both are listed, the time of the first shown
        waitUntil(() -> list.getAdapter().getItemCount() == shown + 2);
        assertEquals(shown + 2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // After layout, child 0 is the top row, and its time must start with today's date.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().startsWith(MyTimeUtils.getToday()));
    }
}
