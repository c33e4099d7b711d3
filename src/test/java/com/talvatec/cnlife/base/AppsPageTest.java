/*
 * Checks that the second page of the home screen's app grid holds the apps numbered after the
 * first nine. The test stores a logged-in user and an app list through SPUtils, builds
 * MainActivity, taps the first tab, and expects that tab's grid to hold two entries. It then
 * expects a tap on the first entry to start RealTime2Activity.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.widget.GridView;

import com.talvatec.cnlife.work.RealTime2Activity;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主页的第二页应用：第一页按序号排出前 9 个之后的应用
 */
@RunWith(RobolectricTestRunner.class)
public class AppsPageTest {

    @Test
    public void theSecondPageShowsTheAppsAfterTheFirstNine() {
        SPUtils.setValues("memId", "1");
        SPUtils.setBoolean("islogin", true);
        // the apps as the login stores them, in the server's order, not by number
        String[] codes = {"bfdt", "bfcx", "ygq", "ybs", "txl", "shp", "gg", "kq", "xx", "khgl", "dhxd"};
        // Eleven apps numbered 1 to 11, with 10 and 11 stored first; sorted by number, the apps
        // left after nine are bfdt (10) and bfcx (11), while the stored order would leave khgl and
        // dhxd.
        int[] numbers = {10, 11, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        StringBuilder list = new StringBuilder("[");
        for (int i = 0; i < codes.length; i++) {
            // Builds the JSON array by hand; no comma is prepended for i = 0, so two apps give
            // [{...},{...}].
            list.append(i == 0 ? "" : ",").append("{\"applyCode\":\"").append(codes[i])
                    .append("\",\"applyNo\":").append(numbers[i]).append(",\"dataTp\":\"1\",\"menuNm\":\"qwb\"}");
        }
        SPUtils.setValues("qwbList1", list.append("]").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main1).performClick();
        // Runs the tasks posted to the main looper, so the tab's fragment is attached and its grid
        // filled before it is looked up.
        shadowOf(main.getMainLooper()).idle();
        GridView grid = main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.gv_fragment2);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicks position 0 with a null view and id 0, which is enough for the grid's item
        // listener to act on the first entry.
        grid.performItemClick(null, 0, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RealTime2Activity.class.getName(), started.getComponent().getClassName());
    }
}
