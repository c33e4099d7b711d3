/*
 * Robolectric tests that drive the logged-in home screen against a backend started once per class.
 * They check both the screens that open and the records the backend's store holds afterwards. Most
 * tests begin with startLoggedIn, click a tab or an item, and then follow the asynchronous
 * requests and started activities with waitFor, waitStarted or openStarted. Expected names, ids
 * and counts come from seeded rows and from the store's own lists, so assertions read back from
 * the same store the app talks to. Two tests change global state, the Bluetooth ring connection
 * and Constans.ROOT, and undo it in finally blocks so later tests see the usual server.
 */
package com.torlelio.view.tab.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.ml.scan.HmsScan;
import com.talvatec.qiweibao.R;
import com.torlelio.bluetooth.ring.MyBluetoothRingScanDialog;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.CustomSettingActivity;
import com.torlelio.view.base.ui.ScanLoginActivity;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.base.ui.XLoginActivity;
import com.torlelio.view.chat.ui.ChatActivity;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.mine.ui.FeedbackActivity;
import com.torlelio.view.mine.ui.UserManagerActivity;
import com.torlelio.view.mine.ui.UserUpdateActivity;
import com.torlelio.view.scan.ScanActivity;
import com.torlelio.view.tab.ui.main.XGztFragment3;
import com.torlelio.view.tab.ui.main.XYunFragment3;
import com.torlelio.view.web.ui.WebX5Activity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import server.BackendServer;

