/*
 * Checks the watermark camera flow after signing in. The screen is opened from a host activity and
 * the picture list's size is noted. The camera button is clicked, and the started capture intent
 * is answered with a prepared photo through Robolectric's shadow. The list must then grow by
 * exactly one.
 */
package com.torlelio.view.watermask.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 水印相机（water_mask）：拍一张照片，加上水印后存下并列在页面上
 */
@RunWith(RobolectricTestRunner.class)
public class WaterMaskJobTest {

    @Test
    public void aPhotoIsKeptWithItsWatermark() {
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, WaterMaskActivity.class);
        WaterMaskActivity camera = open(host, WaterMaskActivity.class);
        assertTrue(CustomerTestSupport.shows(camera, "水印相机"));
        RecyclerView pics = camera.findViewById(R.id.recyclerView);
        // Recorded before the capture so the final check counts only the new photo, whatever the
        // list held before.
        int before = pics.getAdapter().getItemCount();

        // Camera permission is granted before the click. The capture request is then read as the
        // next activity started for a result, so the click must start one.
        CustomerTestSupport.allowCamera();
        camera.findViewById(R.id.iv_water_mask).performClick();
        Intent take = shadowOf(camera).getNextStartedActivityForResult().intent;
        // Hands the captured intent back with result code 1004 and the photo as result data.
        shadowOf(camera).receiveResult(take, 1004, CustomerTestSupport.photo("shop.jpg"));
        // The list grows asynchronously after the result arrives, so the count is polled rather
        // than asserted once.
        assertTrue(waitUntil(() -> pics.getAdapter().getItemCount() == before + 1));
    }
}
