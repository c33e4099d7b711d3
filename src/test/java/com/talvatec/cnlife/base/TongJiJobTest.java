/*
 * Signs in through the shared test support, opens the statistics screen and checks that tapping
 * its back view finishes the activity.
 */
package com.talvatec.cnlife.base;

import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * 统计
 */
@RunWith(RobolectricTestRunner.class)
public class TongJiJobTest {

    @Test
    public void theStatisticsOpenAndGoBack() {
        OfficeTestSupport.signIn();
        // setup() runs the activity through create, start and resume, so the back view is laid out
        // before it is clicked.
        TongJiActivity tongJi = Robolectric.buildActivity(TongJiActivity.class).setup().get();
        tongJi.findViewById(R.id.comm_back).performClick();
        assertTrue(tongJi.isFinishing());
    }
}
