package com.torlelio.view.step.ui;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.common.ToStepEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

/**
 * 拜访步骤：第一步签到（定位后提交），服务器存下这个客户的签到
 */
@RunWith(RobolectricTestRunner.class)
public class StepJobTest {

    @Test
    public void signInIsStored() {
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpToStepActivity(host, ToStepEnum.STEP_MINE_CUSTOMER, 1, "东门便利店",
                "广州市越秀区东门路8号", "020-66666661", "13900000001", "李四", "113.2644", "23.1291",
                null, null, null, null, null, null, null, null);
        StepActivity step = open(host, StepActivity.class);
        assertTrue(CustomerTestSupport.shows(step, "东门便利店"));
        step.findViewById(R.id.ll_1).performClick();
        Step1Activity step1 = open(step, Step1Activity.class);
        TextView address = step1.findViewById(R.id.tv_location);
        assertTrue(waitUntil(() -> address.getText().length() > 0 && !address.getText().toString().startsWith("定位失败")));
        ((EditText) step1.findViewById(R.id.edit_hbzt)).setText("海报已贴");
        step1.findViewById(R.id.tv_head_right).performClick();
        assertTrue(waitUntil(() -> signedIn("1", "海报已贴")));
        assertTrue(waitUntil(step1::isFinishing));
    }

    private static boolean signedIn(String cid, String hbzt) {
        for (Map<String, Object> r : BackendServer.store().list("visitStep")) {
            if (cid.equals(String.valueOf(r.get("cid"))) && hbzt.equals(r.get("hbzt"))) {
                return true;
            }
        }
        return false;
    }
}
