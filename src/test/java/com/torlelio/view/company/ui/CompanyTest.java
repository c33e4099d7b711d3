/*
 * Exercises the company screens after a login through the start page. Each test opens a screen
 * from the app menu of XTabActivity, types or picks values and taps the header's right button. It
 * then checks what the backend store holds, or what a list or toast shows. Methods run in name
 * order so that zRegisterCompanyIsCreatedAndReported, which is followed by a fresh login in the
 * background, comes last. Records seeded by one test stay in the shared store for the later ones.
 */
package com.torlelio.view.company.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.Constans;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.base.ui.XApplyActivity;
import com.torlelio.view.company.model.JoinCompanyBean;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.tab.ui.XTabActivity;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;

import static com.torlelio.view.base.ui.StartTestUtil.openStarted;
import static com.torlelio.view.base.ui.StartTestUtil.startLoggedIn;
import static com.torlelio.view.base.ui.StartTestUtil.type;
import static com.torlelio.view.base.ui.StartTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 企业设置、创建公司、加入单位、添加应用：都从启动页登录后，经应用菜单打开
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
// 创建公司后会在后台重新登录，放在最后
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CompanyTest {

    /**
     * Starts the backend once for the class; each test logs in again through startLoggedIn.
     */
    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * Compares through String.valueOf, so a numeric field matches its text form (1 matches "1"),
     * and a missing field reads as "null".
     */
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
        // Waits until the loaded company name shows, so the telephone is typed into the loaded
        // form.
        waitFor(() -> info.mEtCompany.getText().length() > 0);
        type(info, R.id.et_tel, "020-12345678");
        // Saving finishes the screen; once it is finishing, company 1 in the store must hold the
        // typed telephone.
        info.findViewById(R.id.head_right).performClick();
        waitFor(info::isFinishing);
        assertEquals("020-12345678", String.valueOf(BackendServer.store().find("company", 1).get("tel")));
    }

    @Test
    public void companyPictureIsUploadedAndShownAgain() {
        // The camera and storage permissions are granted before the picture dialog is used.
        CustomerTestSupport.allowCamera();
        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "企业设置"));
        CompanyInfoActivity info = openStarted(CompanyInfoActivity.class);
        waitFor(() -> info.mEtCompany.getText().length() > 0);
        info.findViewById(R.id.layout_add_pic).performClick();
        // The picture dialog's album item opens the image picker for the company picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // 相册一次最多选 Constans.maxImgCount 张
        assertEquals(Constans.maxImgCount, ImagePicker.getInstance().getSelectLimit());
        // The album's result is delivered with code 1004 and one small JPEG built by
        // CustomerTestSupport.photo.
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(album, 1004, CustomerTestSupport.photo("company.jpg"));
        info.findViewById(R.id.head_right).performClick();
        waitFor(info::isFinishing);

        // Opening the screen again must show the one uploaded picture loaded from the server.
        assertTrue(StartTestUtil.clickItem(tabs, "企业设置"));
        CompanyInfoActivity again = openStarted(CompanyInfoActivity.class);
        waitFor(() -> again.mRecyclerViewPic.getAdapter().getItemCount() == 1);
        List<Map<String, Object>> uploads = BackendServer.store().list("file");
        // The company's picJson must contain the name of the file uploaded last.
        assertTrue(String.valueOf(BackendServer.store().find("company", 1).get("picJson")).contains(String.valueOf(uploads.get(uploads.size() - 1).get("name"))));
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
        // The register button on the company list opens RegisterCompanyActivity, where a name and
        // a code are typed before saving.
        companies.findViewById(R.id.sb_register_company).performClick();
        RegisterCompanyActivity register = openStarted(RegisterCompanyActivity.class);
        type(register, R.id.et_company_name, "新建测试公司");
        type(register, R.id.et_code, "8888");
        register.findViewById(R.id.head_right).performClick();
        waitFor(register::isFinishing);
        // The new company must be stored under the typed name, and a 创建成功 toast reported.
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
        // With a name typed but no company chosen, saving is refused with the 请选择公司 toast.
        join.findViewById(R.id.head_right).performClick();
        assertEquals("请选择公司", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void joinCompanyFindsTheCompanyByNameAndSendsTheRequest() {
        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "加入单位"));
        JoinCompanyActivity join = openStarted(JoinCompanyActivity.class);
        type(join, R.id.et_member_name, "周入职");
        // Tapping the company field opens a search dialog. The search for 分公司 answers
        // asynchronously, so the click on the found company is retried until it succeeds.
        join.findViewById(R.id.tv_company_name).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        ((EditText) choose.findViewById(R.id.pop_et_search)).setText("分公司");
        choose.findViewById(R.id.pop_tv_search).performClick();
        RecyclerView found = choose.findViewById(R.id.pop_recyclerView);
        waitFor(() -> StartTestUtil.clickItem(found, "示例商贸分公司"));
        join.findViewById(R.id.head_right).performClick();
        waitFor(join::isFinishing);
        // Scans the stored join requests for the typed member name. The request must carry company
        // 2 and the logged-in member's id and mobile, which were not typed on the screen.
        for (Map<String, Object> r : BackendServer.store().list("joinCompany")) {
            if ("周入职".equals(r.get("memberName"))) {
                assertEquals("2", String.valueOf(r.get("companyId")));
                // the applicant, as the server knows who asks
                assertEquals("13800000000", r.get("memberMobile"));
                assertEquals("1", String.valueOf(r.get("memberId")));
                return;
            }
        }
        // Reached only when no stored request has the typed name.
        throw new AssertionError("no join request stored");
    }

    @Test
    public void joinRequestsAreListedAndRefused() {
        // Request of member 9 to company 1 with status 0; the test later reads status from this
        // returned map, expecting 2 after refusal.
        Map<String, Object> request = ScreenTest.seed("joinCompany", "memberId", 9, "memberName", "钱七",
                "memberMobile", "13900000005", "status", 0, "companyId", 1);
        // a request to the other company is not the manager's
        ScreenTest.seed("joinCompany", "memberId", 10, "memberName", "孙别家", "memberMobile", "13900000006", "status", 0, "companyId", 2);

        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "加入公司"));
        JoinCompanyPageActivity page = openStarted(JoinCompanyPageActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> StartTestUtil.countText(list, "钱七") == 1);
        // -1 means the request to company 2 is not among the listed rows.
        assertEquals(-1, ScreenTest.rowOf(page, R.id.recyclerView, JoinCompanyBean::getMemberName, "孙别家"));
        // Keeps the list child whose text includes the requester's name, searching only the rows
        // currently laid out.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartTestUtil.countText(list.getChildAt(i), "钱七") == 1) {
                row = list.getChildAt(i);
            }
        }
        // Refusing asks for confirmation; once confirmed, the stored status becomes 2 and some row
        // shows a visible 拒绝 status.
        row.findViewById(R.id.item_sb_cancel).performClick();
        ScreenTest.clickInDialog("确定");
        waitFor(() -> Integer.valueOf(2).equals(request.get("status")));
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView status = list.getChildAt(i).findViewById(R.id.item_tv_status);
                if (status.getVisibility() == View.VISIBLE && "拒绝".equals(status.getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void switchingCompanyLogsIntoTheChosenOne() {
        // A member of company 1 with its own password is seeded and logged in; switching must move
        // it to company 2, both in the preferences and in its stored record.
        Map<String, Object> m = ScreenTest.seed("member", "memberMobile", "13900000004", "memberNm", "孙切换",
                "pwd", "sw1234", "companyId", 1);
        XTabActivity tabs = startLoggedIn("13900000004", "sw1234");

        // The company area on the tab screen opens the company list, where the branch company is
        // chosen.
        tabs.findViewById(R.id.layout_company).performClick();
        MyCompanyActivity companies = openStarted(MyCompanyActivity.class);
        assertTrue(StartTestUtil.clickItem(companies, "示例商贸分公司"));
        TextView name = tabs.findViewById(R.id.tv_company_name);
        waitFor(() -> "示例商贸分公司".equals(name.getText().toString()));
        assertEquals("2", SPUtils.getCompanyId());
        assertEquals("2", String.valueOf(m.get("companyId")));
    }

    @Test
    public void addedAppsShowOnTheWorkbench() {
        // Waits for the workbench to load, then counts how often 考勤 shows, as a baseline for after
        // saving.
        XTabActivity tabs = startLoggedIn();
        waitFor(() -> StartTestUtil.countText(tabs.getWindow().getDecorView(), "考勤") > 0);
        int attendance = StartTestUtil.countText(tabs.getWindow().getDecorView(), "考勤");
        assertTrue(StartTestUtil.clickItem(tabs, "添加"));
        XApplyActivity apply = openStarted(XApplyActivity.class);
        RecyclerView list = apply.findViewById(R.id.recyclerView);
        // The app list loads asynchronously, so the click on 意见反馈 is retried until it finds the
        // item.
        waitFor(() -> StartTestUtil.clickItem(list, "意见反馈"));
        apply.findViewById(R.id.head_right).performClick();
        // Saving finishes the screen at once, before the workbench refreshes.
        assertTrue(apply.isFinishing());
        // The workbench refreshes asynchronously, so the new app's name is waited for rather than
        // checked once.
        waitFor(() -> StartTestUtil.countText(tabs.getWindow().getDecorView(), "意见反馈") >= 2);
        // 工作台原有的应用打开时已勾上，保存后仍在
        assertEquals(attendance, StartTestUtil.countText(tabs.getWindow().getDecorView(), "考勤"));
    }
}
