/*
 * Loads the locally stored drafts of one draft-box type and hands them to OrderDraftBoxActivity;
 * no network request is made.
 */
package com.torlelio.view.order.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.DraftBoxTypeEnum;
import com.torlelio.db.DStep5Bean;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.view.order.ui.OrderDraftBoxActivity;

import java.util.List;

/**
 * 草稿箱：本地缓存的订单
 */
public class POrderDraftBox extends XPresent<OrderDraftBoxActivity> {

    /**
     * 查询该类型的草稿（本地缓存），没有时列表不变
     */
    public void queryCache(Activity activity, DraftBoxTypeEnum draftBoxTypeEnum) {
        List<DStep5Bean> list = MyDataUtils.getInstance().queryStep5ByTypes(draftBoxTypeEnum);
        // A null result leaves the adapter untouched, while an empty but non-null list is still
        // passed on.
        if (list != null) {
            getV().refreshAdapter5(list, false);
        }
    }
}
