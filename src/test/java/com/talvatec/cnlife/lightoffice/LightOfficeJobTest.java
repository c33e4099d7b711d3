/*
 * Drives the light-office screens under Robolectric after signing in. It covers the filter popups
 * of the in-progress and done lists, the tabs and reminder popup of the task editor and the
 * subtask form, the no-subtask state of an edited task, and the extra dialog raised when feedback
 * reports full progress. tapInPopup reaches views only through the latest popup the shadow
 * application recorded, so it must follow the tap that opened that popup. settle waits until no
 * loading ProgressDialog is showing, so a request started in one case does not answer into the
 * next.
 */
package com.talvatec.cnlife.lightoffice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 轻办公：进行中、已完成的筛选，编辑任务、子任务的页签与提醒，任务反馈
 */
@RunWith(RobolectricTestRunner.class)
public class LightOfficeJobTest {

    /** Taps the view of the id in the popup shown last. */
    private static void tapInPopup(int id) {
        // Only the popup shown most recently is reachable here; one opened earlier cannot be
        // tapped through this helper.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails before clicking if the latest popup is no longer showing, so a tap never lands in
        // a dismissed popup.
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
    }

    /** Waits for the requests that show a loading dialog, so that none answers into the next case. */
    private static void settle() {
        // Only ProgressDialogs count; other dialogs may stay open, and with no ProgressDialog
        // shown the condition holds at once, since noneMatch is true on an empty stream.
        OfficeTestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    @Test
    public void theListsFilterTheirTasks() {
        OfficeTestSupport.signIn();
        YiBanShiActivity doing = Robolectric.buildActivity(YiBanShiActivity.class).setup().get();
        // Opens the filter popup that the next call taps.
        doing.findViewById(R.id.ima_showpoint).performClick();
        tapInPopup(R.id.ll_faburen);
        // The title becomes the list name followed by the chosen filter in full-width parentheses,
        // here 进行中 and 我的发布.
        assertEquals("进行中（我的发布）", ((TextView) doing.findViewById(R.id.tv_title)).getText().toString());
        // The done list is built in the same case, and its popup, opened next, becomes the latest
        // one.
        WanChengActivity done = Robolectric.buildActivity(WanChengActivity.class).setup().get();
        done.findViewById(R.id.ima_showpoint).performClick();
        tapInPopup(R.id.ll_guanzhuren);
        assertEquals("已完成（我的关注）", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        // Both lists may still be loading, so this waits before the case ends.
        settle();
    }

    @Test
    public void aDraftShowsItsTabsAndReminders() {
        OfficeTestSupport.signIn();
        // Sets the system property named by OkHttpUtils.SERVER_PROPERTY to a local address on port
        // 1 for this case only.
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            EditRenWuActivity edit = Robolectric.buildActivity(EditRenWuActivity.class,
                    new Intent().putExtra("reqID", "1")).setup().get();
            edit.findViewById(R.id.new_et_newworkrwmc).requestFocus();
            // Each tab tap makes its own layout visible: reminders here, then subtasks.
            edit.findViewById(R.id.new_set_tixing).performClick();
            assertEquals(View.VISIBLE, edit.findViewById(R.id.new_lay_tixingshezhi).getVisibility());
            edit.findViewById(R.id.new_set_zirenwu).performClick();
            assertEquals(View.VISIBLE, edit.findViewById(R.id.new_lay_zirenwu).getVisibility());
            edit.findViewById(R.id.tv_set_tixin).performClick();
            // Cancelling must dismiss the reminder popup, which the next line checks on that same
            // latest popup.
            tapInPopup(R.id.tixing_bnt_cancel);
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

            // The subtask form gets a parent task id and start and end times as yyyy-MM-dd HH:mm
            // strings.
            AddZiRenWuActivity child = Robolectric.buildActivity(AddZiRenWuActivity.class, new Intent()
                    .putExtra("mtaskid", "1").putExtra("starttime", "2030-01-01 09:00").putExtra("endtime", "2030-01-02 18:00"))
                    .setup().get();
            child.findViewById(R.id.child_set_tixing).performClick();
            assertEquals(View.VISIBLE, child.findViewById(R.id.child_lay_tixingshezhi).getVisibility());
            child.findViewById(R.id.tv_set_tixin).performClick();
            // Kept in a local so it can still be checked after OK dismisses it; its four reminder
            // fields get 40, 30, 20 and 10.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((EditText) popup.getContentView().findViewById(R.id.et_remind1)).setText("40");
            ((EditText) popup.getContentView().findViewById(R.id.et_remind2)).setText("30");
            ((EditText) popup.getContentView().findViewById(R.id.et_remind3)).setText("20");
            ((EditText) popup.getContentView().findViewById(R.id.et_remind4)).setText("10");
            tapInPopup(R.id.tixing_bnt_ok);
            assertFalse(popup.isShowing());
            // The form's cancel view finishes the subtask screen.
            child.findViewById(R.id.child_banc).performClick();
            assertTrue(child.isFinishing());
            settle();
        } finally {
            // Cleared in finally, so a failing assertion does not leave later cases pointed at the
            // local address.
            System.clearProperty(OkHttpUtils.SERVER_PROPERTY);
        }
    }

    @Test
    public void aTaskWithoutSubtasksOpensForEditing() {
        OfficeTestSupport.signIn();
        // Only create() runs here, so the requests made on resume are held back until the view is
        // prepared.
        ActivityController<EditRenWuActivity> controller = Robolectric.buildActivity(EditRenWuActivity.class,
                new Intent().putExtra("reqID", "1")).create();
        // the task's details are asked for on create
        OfficeTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Hidden by hand, so seeing it visible later can only come from the answer to the
        // resume-time request.
        View noSubtasks = controller.get().findViewById(R.id.new_zirenwu_nodata);
        noSubtasks.setVisibility(View.GONE);
        // the subtask list is asked for on resume; the answer of a task without subtasks shows 无子任务
        controller.start().postCreate(null).resume().visible();
        OfficeTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, noSubtasks.getVisibility());
    }

    @Test
    public void aFeedbackOfAllDoneAsksFirst() {
        OfficeTestSupport.signIn();
        // The feedback screen takes the task id as an int extra named id.
        Activity feedback = Robolectric.buildActivity(RenWuFanKuiActivity.class, new Intent().putExtra("id", 1)).setup().get();
        feedback.findViewById(R.id.ima_renwufankuiadd).performClick();
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.ed_rwfkjd)).setText("100");
        add.findViewById(R.id.et_rwfkgs).requestFocus();
        ((EditText) add.findViewById(R.id.et_rwfkgs)).setText("做完了");
        add.findViewById(R.id.btn_rwfksure).performClick();
        // Submitting must open a second dialog, told apart from the entry dialog by identity.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != add && ask.isShowing());
        // Confirming closes that dialog.
        ask.findViewById(R.id.dialo_confire).performClick();
        assertFalse(ask.isShowing());
        settle();
    }
}
