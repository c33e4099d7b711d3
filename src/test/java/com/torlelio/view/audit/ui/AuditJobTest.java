/*
 * Robolectric cases for the approval screens. They cover the tabs of AuditActivity, the leave,
 * travel and common-audit forms opened from its head_right menu, the list of audits the user sent,
 * and AuditDetailActivity, where a step is agreed or refused. Cases seed backend records with add
 * or post and drive the screens by clicks and dialog items. They then check the records the server
 * stored or the text the screens show. openAudit is the common entry point. answer builds an audit
 * whose only step belongs to member 1 and answers it from the detail screen. Server answers come
 * asynchronously, so checks follow waitUntil or waitForRows.
 */
package com.torlelio.view.audit.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.talvatec.qiweibao.R;
import com.torlelio.common.AuditNeedCheckEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.audit.model.AuditMySendBean;
import com.torlelio.view.audit.adapter.AuditReceiverAdapter;
import com.torlelio.view.audit.model.AuditReceiverBean;
import com.torlelio.view.base.model.TreeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.clickDialogItem;
import static com.torlelio.test.OfficeTestSupport.find;
import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.post;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.shows;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Approvals (apps-menu code sp_new): the tab of the audits to approve, and a new leave sent from
 * the 发起 menu with its type and approver; a common audit waits for its times.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditJobTest {

    @Before
    public void setUp() {
        // Cases run as the default member; answer gives the pending step to memberId 1, 测试员,
        // treating that member as the signed-in one.
        signIn();
    }

    private static AuditActivity openAudit() {
        Activity host = host();
        // jumpActivity starts the screen from a host, and open returns the started AuditActivity.
        ActivityManager.getInstance().jumpActivity(host, AuditActivity.class);
        return open(host, AuditActivity.class);
    }

    @Test
    public void theFirstTabListsTheAuditsWaitingForTheUser() {
        // 9001 is still open (isOver 2) with isCheck 1, while 9002 is over with isCheck 2; only
        // 9001 is expected on the to-approve tab.
        add("check", "auditNo", "9001", "title", "王五的请假", "auditTp", "1", "isOver", 2, "isCheck", 1);
        add("check", "auditNo", "9002", "title", "已审批的报销", "auditTp", "2", "isOver", 1, "isCheck", 2);
        AuditActivity audit = openAudit();
        RecyclerView list = waitForRows(audit, R.id.recyclerView_common);

        // One row means 9002 was left out.
        assertEquals(1, list.getAdapter().getItemCount());
        // Without measure and layout the list has no child views, and findViewByPosition would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(row);
        assertEquals("王五的请假", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aLeaveIsSentWithItsTypeTimesAndApprover() {
        // Member 2, 李四, is the approver the leave picks below, so memIds is expected to be 2.
        add("companyMember", "memberId", 2, "memberNm", "李四", "memberHead", "");
        AuditActivity audit = openAudit();
        click(audit.findViewById(R.id.head_right));
        // head_right opens the menu of audit types, and 请假 opens the leave form.
        assertTrue(clickDialogItem("请假"));
        AuditLeaveActivity leave = open(audit, AuditLeaveActivity.class);

        click(leave.findViewById(R.id.tv_type));
        // The leave types come from the server, so the click is retried until 病假 is there to pick.
        waitUntil(() -> clickDialogItem("病假"));
        ((TextView) leave.findViewById(R.id.tv_start_time)).setText("2026-12-18 09:00");
        ((TextView) leave.findViewById(R.id.tv_end_time)).setText("2026-12-18 18:00");
        // confirming the end time asks the server for the hours between the two
        click(leave.findViewById(R.id.tv_end_time));
        // The click on tv_end_time opened the time dialog; tv_ok confirms it and keeps the time
        // already written into the field.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        EditText hours = leave.findViewById(R.id.et_num);
        // From 09:00 to 18:00 on the same day is 9 hours, and the form shows the figure the server
        // returns.
        waitUntil(() -> "9".equals(hours.getText().toString()));
        assertEquals("9", hours.getText().toString());
        ((EditText) leave.findViewById(R.id.et_reason)).setText("家中有事");
        GridView approvers = leave.findViewById(R.id.gv_person);
        // Position 0 of the approvers grid starts the choice of an approver; the member list loads
        // first, hence the wait before picking 李四.
        approvers.performItemClick(null, 0, 0);
        waitUntil(() -> clickDialogItem("李四"));
        int before = records("audit").size();
        click(leave.findViewById(R.id.head_right));
        // Sending is asynchronous, so the wait is on the stored count rather than on the click.
        waitUntil(() -> records("audit").size() > before);

        Map<String, Object> sent = records("audit").get(records("audit").size() - 1);
        assertEquals("1", String.valueOf(sent.get("auditTp")));
        // tp 2 is the type chosen as 病假; the next case shows 病假 for a stored tp of 2.
        assertEquals("2", String.valueOf(sent.get("tp")));
        assertEquals("2", String.valueOf(sent.get("memIds")));
        assertEquals("李四", sent.get("checkNm"));
        assertEquals("家中有事", sent.get("dsc"));
        // The form's minute time is sent with seconds added, so 09:00 becomes 09:00:00.
        assertEquals("2026-12-18 09:00:00", sent.get("stime"));
        assertEquals("9", sent.get("auditData"));
        // the detail opens once the stand-in's answer is back on the main thread
        waitUntil(() -> shadowOf(leave).peekNextStartedActivity() != null);
        final AuditDetailActivity detail = open(leave, AuditDetailActivity.class);
        // The detail fills its fields after loading the audit, so the case waits for the days
        // field before reading it.
        waitUntil(() -> text(detail, R.id.tv_audit_days).length() > 0);
        assertEquals("9", text(detail, R.id.tv_audit_days));
    }

    /** A leave opened again by its number shows its type and is sent again without choosing it. */
    @Test
    public void anEditedLeaveKeepsItsType() {
        // Stores a leave directly through the add endpoint and keeps the auditNo from its answer,
        // so the form can be opened on an existing audit.
        String auditNo = post("/web/addAuditURL", "auditTp", "1", "tp", "2", "title", "张三的请假", "memIds", "2", "checkNm", "李四",
                "stime", "2026-12-21 09:00", "etime", "2026-12-21 18:00", "dsc", "家中有事").getString("auditNo");
        Activity host = host();
        // The orderNo extra opens the leave form on that audit rather than on an empty one.
        host.startActivity(new Intent(host, AuditLeaveActivity.class).putExtra("orderNo", auditNo));
        AuditLeaveActivity leave = open(host, AuditLeaveActivity.class);
        // The stored tp 2 is shown as 病假 once the audit has loaded.
        waitUntil(() -> "病假".equals(text(leave, R.id.tv_type)));
        assertEquals("病假", text(leave, R.id.tv_type));

        // Sent again without picking a type; a started activity afterwards shows that the send
        // went through.
        click(leave.findViewById(R.id.head_right));
        waitUntil(() -> shadowOf(leave).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(leave).peekNextStartedActivity());
        // the next leave offers these approvers again: the other cases start without them
        AddCurrentIds.getI().getChoiseIds(AuditLeaveActivity.TYPE).clear();
    }

    @Test
    public void aPresetTimeIsChosenForTheSentAudits() {
        AuditActivity audit = openAudit();
        // view_my_send opens the list of the audits the user sent.
        click(audit.findViewById(R.id.view_my_send));
        AuditCommonActivity sent = open(audit, AuditCommonActivity.class);
        click(sent.findViewById(R.id.search_tv_double_time));
        // radio4 picks a preset range, and layout_ok confirms it; the field then reads 本月.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.radio4));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_ok));
        assertEquals("本月", text(sent, R.id.search_tv_double_time));
        // the list reloads for the month: its loading dialog ends before the next case
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }

    @Test
    public void aSentAuditIsListedAndItsDetailShows() {
        // isOver 2 makes this audit one still in progress, so it is expected in rv_order, the 审批中
        // list.
        add("audit", "auditNo", "9101", "title", "张三的报销", "auditTp", "2", "isOver", 2, "isCheck", 1, "amount", "120");
        AuditActivity audit = openAudit();
        click(audit.findViewById(R.id.view_my_send));
        AuditCommonActivity sent = open(audit, AuditCommonActivity.class);
        waitForRows(sent, R.id.rv_order);
        // rowOf finds the row index by title, and clickRowChild clicks that row's content view,
        // which opens the detail.
        clickRowChild(sent, R.id.rv_order, rowOf(sent, R.id.rv_order, AuditMySendBean.ShenPiIsendItemBean::getTitle, "张三的报销"), R.id.content);
        final AuditDetailActivity detail = open(sent, AuditDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_title).length() > 0);

        assertEquals("张三的报销", text(detail, R.id.tv_title));
        // The detail shows the number and amount stored with the record.
        assertEquals("9101", text(detail, R.id.tv_audit_no));
        assertEquals("120", text(detail, R.id.tv_audit_amount));
    }

    /** Back on 审批中 while 审批完成's first page is still on its way: that page lands in its own tab's list. */
    @Test
    public void aFinishedPageLandsInItsOwnTab() {
        // One audit in progress and one finished, so each tab has one row to show.
        add("audit", "auditNo", "9201", "title", "审批中的报销", "auditTp", "2", "isOver", 2, "isCheck", 1);
        add("audit", "auditNo", "9202", "title", "已完成的报销", "auditTp", "2", "isOver", 1, "isCheck", 2);
        AuditActivity audit = openAudit();
        click(audit.findViewById(R.id.view_my_send));
        AuditCommonActivity sent = open(audit, AuditCommonActivity.class);
        waitForRows(sent, R.id.rv_order);
        CommonTabLayout tabs = sent.findViewById(R.id.commonTabLayout);
        // Switching to tab 1 starts loading its first page, and switching back at once means that
        // page arrives while 审批中 is showing.
        click(tabs.getTitleView(1));
        click(tabs.getTitleView(0));
        // Waits until the finished page has landed in rv_retreat.
        waitUntil(() -> rows(sent, R.id.rv_retreat) > 0);

        assertTrue(rowOf(sent, R.id.rv_retreat, AuditMySendBean.ShenPiIsendItemBean::getTitle, "已完成的报销") >= 0);
        assertTrue(rowOf(sent, R.id.rv_order, AuditMySendBean.ShenPiIsendItemBean::getTitle, "审批中的报销") >= 0);
        // -1 from rowOf means the finished audit never entered the 审批中 list.
        assertEquals(-1, rowOf(sent, R.id.rv_order, AuditMySendBean.ShenPiIsendItemBean::getTitle, "已完成的报销"));
    }

    @Test
    public void aCopyOpenedFromItsTabIsMarkedRead() {
        // An unread copy (isRead 2) and the audit it points to, under the same number C7, so
        // opening the copy can load a detail.
        add("auditReceiver", "auditNo", "C7", "title", "抄送的出差", "auditTp", "3", "isRead", "2");
        add("audit", "auditNo", "C7", "title", "抄送的出差", "auditTp", "3", "isOver", "2");
        AuditActivity audit = openAudit();
        // Title 2 selects the copies tab, whose fragment is also at index 2.
        click(((CommonTabLayout) audit.findViewById(R.id.commonTabLayout)).getTitleView(2));
        Fragment copies = audit.getSupportFragmentManager().getFragments().get(2);
        // The fragment's view exists only once it is created, and its rows only once the server
        // answers, so both are waited for.
        waitUntil(() -> copies.getView() != null && rows(copies.getView(), R.id.recyclerView_common) > 0);
        RecyclerView list = copies.getView().findViewById(R.id.recyclerView_common);
        int row = rowOf(list, R.id.recyclerView_common, AuditReceiverBean::getAuditNo, "C7");
        clickRow(list, R.id.recyclerView_common, row);
        final AuditDetailActivity detail = open(audit, AuditDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_title).length() > 0);
        // The bean is taken from the adapter's data at the clicked row.
        final AuditReceiverBean item = ((AuditReceiverAdapter) list.getAdapter()).getData().get(row);
        // Waits on this same bean, so the case expects the listed item to be updated in place to
        // 1.
        waitUntil(() -> "1".equals(item.getIsRead()));

        assertEquals("抄送的出差", text(detail, R.id.tv_title));
        assertEquals("1", item.getIsRead());
    }

    @Test
    public void theApproverAgreesWithAnOpinion() {
        // Agreeing stores checkTp 1 on the step, with the opinion as dsc.
        Map<String, Object> step = answer(R.id.tv_bottom_agree, "同意报销");

        assertEquals("1", String.valueOf(step.get("checkTp")));
        assertEquals("同意报销", step.get("dsc"));
    }

    @Test
    public void theApproverRefuses() {
        // Refusing stores checkTp 2, here with an empty opinion.
        assertEquals("2", String.valueOf(answer(R.id.tv_bottom_no_agree, "").get("checkTp")));
    }

    @Test
    public void anAuditWaitingForAnotherApproverOffersNoAnswer() {
        Map<String, Object> check = new java.util.HashMap<>();
        // The only step belongs to member 2, not to the signed-in member.
        check.put("memberId", 2);
        check.put("memberNm", "李四");
        check.put("isCheck", "1");
        Map<String, Object> record = add("audit", "title", "等李四审批的报销", "auditTp", "2", "isOver", "2",
                "checkList", java.util.Collections.singletonList(check));
        // The number is built from the id that add gave the record, so each run gets its own
        // auditNo.
        record.put("auditNo", "B" + record.get("id"));
        Activity host = host();
        ActivityManager.getInstance().jumpToAuditDetailActivity(host, (String) record.get("auditNo"), AuditNeedCheckEnum.AUDIT, null);
        final AuditDetailActivity detail = open(host, AuditDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_title).length() > 0);

        assertEquals("等李四审批的报销", text(detail, R.id.tv_title));
        // With the step someone else's, the bar holding the agree and refuse buttons stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.view_bottom).getVisibility());
    }

    /** Opens an audit whose step is the user's, as the to-approve tab does, and answers it; answers the step. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> answer(int button, String opinion) {
        Map<String, Object> check = new java.util.HashMap<>();
        // The step is member 1's, so the detail should offer the agree and refuse buttons.
        check.put("memberId", 1);
        check.put("memberNm", "测试员");
        check.put("isCheck", "1");
        final Map<String, Object> record = add("audit", "title", "李四的请假", "auditTp", "1", "isOver", "2",
                "checkList", java.util.Collections.singletonList(check));
        // The auditNo comes from the record's id, so repeated calls within a case get distinct
        // numbers.
        record.put("auditNo", "A" + record.get("id"));
        Activity host = host();
        // AUDIT opens the detail as an audit to approve, the way the to-approve tab does.
        ActivityManager.getInstance().jumpToAuditDetailActivity(host, (String) record.get("auditNo"), AuditNeedCheckEnum.AUDIT, null);
        final AuditDetailActivity detail = open(host, AuditDetailActivity.class);
        // The buttons show only after the detail has loaded, so the case waits before clicking.
        waitUntil(() -> detail.findViewById(button).getVisibility() == View.VISIBLE);
        click(detail.findViewById(button));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The opinion is typed into the only EditText that find locates in the dialog, and the
        // positive button sends it.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(opinion);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // record is the map add returned, read again here; isOver turning 1 marks that the server
        // has handled the answer.
        waitUntil(() -> "1".equals(record.get("isOver")));
        // The answered step is the first and only entry of checkList.
        return ((java.util.List<Map<String, Object>>) record.get("checkList")).get(0);
    }

    @Test
    public void theApproverOfALeaveFindsItWaitingAndAgrees() {
        // the signed-in member asks 李四 for a leave, as the leave screen posts it
        String auditNo = post("/web/addAuditURL", "auditTp", "1", "title", "张三的请假", "memIds", "2", "checkNm", "李四",
                "stime", "2026-12-21 09:00:00", "etime", "2026-12-21 18:00:00", "dsc", "家中有事").getString("auditNo");
        // Switches to the member the leave names as approver, so it appears on that member's
        // to-approve tab.
        signIn("13800000002");
        AuditActivity audit = openAudit();
        // The new audit reaches the list only after the server answers, so the case waits for its
        // row by auditNo.
        waitUntil(() -> rowOf(audit, R.id.recyclerView_common, AuditMySendBean.ShenPiIsendItemBean::getAuditNo, auditNo) >= 0);
        clickRowChild(audit, R.id.recyclerView_common,
                rowOf(audit, R.id.recyclerView_common, AuditMySendBean.ShenPiIsendItemBean::getAuditNo, auditNo), R.id.content);
        AuditDetailActivity detail = open(audit, AuditDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.view_bottom).getVisibility() == View.VISIBLE);
        // Before the answer, the detail names the approver it is waiting for.
        assertEquals("等待李四审批", text(detail, R.id.tv_check_nm));
        click(detail.findViewById(R.id.tv_bottom_agree));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("准假");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The detail reloads after the answer, and its status line then reads 审批完成.
        waitUntil(() -> "审批完成".equals(text(detail, R.id.tv_check_nm)));

        assertEquals("审批完成", text(detail, R.id.tv_check_nm));
        assertTrue(shows(detail.findViewById(R.id.lv_check), "已同意"));
        assertTrue(shows(detail.findViewById(R.id.lv_check), "准假"));
    }

    @Test
    public void aBusinessTravelIsSentAndItsDetailOpens() {
        // Member 3, 王五, is picked as approver through the last item of the grid, not through
        // position 0 as in the leave.
        add("companyMember", "memberId", 3, "memberNm", "王五", "memberHead", "");
        AuditActivity audit = openAudit();
        click(audit.findViewById(R.id.head_right));
        assertTrue(clickDialogItem("出差"));
        AuditBusinessTravelActivity travel = open(audit, AuditBusinessTravelActivity.class);
        ((EditText) travel.findViewById(R.id.et_place)).setText("上海");
        ((TextView) travel.findViewById(R.id.tv_start_time)).setText("2026-12-20 08:00");
        ((TextView) travel.findViewById(R.id.tv_end_time)).setText("2026-12-22 18:00");
        GridView approvers = travel.findViewById(R.id.gv_person);
        approvers.performItemClick(null, approvers.getAdapter().getCount() - 1, 0);
        waitUntil(() -> clickDialogItem("王五"));
        int before = records("audit").size();
        click(travel.findViewById(R.id.head_right));
        waitUntil(() -> records("audit").size() > before);
        Map<String, Object> sent = records("audit").get(records("audit").size() - 1);
        // auditTp 3 marks the audit as a business travel, which the detail shows as 出差.
        assertEquals("3", String.valueOf(sent.get("auditTp")));
        assertEquals("上海", sent.get("place"));

        waitUntil(() -> shadowOf(travel).peekNextStartedActivity() != null);
        final AuditDetailActivity detail = open(travel, AuditDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_title).length() > 0);
        // The detail opens on the number the server stored for the new audit.
        assertEquals(String.valueOf(sent.get("auditNo")), text(detail, R.id.tv_audit_no));
        assertEquals("出差", text(detail, R.id.tv_audit_type));
        assertEquals("上海", text(detail, R.id.tv_audit_place));
    }

    @Test
    public void aCommonAuditIsSentWithItsAmountAndApprover() {
        // Member 4, 赵六, is the approver picked from the searchable member dialog.
        add("companyMember", "memberId", 4, "memberNm", "赵六", "memberHead", "");
        AuditActivity audit = openAudit();
        click(audit.findViewById(R.id.head_right));
        assertTrue(clickDialogItem("通用审批"));
        AuditModelActivity form = open(audit, AuditModelActivity.class);
        ((EditText) form.findViewById(R.id.edit_title)).setText("采购办公用品");
        ((TextView) form.findViewById(R.id.tv_startTime)).setText("2026-12-18");
        ((TextView) form.findViewById(R.id.tv_endTime)).setText("2026-12-19");
        ((EditText) form.findViewById(R.id.edit_amount)).setText("300");
        GridView approvers = form.findViewById(R.id.gv_person);
        approvers.performItemClick(null, 0, 0);
        // The member dialog is built asynchronously, so the case waits until its rv_search list
        // exists.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_search) != null);
        Dialog members = ShadowDialog.getLatestDialog();
        View list = members.getWindow().getDecorView();
        // The row is found by name in the dialog's own view tree, not the form's.
        clickRow(list, R.id.rv_search, rowOf(list, R.id.rv_search, TreeBean::getName, "赵六"));
        // view_ok confirms the choice and returns it to the form.
        click(members.findViewById(R.id.view_ok));
        int before = records("audit").size();
        click(form.findViewById(R.id.head_right));
        waitUntil(() -> records("audit").size() > before);

        Map<String, Object> sent = records("audit").get(records("audit").size() - 1);
        assertEquals("采购办公用品", sent.get("title"));
        assertEquals("300", String.valueOf(sent.get("amount")));
        // memIds carries the chosen member's id, 4.
        assertEquals("4", String.valueOf(sent.get("memIds")));
    }

    /** 通用审批: its times read 必填 until they are chosen, and it is not sent without them. */
    @Test
    public void aCommonAuditWaitsForItsTimes() {
        AuditActivity audit = openAudit();
        click(audit.findViewById(R.id.head_right));
        assertTrue(clickDialogItem("通用审批"));
        AuditModelActivity form = open(audit, AuditModelActivity.class);
        // 必填 stands in the start-time field until a time is chosen.
        assertEquals("必填", text(form, R.id.tv_startTime));
        ((EditText) form.findViewById(R.id.edit_title)).setText("无时间的审批");
        int before = records("audit").size();
        click(form.findViewById(R.id.head_right));
        // Checked straight after the click: the form refuses with this toast, and no record is
        // added.
        assertEquals("请输入开始时间", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, records("audit").size());
    }

    /**
     * Reads a view's text by id; the view must exist and be a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
