package com.torlelio.view.txl.ui;

import android.app.Activity;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 通讯录（txl_new）：同事列表是服务器上的成员；常用联系人在自己的页签里；分支机构
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

    @Test
    public void frequentContactsHaveTheirOwnTab() {
        CustomerTestSupport.signIn();
        CustomerTestSupport.add("member", "memberNm", "林九", "memberId", 9, "bindMemberId", "9", "firstChar", "L", "tp", "2");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, TongXunLuActivity.class);
        TongXunLuActivity txl = open(host, TongXunLuActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(txl, "张三")));
        assertFalse(CustomerTestSupport.listed(txl.findViewById(R.id.recyclerView), "林九"));
        txl.findViewById(R.id.tv_txl_changyong).performClick();
        assertTrue(waitUntil(() -> CustomerTestSupport.listed(txl.findViewById(R.id.recyclerView), "林九")));
        txl.findViewById(R.id.tv_txl_branch).performClick();
        assertEquals(BranchActivity.class.getName(), shadowOf(txl).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void colleaguesAreListed() {
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, TongXunLuActivity.class);
        TongXunLuActivity txl = open(host, TongXunLuActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(txl, "张三")));
    }
}
