package com.torlelio.view.cache.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.talvatec.qiweibao.R;
import com.torlelio.db.DStep1Bean;
import com.torlelio.db.DWareTypeBean;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 缓存数据（wdhc_new）：点“客户”看缓存的客户，按名称搜索；下载商品分类后点“商品”看到它们；点“拜访”看缓存的签到，再看它的详情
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

    @Test
    public void downloadedGoodsTypesAreShown() {
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CacheActivity.class);
        CacheActivity cache = open(host, CacheActivity.class);
        View goods = CustomerTestSupport.row(cache.findViewById(R.id.recyclerView), "商品");
        goods.findViewById(R.id.layout_right).performClick();
        assertTrue(waitUntil(() -> !LitePal.where("userId = ? and companyId = ?", "1", "1").find(DWareTypeBean.class).isEmpty()));
        goods.findViewById(R.id.tv_left).performClick();
        CacheWareActivity wares = open(cache, CacheWareActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(wares, "饮料")));
    }

    @Test
    public void downloadedCustomersAreListedOffline() {
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CacheActivity.class);
        CacheActivity cache = open(host, CacheActivity.class);
        CustomerTestSupport.row(cache.findViewById(R.id.recyclerView), "客户").findViewById(R.id.layout_right).performClick();
        assertTrue(waitUntil(() -> !LitePal.where("userId = ? and companyId = ? and khNm = ?", "1", "1", "东门便利店").find(DMineCustomerBean.class).isEmpty()));
        CustomerTestSupport.findText(cache.findViewById(R.id.recyclerView), "客户").performClick();
        CacheCustomerActivity customers = open(cache, CacheCustomerActivity.class);
        // 业务员与其部门
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(customers, "张三/销售部")));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        ActivityManager.getInstance().jumpActivity(host, CustomerManagerActivity.class);
        CustomerManagerActivity manager = open(host, CustomerManagerActivity.class);
        assertTrue(waitUntil(() -> ScreenTest.rowOf(manager, R.id.recyclerView, MineCustomerBean::getKhNm, "东门便利店") >= 0));
    }

    @Test
    public void aCachedSignInIsShownInDetail() {
        CustomerTestSupport.signIn();
        DStep1Bean step1 = new DStep1Bean();
        step1.setUserId("1");
        step1.setCompanyId("1");
        step1.setCid("21");
        step1.setKhNm("北站小卖部");
        step1.setAddress("越秀区北站路1号");
        step1.setHbzt("海报完好");
        step1.setTime("2026-12-01 09:00");
        step1.save();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CacheActivity.class);
        CacheActivity cache = open(host, CacheActivity.class);
        CustomerTestSupport.findText(cache.findViewById(R.id.recyclerView), "拜访").performClick();
        CacheStepActivity steps = open(cache, CacheStepActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(steps, "北站小卖部")));
        CustomerTestSupport.row(steps.findViewById(R.id.recyclerView), "北站小卖部").findViewById(R.id.item_layout_sd).performClick();
        CacheStepDetailActivity detail = open(steps, CacheStepDetailActivity.class);
        assertTrue(CustomerTestSupport.shows(detail, "越秀区北站路1号"));
        assertTrue(CustomerTestSupport.shows(detail, "海报完好"));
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
