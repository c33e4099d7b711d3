package com.torlelio.view.map.ui;

import android.app.Activity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 拜访地图（bfdt_new）：今天的拜访列在地图下面，昨天的不列
 */
@RunWith(RobolectricTestRunner.class)
public class VisitMapJobTest {

    @Test
    public void todaysVisitsAreShown() {
        CustomerTestSupport.signIn();
        CustomerTestSupport.add("visitStep", "cid", "2", "khNm", "西城超市", "qddate", MyTimeUtils.getToday(),
                "address", "荔湾区西城路18号", "latitude", "23.1250", "longitude", "113.2440");
        CustomerTestSupport.add("visitStep", "cid", "2", "khNm", "西城超市", "qddate", MyTimeUtils.getYesterday(),
                "address", "昨天的拜访地址");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, VisitMapActivity.class);
        VisitMapActivity map = open(host, VisitMapActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(map, "荔湾区西城路18号")));
        assertFalse(CustomerTestSupport.shows(map, "昨天的拜访地址"));
    }
}
