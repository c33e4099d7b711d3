package com.torlelio.view.customer.ui;

import android.app.Activity;
import android.content.Intent;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 客户管理：客户地图标出服务器上的客户；小工具按类型打开文件选择
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobTest {

    @Before
    public void setUp() {
        CustomerTestSupport.signIn();
    }

    @Test
    public void customerMapShowsTheCustomers() {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CustomerMapActivity.class);
        CustomerMapActivity map = open(host, CustomerMapActivity.class);
        int count = BackendServer.store().list("customer").size();
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(map, "客户地图（" + count + "）")));
    }

    @Test
    public void filePickerOpensTheVideos() {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, McFilePickerActivity.class);
        McFilePickerActivity picker = open(host, McFilePickerActivity.class);
        picker.findViewById(R.id.tv_picker_video).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.torlelio.view.customer.ui.FileListActivity", intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("file_picker_type", 0));
    }
}
