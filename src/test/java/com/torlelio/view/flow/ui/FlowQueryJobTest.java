package com.torlelio.view.flow.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;

import com.torlelio.common.WaterMaskEnum;
import com.torlelio.db.DFlowBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.customer.ui.CustomerManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 流动查询（flow_call_on）：列出这个人这个公司本地保存的流动打卡；我的足迹（wdzj_new）记一条，浏览回访（lyhc_new）看到它；客户列表里拍照打卡
 */
@RunWith(RobolectricTestRunner.class)
public class FlowQueryJobTest {

    @Test
    public void savedPunchesAreListed() {
        CustomerTestSupport.signIn();
        save("1", "东门便利店门头");
        // Same company and type as the row above, so the negative check below rests on the user id
        // alone.
        save("2", "别人的打卡");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, FlowQueryActivity.class);
        FlowQueryActivity query = open(host, FlowQueryActivity.class);
        // Waits because the list fills after the screen opens.
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(query, "东门便利店门头")));
        // Checked only after the first remark is shown, so the list has loaded before the other
        // remark's absence is asserted.
        assertFalse(CustomerTestSupport.shows(query, "别人的打卡"));
    }

    @Test
    public void aFootprintIsRecordedAndBrowsed() {
        CustomerTestSupport.signIn();
        Activity host = host();
        ActivityManager.getInstance().jumpToFlowActivity(host, WaterMaskEnum.MY_FOOT);
        FlowActivity foot = open(host, FlowActivity.class);
        TextView address = foot.findViewById(R.id.tv_address);
        // Saving waits for a filled address, because the browsing screen is later checked for that
        // same text.
        assertTrue(waitUntil(() -> address.getText().length() > 0));
        ((EditText) foot.findViewById(R.id.et_remark)).setText("路过天河城");
        // The header's right button saves the footprint and finishes the screen.
        foot.findViewById(R.id.head_right).performClick();
        assertTrue(foot.isFinishing());

        ActivityManager.getInstance().jumpToFlowPageActivity(host, WaterMaskEnum.MY_FOOT);
        FlowPageActivity page = open(host, FlowPageActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(page, "路过天河城")));
        // The TextView of the finished screen still holds its text, which is the address the
        // footprint was saved with.
        assertTrue(CustomerTestSupport.shows(page, address.getText().toString()));
    }

    @Test
    public void aPunchWithAPhotoIsKeptFromTheCustomerList() {
        CustomerTestSupport.signIn();
        // 登录时存下的菜单里有“流动打卡”
        SPUtils.setValues(ConstantUtils.Sp.APP_LIST_NEW, "[{\"applyCode\":\"lddk_new\"}]");
        // Camera access is granted before the add-picture tap, which asks for a photo.
        CustomerTestSupport.allowCamera();
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CustomerManagerActivity.class);
        CustomerManagerActivity manager = open(host, CustomerManagerActivity.class);
        manager.findViewById(R.id.btn_flow_call_on).performClick();
        FlowCameraVoiceActivity punch = open(manager, FlowCameraVoiceActivity.class);
        TextView address = punch.findViewById(R.id.tv_address);
        assertTrue(waitUntil(() -> address.getText().length() > 0));
        ((EditText) punch.findViewById(R.id.et_customer_tmp)).setText("东门便利店");
        punch.findViewById(R.id.iv_add_pic).performClick();
        // The add-picture tap starts an activity for result. The test takes that intent and
        // answers it with request code 1004 and a photo named door.jpg.
        Intent take = shadowOf(punch).getNextStartedActivityForResult().intent;
        shadowOf(punch).receiveResult(take, 1004, CustomerTestSupport.photo("door.jpg"));
        RecyclerView pics = punch.findViewById(R.id.recyclerview_pic);
        // Waits until the answered photo appears as the one picture in the grid.
        assertTrue(waitUntil(() -> pics.getAdapter().getItemCount() == 1));
        punch.findViewById(R.id.head_right).performClick();
        // findLast picks the newest row with this customer name.
        DFlowBean kept = LitePal.where("customerName = ?", "东门便利店").findLast(DFlowBean.class);
        // Both sides go through String.valueOf, so the comparison holds whatever type getType
        // returns.
        assertEquals(String.valueOf(WaterMaskEnum.FLOW_FB.getType()), String.valueOf(kept.getType()));
        assertEquals(address.getText().toString(), kept.getAddress());
        assertTrue(kept.getPicJson().contains("file://"));
    }

    /**
     * Each row is saved for company 1, with type FLOW and the current time; only the user and the
     * remark vary between calls.
     */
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
