/*
 * Presenter for the flow entry screen that builds a DFlowBean from the entered form values, stores
 * it through MyDataUtils and reports the result with a toast. The given activity is closed only
 * when saving succeeds, so the user can retry after a failure.
 */
package com.torlelio.view.flow.parsent;

import android.app.Activity;
import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.db.DFlowBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.flow.ui.FlowActivity;

import java.io.File;
import java.util.List;

public class PFlow extends XPresent<FlowActivity> {

    /**
     * 保存
     */
    public void save(final Activity activity, WaterMaskEnum type, String address, String jing, String wei, String customer, String remark,
                     List<PublicPicBean> images,
                     File voiceFile, long voiceTime) {
        DFlowBean bean = new DFlowBean();
        bean.setAddress(address);
        // The wei argument is stored as latitude and jing as longitude.
        bean.setLatitude(wei);
        bean.setLongitude(jing);
        bean.setCustomerName(customer);
        bean.setRemark(remark);
        // Pictures are kept as one JSON string; an empty list becomes "" so readers treat the
        // record as having no pictures.
        bean.setPicJson(MyCollectionUtil.isEmpty(images) ? "" : JSON.toJSONString(images));
        // Only the recording's absolute path is stored, null when nothing was recorded.
        bean.setVoiceFileUrl(MyNullUtil.isNotNull(voiceFile) ? voiceFile.getAbsolutePath() : null);
        bean.setVoiceFileTime(voiceTime);
        bean.setType(type.getType());
        Log.e("DFlowBean", JSON.toJSONString(bean));

        if (MyDataUtils.getInstance().saveFlow(bean)) {
            ToastUtils.success("保存成功");
            ActivityManager.getInstance().closeActivity(activity);
        } else {
            ToastUtils.error("保存失败");
        }
    }
}
