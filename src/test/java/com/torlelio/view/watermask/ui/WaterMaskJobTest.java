package com.torlelio.view.watermask.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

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
    public void aPhotoIsKeptWithItsWatermark() throws IOException {
        CustomerTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, WaterMaskActivity.class);
        WaterMaskActivity camera = open(host, WaterMaskActivity.class);
        assertTrue(CustomerTestSupport.shows(camera, "水印相机"));
        RecyclerView pics = camera.findViewById(R.id.recyclerView);
        int before = pics.getAdapter().getItemCount();

        camera.findViewById(R.id.iv_water_mask).performClick();
        Intent take = shadowOf(camera).getNextStartedActivityForResult().intent;
        // 相机拍下的照片
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(camera).receiveResult(take, 1004, new Intent().putExtra("extra_result_items", items));
        assertTrue(waitUntil(() -> pics.getAdapter().getItemCount() == before + 1));
    }
}
