/*
 * Opens the general approval form and checks three taps: adding a picture shows a dialog, the
 * attachment view starts ChooseFileActivity, and the back view finishes the form.
 */
package com.talvatec.cnlife.shenpi;

import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.view.file.ui.ChooseFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 通用审批：加图片、加附件、返回
 */
@RunWith(RobolectricTestRunner.class)
public class AddTongYongJobTest {

    @Test
    public void theFormOpensAndTakesPicturesAndFiles() {
        OfficeTestSupport.signIn();
        AddTongYongActivity form = Robolectric.buildActivity(AddTongYongActivity.class).setup().get();
        form.findViewById(R.id.rl_addpic).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        form.findViewById(R.id.img_fujian).performClick();
        // Reads the intent the form started, without launching it, and compares its component's
        // class name.
        assertTrue(ChooseFileActivity.class.getName().equals(shadowOf(form).getNextStartedActivity().getComponent().getClassName()));
        form.findViewById(R.id.comm_back).performClick();
        // isFinishing turns true once finish() is called, so no further lifecycle step is needed.
        assertTrue(form.isFinishing());
    }
}