import static com.torlelio.view.base.ui.StartTestUtil.openStarted;
import static com.torlelio.view.base.ui.StartTestUtil.startLoggedIn;
import static com.torlelio.view.base.ui.StartTestUtil.type;
import static com.torlelio.view.base.ui.StartTestUtil.waitFor;
import static com.torlelio.view.base.ui.StartTestUtil.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主页的四个标签页，应用菜单，消息，我的（修改姓名、意见反馈、退出登录），扫一扫（登录码、关注码），扫码枪，自定义服务器地址
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TabsTest {

    /**
     * Runs once before any test in the class, so every test shares one backend and whatever
     * earlier tests stored in it.
     */
    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void tabsShowHomeMessagesAndMe() {
        // Two message rows: the one from member 7, 赵六, is later clicked as a personal chat, and
        // the one with belongId 31 as a company notice whose id reaches the notice URL.
        ScreenTest.seed("msg", "tp", "15", "memberId", 7, "memberNm", "赵六", "msg", "明天上午开会");
        ScreenTest.seed("msg", "tp", "12", "belongId", 31, "memberNm", "行政部", "msg", "元旦放假通知");

        XTabActivity tabs = startLoggedIn();
        assertNotNull(tabs.findViewById(R.id.tv_company_name));

        tabs.findViewById(R.id.tab_message).performClick();
        // Takes the view of the XMessageFragment the tab click added; it is looked up by type
        // because the manager also holds the other tabs' fragments.
        View messages = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof XMessageFragment) {
                messages = f.getView();
            }
        }
        final RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The list fills from a request, so the test waits for at least one adapter row before
        // clicking.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // 列表显示出消息，点个人聊天打开和发送人的聊天
        waitFor(() -> CustomerTestSupport.clickRow(list, "明天上午开会"));
        // The chat is opened with the sender's member id and name as extras, so memberId 7 arrives
        // as the string "7".
        Intent chat = waitStarted(ChatActivity.class);
        assertEquals("7", chat.getStringExtra("id"));
        assertEquals("赵六", chat.getStringExtra("name"));
        // 点企业公告打开公告详情
        assertTrue(CustomerTestSupport.clickRow(list, "元旦放假通知"));
        String notice = waitStarted(WebX5Activity.class).getStringExtra("url");
        // The notice URL must carry the stored token and the seeded belongId, as in
        // ...companyNoticeDetail?token=<token>&id=31&...; the URL is also the assertion message,
        // so a failure shows it.
        assertTrue(notice, notice.contains("/h5/companyNoticeDetail?token=" + SPUtils.getTK() + "&id=31&"));
        ((EditText) messages.findViewById(R.id.et_search)).setText("不存在的内容");
        // A search text that matches no message empties the list, and this is checked right after
        // the click with no wait.
        messages.findViewById(R.id.sb_search).performClick();
        assertEquals(0, list.getAdapter().getItemCount());

        tabs.findViewById(R.id.tab_mine).performClick();
        // The Me tab shows member 1's name as the store holds it, and
        // meUpdatesTheNameAndSendsFeedback may have changed that name, so the value is read from
        // the store rather than written out.
        assertEquals(String.valueOf(BackendServer.store().find("member", 1).get("memberNm")),
                ((TextView) tabs.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(StartTestUtil.ACCOUNT, ((TextView) tabs.findViewById(R.id.tv_user_phone)).getText().toString());
    }

    @Test
    public void theWorkbenchShowsTheMenusAppsAfterLogin() {
        XTabActivity tabs = startLoggedIn();
        // 登录后主页下载缓存的基本信息：商品分类、销售类型、仓库
        waitFor(() -> !MyDataUtils.getInstance().isCacheWareType() && !MyDataUtils.getInstance().isCacheSaleType() && !MyDataUtils.getInstance().isCacheStorage());
        // The activity's first fragment is taken as the home page; its child fragments hold the
        // workbench and the apps page.
        Fragment main = tabs.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> main.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof XGztFragment3));
        View workbench = main.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof XGztFragment3).findFirst().get().getView();
        // 工作台：添加之外还有菜单里的应用
        waitFor(() -> StartTestUtil.countText(workbench, "考勤") == 1);
        assertEquals(1, StartTestUtil.countText(workbench, "审批"));
        // 应用: each group's heading stands above its apps
        waitFor(() -> main.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof XYunFragment3 && f.getView() != null
                && f.getView().findViewById(R.id.item_tv_label) != null));
        View heading = main.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof XYunFragment3).findFirst().get()
                .getView().findViewById(R.id.item_tv_label);
        ViewGroup group = (ViewGroup) heading.getParent();
        // Within the heading's parent, the heading must have a lower child index than the app
        // list, which puts it above the list.
        assertTrue(group.indexOfChild(heading) < group.indexOfChild(group.findViewById(R.id.item_recyclerView)));
    }

    @Test
    public void scanResultsReachTheHomeAndMeTabs() {
        XTabActivity tabs = startLoggedIn();
        // a company's follow code: the request to follow its shop is kept as the member's, and answered
        int follows = BackendServer.store().list("shopMember_apply").size();
        // layout_span opens the scanner for a result, and scanned then hands back the follow code
        // for company 2.
        tabs.findViewById(R.id.layout_span).performClick();
        scanned(tabs, "{\"type\":\"follow\",\"companyId\":2}");
        waitFor(() -> BackendServer.store().list("shopMember_apply").size() > follows);
        Map<String, Object> follow = BackendServer.store().list("shopMember_apply").get(follows);
        assertEquals("2", String.valueOf(follow.get("companyId")));
        // memberId 1 is the account startLoggedIn signs in with.
        assertEquals("1", String.valueOf(follow.get("memberId")));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        tabs.findViewById(R.id.layout_span).performClick();
        scanned(tabs, "{\"type\":\"login\",\"ticket\":\"T-HOME-1\"}");
        // A login code opens ScanLoginActivity with the ticket as its title extra.
        assertEquals("T-HOME-1", waitStarted(ScanLoginActivity.class).getStringExtra("title"));

        tabs.findViewById(R.id.tab_mine).performClick();
        View code = tabs.findViewById(R.id.iv_code);
        // The code image is clicked only once it has a height, that is, after the Me tab has been
        // laid out.
        waitFor(() -> code.getHeight() > 0);
        OfficeTestSupport.click(code);
        scanned(tabs, "{\"type\":\"login\",\"ticket\":\"T-PC-2\"}");
        assertEquals("T-PC-2", waitStarted(ScanLoginActivity.class).getStringExtra("title"));
    }

    /** 扫码页交回扫到的内容 */
    private static void scanned(XTabActivity tabs, String code) {
        // Takes the most recent activity started for a result, so a scan must have been started
        // just before this call; any other pending start fails the class check.
        Intent scan = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // Replies RESULT_OK with the code wrapped in an HmsScan under the SCAN_RESULT key,
        // delivered to the activity as if ScanActivity had finished with that code.
        shadowOf(tabs).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(code)));
    }

    @Test
    public void theRingScanBoxConnectsAScanner() {
        // The permission and one bonded device let the ring-scan dialog list that device at
        // position 0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice ring = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(ring));
        XTabActivity tabs = startLoggedIn();
        CheckBox box = tabs.findViewById(R.id.cb_ring_scan);
        try {
            box.performClick();
            // The first click only opens the device dialog; the box stays unchecked until a
            // connection is made.
            assertFalse(box.isChecked());
            ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_bluetooth);
            // Builds row 0's view straight from the adapter and clicks its connect button, so the
            // dialog's list need not be laid out.
            devices.getAdapter().getView(0, null, devices).findViewById(R.id.connect).performClick();
            waitFor(box::isChecked);
        } finally {
            // Closes the ring connection even when an assertion fails, so it does not carry into
            // later tests.
            MyBluetoothRingScanDialog.closeConnect();
        }
    }

    @Test
    public void appsMenuCodeOpensItsScreen() {
        XTabActivity tabs = startLoggedIn();
        // clickItem finds the apps menu entry by its label and returns false when none shows.
        assertTrue(StartTestUtil.clickItem(tabs, "意见反馈"));
        openStarted(FeedbackActivity.class);
    }

    @Test
    public void theSeededManagerMayAddCustomersFromTheAppsMenu() {
        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "客户管理"));
        CustomerManagerActivity customers = openStarted(CustomerManagerActivity.class);
        // tv_head_right, the add button on this screen, must be visible for the seeded manager
        // account.
        assertEquals(View.VISIBLE, customers.findViewById(R.id.tv_head_right).getVisibility());
    }

    @Test
    public void meUpdatesTheNameAndSendsFeedback() {
        XTabActivity tabs = startLoggedIn();
        tabs.findViewById(R.id.tab_mine).performClick();
        tabs.findViewById(R.id.view_user).performClick();
        UserUpdateActivity update = openStarted(UserUpdateActivity.class);
        type(update, R.id.et_update, "张三丰");
        update.findViewById(R.id.head_right).performClick();
        // Waits for the update screen to finish, then checks the new name in both the prefs and
        // the store.
        waitFor(update::isFinishing);
        assertEquals("张三丰", SPUtils.getUserName());
        assertEquals("张三丰", String.valueOf(BackendServer.store().find("member", 1).get("memberNm")));

        tabs.findViewById(R.id.view_feedback).performClick();
        FeedbackActivity feedback = openStarted(FeedbackActivity.class);
        type(feedback, R.id.et_content, "希望增加夜间模式");
        feedback.findViewById(R.id.head_right).performClick();
        waitFor(feedback::isFinishing);
        boolean stored = false;
        // Feedback rows from other tests may exist, so any row with this text counts, combined
        // with |=.
        for (Map<String, Object> r : BackendServer.store().list("feedback")) {
            stored |= "希望增加夜间模式".equals(String.valueOf(r.get("content")));
        }
        assertTrue(stored);
    }

    @Test
    public void userManagerAddsAnotherAccount() {
        // A second member of company 1, which the add-account flow logs into.
        ScreenTest.seed("member", "memberMobile", "13900000006", "memberNm", "吴新号", "pwd", "ad1234", "companyId", 1);

        XTabActivity tabs = startLoggedIn();
        tabs.findViewById(R.id.tab_mine).performClick();
        tabs.findViewById(R.id.view_setting).performClick();
        UserManagerActivity manager = openStarted(UserManagerActivity.class);
        manager.findViewById(R.id.rl_add_zh).performClick();
        XLoginActivity login = openStarted(XLoginActivity.class);
        type(login, R.id.et_account, "13900000006");
        type(login, R.id.et_pwd, "ad1234");
        login.findViewById(R.id.btn_login).performClick();
        // Logging in as another account starts a new XTabActivity, and the prefs must then hold
        // that account's phone and name.
        waitStarted(XTabActivity.class);
        assertEquals("13900000006", SPUtils.getMobile());
        assertEquals("吴新号", SPUtils.getUserName());
    }

    @Test
    public void logOutGoesBackToLogin() {
        XTabActivity tabs = startLoggedIn();
        tabs.findViewById(R.id.tab_mine).performClick();
        tabs.findViewById(R.id.view_setting).performClick();
        UserManagerActivity manager = openStarted(UserManagerActivity.class);
        // tv_head_right on the account manager logs out, returns to the login screen and clears
        // the login flag.
        manager.findViewById(R.id.tv_head_right).performClick();
        openStarted(XLoginActivity.class);
        assertFalse(SPUtils.getLogin());
    }

    @Test
    public void customSettingsSendTheRequestsToTheNewAddress() {
        // Keeps the current root so the finally block can restore it.
        String root = Constans.ROOT;
        // 收银模块的地址已经用旧地址拼好
        assertTrue(com.zenmelio.cashier.util.Constans.queryTableList.startsWith(root));
        XTabActivity tabs = startLoggedIn();
        tabs.findViewById(R.id.tab_mine).performClick();
        tabs.findViewById(R.id.view_version).performClick();
        CustomSettingActivity settings = openStarted(CustomSettingActivity.class);
        try {
            // An address on the local machine where no backend listens, so requests sent there
            // fail.
            type(settings, R.id.edt_base_url, "http://127.0.0.1:9");
            settings.findViewById(com.zenmelio.cashier.R.id.btn_ok).performClick();
            XLoginActivity login = openStarted(XLoginActivity.class);
            assertEquals("http://127.0.0.1:9", Constans.ROOT);
            // 收银模块的地址也跟着换
            assertEquals("http://127.0.0.1:9/web/queryTableList", com.zenmelio.cashier.util.Constans.queryTableList);
            assertFalse(SPUtils.getLogin());
            // 登录发往新地址：那里没有服务，登录不成
            type(login, R.id.et_account, StartTestUtil.ACCOUNT);
            type(login, R.id.et_pwd, StartTestUtil.PWD);
            login.findViewById(R.id.btn_login).performClick();
            // Waits until no OkHttp call is running and then settles, so the failed login's
            // callback has run before the flag is checked.
            StartTestUtil.waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            ScreenTest.settle();
            assertFalse(SPUtils.getLogin());
        } finally {
            // Restores the root and rebuilds the addresses derived from it, the cashier's among
            // them, for the tests that follow.
            Constans.ROOT = root;
            Constans.changeRoot();
        }
    }
}
