package com.torlelio.view.company.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.base.ui.XApplyActivity;
import com.torlelio.view.tab.ui.XTabActivity;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;

import static com.torlelio.view.base.ui.StartTestUtil.openStarted;
import static com.torlelio.view.base.ui.StartTestUtil.startLoggedIn;
import static com.torlelio.view.base.ui.StartTestUtil.type;
import static com.torlelio.view.base.ui.StartTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 企业设置、创建公司、加入单位、添加应用：都从启动页登录后，经应用菜单打开
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
// 创建公司后会在后台重新登录，放在最后
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CompanyTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    private static boolean stored(String collection, String field, String value) {
        for (Map<String, Object> r : BackendServer.store().list(collection)) {
            if (value.equals(String.valueOf(r.get(field)))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void companyInfoLoadsAndSaves() {
        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "企业设置"));
        CompanyInfoActivity info = openStarted(CompanyInfoActivity.class);
        waitFor(() -> info.mEtCompany.getText().length() > 0);
        type(info, R.id.et_tel, "020-12345678");
        info.findViewById(R.id.head_right).performClick();
        waitFor(info::isFinishing);
        assertEquals("020-12345678", String.valueOf(BackendServer.store().find("company", 1).get("tel")));
    }

    @Test
    public void myCompaniesListsTheCompaniesOfTheLogin() {
        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "我的单位"));
        MyCompanyActivity companies = openStarted(MyCompanyActivity.class);
        // 登录答复里的两家公司
        waitFor(() -> companies.mAdapter.getData().size() == 2);
    }

    @Test
    public void zRegisterCompanyIsCreatedAndReported() {
        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "我的单位"));
        MyCompanyActivity companies = openStarted(MyCompanyActivity.class);
        companies.findViewById(R.id.sb_register_company).performClick();
        RegisterCompanyActivity register = openStarted(RegisterCompanyActivity.class);
        type(register, R.id.et_company_name, "新建测试公司");
        type(register, R.id.et_code, "8888");
        register.findViewById(R.id.head_right).performClick();
        waitFor(register::isFinishing);
        assertTrue(stored("company", "companyName", "新建测试公司"));
        waitFor(() -> "创建成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // 创建成功后会重新登录：等它做完，免得落到下一个测试里
        final long until = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void joinCompanyNeedsACompany() {
        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "加入单位"));
        JoinCompanyActivity join = openStarted(JoinCompanyActivity.class);
        type(join, R.id.et_member_name, "张三");
        join.findViewById(R.id.head_right).performClick();
        assertEquals("请选择公司", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addedAppsShowOnTheWorkbench() {
        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "添加"));
        XApplyActivity apply = openStarted(XApplyActivity.class);
        RecyclerView list = apply.findViewById(R.id.recyclerView);
        waitFor(() -> StartTestUtil.clickItem(list, "意见反馈"));
        apply.findViewById(R.id.head_right).performClick();
        assertTrue(apply.isFinishing());
        waitFor(() -> StartTestUtil.countText(tabs.getWindow().getDecorView(), "意见反馈") >= 2);
    }
}
