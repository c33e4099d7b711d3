package com.torlelio.view.watermask.ui;

import android.app.Activity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static org.junit.Assert.assertTrue;

/**
 * 水印相机（water_mask）：页面打开，标题是水印相机
 */
@RunWith(RobolectricTestRunner.class)
public class WaterMaskJobTest {

    @Test
    public void cameraScreenOpens() {
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, WaterMaskActivity.class);
        WaterMaskActivity camera = open(host, WaterMaskActivity.class);
        assertTrue(CustomerTestSupport.shows(camera, "水印相机"));
    }
}
