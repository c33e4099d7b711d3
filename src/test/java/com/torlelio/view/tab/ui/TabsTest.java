package com.torlelio.view.tab.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.Constans;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.CustomSettingActivity;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.base.ui.XLoginActivity;
import com.torlelio.view.mine.ui.FeedbackActivity;
import com.torlelio.view.mine.ui.UserManagerActivity;
import com.torlelio.view.mine.ui.UserUpdateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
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

/**
 * 主页的四个标签页，应用菜单，消息，我的（修改姓名、意见反馈、退出登录）
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TabsTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void tabsShowHomeMessagesAndMe() {
        Map<String, Object> msg = new HashMap<>();
        msg.put("memberNm", "赵六");
        msg.put("msg", "明天上午开会");
        BackendServer.store().add("msg", msg);

        XTabActivity tabs = startLoggedIn();
        assertNotNull(tabs.findViewById(R.id.tv_company_name));

        tabs.findViewById(R.id.tab_message).performClick();
        View messages = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof XMessageFragment) {
                messages = f.getView();
            }
        }
        final RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((EditText) messages.findViewById(R.id.et_search)).setText("不存在的内容");
        messages.findViewById(R.id.sb_search).performClick();
        assertEquals(0, list.getAdapter().getItemCount());

        tabs.findViewById(R.id.tab_mine).performClick();
        assertEquals(String.valueOf(BackendServer.store().find("member", 1).get("memberNm")),
                ((TextView) tabs.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(StartTestUtil.ACCOUNT, ((TextView) tabs.findViewById(R.id.tv_user_phone)).getText().toString());
    }

    @Test
    public void appsMenuCodeOpensItsScreen() {
        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "意见反馈"));
        openStarted(FeedbackActivity.class);
    }

    @Test
    public void theSeededManagerMayAddCustomersFromTheAppsMenu() {
        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "客户管理"));
        CustomerManagerActivity customers = openStarted(CustomerManagerActivity.class);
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
        waitFor(update::isFinishing);
        assertEquals("张三丰", SPUtils.getUserName());
        assertEquals("张三丰", String.valueOf(BackendServer.store().find("member", 1).get("memberNm")));

        tabs.findViewById(R.id.view_feedback).performClick();
        FeedbackActivity feedback = openStarted(FeedbackActivity.class);
        type(feedback, R.id.et_content, "希望增加夜间模式");
        feedback.findViewById(R.id.head_right).performClick();
        waitFor(feedback::isFinishing);
        boolean stored = false;
        for (Map<String, Object> r : BackendServer.store().list("feedback")) {
            stored |= "希望增加夜间模式".equals(String.valueOf(r.get("content")));
        }
        assertTrue(stored);
    }

    @Test
    public void userManagerAddsAnotherAccount() {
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
        manager.findViewById(R.id.tv_head_right).performClick();
        openStarted(XLoginActivity.class);
        assertFalse(SPUtils.getLogin());
    }

    @Test
    public void customSettingsSetTheServerAddressAndLogOut() {
        String root = Constans.ROOT;
        XTabActivity tabs = startLoggedIn();
        tabs.findViewById(R.id.tab_mine).performClick();
        tabs.findViewById(R.id.view_version).performClick();
        CustomSettingActivity settings = openStarted(CustomSettingActivity.class);
        try {
            type(settings, R.id.edt_base_url, "http://localhost:18801");
            settings.findViewById(com.zenmelio.cashier.R.id.btn_ok).performClick();
            openStarted(XLoginActivity.class);
            assertEquals("http://localhost:18801", Constans.ROOT);
            assertFalse(SPUtils.getLogin());
        } finally {
            Constans.ROOT = root;
        }
    }
}
