package com.torlelio.view.audit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Approvals (apps-menu code sp_new): the tab of the audits to approve, and a new leave sent from
 * the 发起 menu with its type and approver.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditJobTest {

    @Before
    public void setUp() {
        signIn();
    }

    private static AuditActivity openAudit() {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, AuditActivity.class);
        return open(host, AuditActivity.class);
    }

    @Test
    public void theFirstTabListsTheAuditsWaitingForTheUser() {
        add("check", "auditNo", "9001", "title", "王五的请假", "auditTp", "1", "isOver", 2, "isCheck", 1);
        add("check", "auditNo", "9002", "title", "已审批的报销", "auditTp", "2", "isOver", 1, "isCheck", 2);
        AuditActivity audit = openAudit();
        RecyclerView list = waitForRows(audit, R.id.recyclerView_common);

        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(row);
        assertEquals("王五的请假", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aLeaveIsSentWithItsTypeTimesAndApprover() {
        add("askOffType", "label", "事假", "value", "3");
        add("companyMember", "memberId", 2, "memberNm", "李四", "memberHead", "");
        AuditActivity audit = openAudit();
        click(audit.findViewById(R.id.head_right));
        clickItem(listWith("请假"), 0);
        AuditLeaveActivity leave = open(audit, AuditLeaveActivity.class);

        click(leave.findViewById(R.id.tv_type));
        waitUntil(() -> listWith("事假") != null);
        clickItem(listWith("事假"), 0);
        ((TextView) leave.findViewById(R.id.tv_start_time)).setText("2026-12-18 09:00");
        ((TextView) leave.findViewById(R.id.tv_end_time)).setText("2026-12-18 18:00");
        ((EditText) leave.findViewById(R.id.et_num)).setText("8");
        ((EditText) leave.findViewById(R.id.et_reason)).setText("家中有事");
        GridView approvers = leave.findViewById(R.id.gv_person);
        approvers.performItemClick(null, 0, 0);
        waitUntil(() -> listWith("李四") != null);
        clickItem(listWith("李四"), 0);
        click(leave.findViewById(R.id.head_right));
        waitUntil(() -> !records("audit").isEmpty());

        Map<String, Object> sent = records("audit").get(records("audit").size() - 1);
        assertEquals("1", String.valueOf(sent.get("auditTp")));
        assertEquals("3", String.valueOf(sent.get("tp")));
        assertEquals("2", String.valueOf(sent.get("memIds")));
        assertEquals("李四", sent.get("checkNm"));
        assertEquals("家中有事", sent.get("dsc"));
        assertEquals("2026-12-18 09:00:00", sent.get("stime"));
    }

    /**
     * The list of the dialog shown last, when one of its items reads the text.
     */
    private static ListView listWith(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return null;
        }
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (textIn(list.getAdapter().getView(i, null, list), text)) {
                return list;
            }
        }
        return null;
    }

    private static void clickItem(ListView list, int position) {
        assertNotNull("no list dialog is showing", list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static boolean textIn(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (textIn(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
