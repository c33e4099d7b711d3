/*
 * Server reply for the membership grade list, adding a data list of VipLevel entries to what
 * BaseBean carries; data is null until set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 会员等级列表的返回
 */
public class VipLevelResult extends BaseBean {
    private List<VipLevel> data;

    public List<VipLevel> getData() {
        return data;
    }

    public void setData(List<VipLevel> data) {
        this.data = data;
    }
}
