/*
 * Robolectric tests of the contacts screen and of chat between accounts that sign in one after
 * another against the backend. The long test seeds 李四's older messages, signs in as 张三 to send him
 * two texts, then signs in as 李四. It runs the message services by hand so the texts reach his
 * local database, and checks his 消息 tab and his chats, including the 员工圈 group chat. Last, 王五
 * signs in to see 李四's group reply. Messages are checked in the backend's msg list through
 * received and in the app's SQLite tables mymsg and quanmsg, while laidOut and messages expose the
 * lists in a form the listed checks can read.
 */
package com.torlelio.view.txl.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.application.MyApp;
import com.torlelio.message.MessageService;
import com.torlelio.service.XMessageService;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.chat.ui.ChatActivity;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.tab.ui.XMessageFragment;
import com.torlelio.view.tab.ui.XTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 通讯录（txl_new）：同事列表是服务器上的成员；常用联系人在自己的页签里，点名字和他聊天；分支机构
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

    @Test
    public void frequentContactsHaveTheirOwnTab() throws Exception {
        // Starts the backend here, since the class has no @BeforeClass step.
        BackendServer.start();
        // Each seeded row comes from member 2 and belongs to member 1 (belongId 1), so it shows
        // only after 李四's chat is pulled down.
        for (int i = 1; i <= 12; i++) { // 李四's older texts to 张三, more than his chat shows on a phone
            CustomerTestSupport.add("msg", "tp", "15", "memberId", 2, "memberNm", "李四", "belongId", 1, "msg", "旧消息" + i,
                    "msgTp", "1", "addtime", "2025-01-02 09:00");
        }
        StartTestUtil.startLoggedIn();
        // 林九 is added after login and must show only on the 常用 tab, not in the colleague list.
        CustomerTestSupport.add("member", "memberNm", "林九", "memberId", 9, "bindMemberId", "9", "firstChar", "L", "tp", "2");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, TongXunLuActivity.class);
        TongXunLuActivity txl = open(host, TongXunLuActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(txl, "张三")));
        assertFalse(CustomerTestSupport.listed(txl.findViewById(R.id.recyclerView), "林九"));
        txl.findViewById(R.id.tv_txl_changyong).performClick();
        assertTrue(waitUntil(() -> CustomerTestSupport.listed(txl.findViewById(R.id.recyclerView), "林九")));
        txl.findViewById(R.id.tv_txl_branch).performClick();
        // The branch link only starts BranchActivity; the test checks the started intent without
        // opening the screen.
        assertEquals(BranchActivity.class.getName(), shadowOf(txl).getNextStartedActivity().getComponent().getClassName());

        // 李四's name opens the chat with him; each text is his chat message from 张三
        RecyclerView friends = txl.findViewById(R.id.recyclerView);
        assertTrue(CustomerTestSupport.listed(friends, "李四"));
        CustomerTestSupport.findText(friends, "李四").performClick();
        ChatActivity chat = open(txl, ChatActivity.class);
        for (String text : new String[]{"你好，李四", "下午去拜访客户"}) {
            ((EditText) chat.findViewById(R.id.ht_etChat_chat)).setText(text);
            OfficeTestSupport.click(chat.findViewById(com.zenmelio.cashier.R.id.tv_send));
            // Lays out the chat list after each send so the new message row gets bound.
            laidOut(chat);
            assertTrue(waitUntil(() -> received(text, "2") != null));
            Map<String, Object> msg = received(text, "2");
            assertEquals("15", String.valueOf(msg.get("tp")));
            // The sender is member 1, the account signed in first, and addtime must start with
            // today's date, compared by its first 10 characters.
            assertEquals("1", String.valueOf(msg.get("memberId")));
            assertEquals(BackendServer.store().find("member", 1).get("memberNm"), msg.get("memberNm"));
            assertEquals(MyTimeUtils.getToday(), String.valueOf(msg.get("addtime")).substring(0, 10));
        }
        // Neither send ended in the empty-message toast.
        assertFalse("发送空消息失败".equals(ShadowToast.getTextOfLatestToast()));
        // the answers' msgId: the chat keeps what it sent
        assertTrue(waitUntil(() -> DatabaseUtils.queryNumEntries(MyApp.getDB(), "mymsg", "userid = ? and mark = ?", new String[]{"1", "21"}) == 2));

        // 李四 signs in: his 消息 tab lists both texts, and his chat with 张三 shows them
        XTabActivity tabs = StartTestUtil.startLoggedIn("13800000002", "123456");
        Application app = RuntimeEnvironment.getApplication();
        Intent poll;
        // Skips the other services the login started until the XMessageService intent turns up;
        // Robolectric records started services without running them, so the test creates and
        // starts it itself.
        do {
            poll = shadowOf(app).getNextStartedService();
        } while (!XMessageService.class.getName().equals(poll.getComponent().getClassName()));
        Robolectric.buildService(XMessageService.class, poll).create().startCommand(0, 1);
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedService() != null));
        // The service XMessageService starts next is run as MessageService, after which 李四's local
        // mymsg table must hold both texts.
        Robolectric.buildService(MessageService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(waitUntil(() -> DatabaseUtils.queryNumEntries(MyApp.getDB(), "mymsg", "userid = ? and mark = ?", new String[]{"2", "12"}) == 2));

        tabs.findViewById(R.id.tab_message).performClick();
        // messages returns null until the tab's fragment has a view, so the null check comes
        // first.
        assertTrue(waitUntil(() -> messages(tabs) != null && CustomerTestSupport.listed(messages(tabs), "下午去拜访客户")));
        assertTrue(CustomerTestSupport.listed(messages(tabs), "你好，李四"));
        assertTrue(CustomerTestSupport.clickRow(messages(tabs), "你好，李四"));
        ChatActivity his = StartTestUtil.openStarted(ChatActivity.class);
        // 李四's chat opens with id "1", the sender 张三.
        assertEquals("1", his.getIntent().getStringExtra("id"));
        RecyclerView shown = laidOut(his);
        assertTrue(CustomerTestSupport.listed(shown, "你好，李四"));
        assertTrue(CustomerTestSupport.listed(shown, "下午去拜访客户"));
        // the older ones pull down; on a phone his reply's field, 发送 and 返回 show under them
        OfficeTestSupport.pullDown(his);
        assertTrue(waitUntil(() -> CustomerTestSupport.listed(laidOut(his), "旧消息1")));
        ((EditText) his.findViewById(R.id.ht_etChat_chat)).setText("好的");
        // On a phone-sized screen the back button, text field, send button and emoji button must
        // all show.
        OfficeTestSupport.assertOnPhone(his.getWindow().getDecorView(), R.id.comm_back, R.id.ht_etChat_chat,
                R.id.tv_send, R.id.ht_chosebq);

        // the 员工圈's row opens its chat with 王五's message; nothing older pulls down; 李四's text is the group's
        assertTrue(CustomerTestSupport.listed(messages(tabs), "周五下午开例会") && CustomerTestSupport.clickRow(messages(tabs), "周五下午开例会"));
        ChatActivity group = StartTestUtil.openStarted(ChatActivity.class);
        assertTrue(CustomerTestSupport.listed(laidOut(group), "周五下午开例会"));
        OfficeTestSupport.pullDown(group);
        assertTrue(waitUntil(() -> "没有更多历史聊天记录了！".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) group.findViewById(R.id.ht_etChat_chat)).setText("收到，准时参加");
        OfficeTestSupport.click(group.findViewById(com.zenmelio.cashier.R.id.tv_send));
        laidOut(group);
        // The quanmsg rows of user 2 in group 1 must reach 2: the group message and 李四's reply.
        assertTrue(waitUntil(() -> DatabaseUtils.queryNumEntries(MyApp.getDB(), "quanmsg", "userid = ? and belongid = ?", new String[]{"2", "1"}) == 2));
        Map<String, Object> sent = received("收到，准时参加", "1");
        // The reply is stored under group 1 with tp "9" and member 2, 李四.
        assertEquals("9", String.valueOf(sent.get("tp")));
        assertEquals("2", String.valueOf(sent.get("memberId")));

        // 王五's 消息 tab lists 李四's text, not his own; its row opens the 员工圈's chat, which pulls both down
        XTabActivity wang = StartTestUtil.startLoggedIn("13800000003", "123456");
        wang.findViewById(R.id.tab_message).performClick();
        assertTrue(waitUntil(() -> messages(wang) != null && CustomerTestSupport.listed(messages(wang), "收到，准时参加")));
        // 王五's list shows the group's newest text, 李四's reply, and not his own earlier message.
        assertFalse(CustomerTestSupport.listed(messages(wang), "周五下午开例会"));
        assertTrue(CustomerTestSupport.listed(messages(wang), "收到，准时参加") && CustomerTestSupport.clickRow(messages(wang), "收到，准时参加"));
        ChatActivity wangChat = StartTestUtil.openStarted(ChatActivity.class);
        assertEquals("销售部员工圈", ((TextView) wangChat.findViewById(R.id.comm_title)).getText().toString());
        OfficeTestSupport.pullDown(wangChat);
        // Pulling down in 王五's group chat loads the earlier message as well.
        assertTrue(waitUntil(() -> CustomerTestSupport.listed(laidOut(wangChat), "周五下午开例会")));
        assertTrue(CustomerTestSupport.listed(laidOut(wangChat), "收到，准时参加"));
    }

    /** The stand-in's message of the text that belongs to 李四 (member 2) or to the 员工圈 (group 1). */
    private static Map<String, Object> received(String text, String belongId) {
        // Iterates over a copy, so rows the backend adds meanwhile do not disturb the loop;
        // returns the first match, or null when there is none.
        for (Map<String, Object> r : new ArrayList<>(BackendServer.store().list("msg"))) {
            if (text.equals(r.get("msg")) && belongId.equals(String.valueOf(r.get("belongId")))) {
                return r;
            }
        }
        return null;
    }

    /** The chat's list, laid out. */
    private static RecyclerView laidOut(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.lv_pull);
        // Measures the list and lays it out in a 1080 by 1920 box, so the adapter binds its rows
        // into child views before they are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The 消息 tab's list, once the tab shows. */
    private static RecyclerView messages(XTabActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            // Only a fragment that has a view counts, so before the tab is shown the method
            // returns null.
            if (f instanceof XMessageFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void colleaguesAreListed() {
        // signIn logs in without the long test's setup, and 张三 must still appear in the colleague
        // list.
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, TongXunLuActivity.class);
        TongXunLuActivity txl = open(host, TongXunLuActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(txl, "张三")));
    }
}
