package com.torlelio.view.txl.ui;

import android.app.Activity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

/**
 * 通讯录（txl_new）：同事列表是服务器上的成员
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

    @Test
    public void colleaguesAreListed() {
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, TongXunLuActivity.class);
        TongXunLuActivity txl = open(host, TongXunLuActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(txl, "张三")));
    }
}
