package com.torlelio.view.flow.ui;

import android.app.Activity;

import com.torlelio.common.WaterMaskEnum;
import com.torlelio.db.DFlowBean;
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
 * 流动查询（flow_call_on）：列出这个人这个公司本地保存的流动打卡
 */
@RunWith(RobolectricTestRunner.class)
public class FlowQueryJobTest {

    @Test
    public void savedPunchesAreListed() {
        CustomerTestSupport.signIn();
        save("1", "东门便利店门头");
        save("2", "别人的打卡");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, FlowQueryActivity.class);
        FlowQueryActivity query = open(host, FlowQueryActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(query, "东门便利店门头")));
        assertFalse(CustomerTestSupport.shows(query, "别人的打卡"));
    }

    private static void save(String userId, String remark) {
        DFlowBean bean = new DFlowBean();
        bean.setUserId(userId);
        bean.setCompanyId("1");
        bean.setType(String.valueOf(WaterMaskEnum.FLOW.getType()));
        bean.setRemark(remark);
        bean.setCreateTime(MyTimeUtils.getNowTimeYMDHMS());
        bean.save();
    }
}
