package com.torlelio.view.cache.ui;

import android.app.Activity;
import android.widget.EditText;

import com.talvatec.qiweibao.R;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.utils.ActivityManager;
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
 * 缓存数据（wdhc_new）：点“客户”看缓存的客户，按名称搜索
 */
@RunWith(RobolectricTestRunner.class)
public class CacheJobTest {

    @Test
    public void cachedCustomersAreSearched() {
        CustomerTestSupport.signIn();
        save("11", "南湖小卖部");
        save("12", "北站批发部");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CacheActivity.class);
        CacheActivity cache = open(host, CacheActivity.class);
        CustomerTestSupport.findText(cache.findViewById(R.id.recyclerView), "客户").performClick();
        CacheCustomerActivity customers = open(cache, CacheCustomerActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(customers, "北站批发部")));
        assertTrue(CustomerTestSupport.shows(customers, "南湖小卖部"));
        ((EditText) customers.findViewById(R.id.et_search)).setText("南湖");
        customers.findViewById(R.id.layout_search).performClick();
        assertTrue(waitUntil(() -> !CustomerTestSupport.shows(customers, "北站批发部")));
        assertTrue(CustomerTestSupport.shows(customers, "南湖小卖部"));
        assertFalse(CustomerTestSupport.shows(customers, "北站批发部"));
    }

    private static void save(String cid, String khNm) {
        DMineCustomerBean bean = new DMineCustomerBean();
        bean.setUserId("1");
        bean.setCompanyId("1");
        bean.setCid(cid);
        bean.setKhNm(khNm);
        bean.save();
    }
}
