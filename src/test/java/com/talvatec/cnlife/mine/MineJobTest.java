/*
 * Seeds a version record through add, opens the Mine screen and waits until its update row becomes
 * clickable once the version answer arrives.
 */
package com.talvatec.cnlife.mine;

import android.view.View;

import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

/**
 * 我：版本更新
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    /** The server's version 1.1 (two parts) is newer than the app's 1.0.0: the update can be tapped. */
    @Test
    public void aTwoPartServerVersionShowsTheUpdate() {
        OfficeTestSupport.signIn();
        // The arguments after the record name alternate between field name and value.
        add("version", "versionName", "1.1", "isQz", "0", "versionUrl", "", "versionContent", "修复问题");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        View update = mine.findViewById(R.id.rl_upverson);
        // The assertion after the wait is what fails the case if the row never becomes clickable.
        waitUntil(update::isClickable);
        assertTrue(update.isClickable());
    }
}
