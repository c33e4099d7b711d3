/*
 * Callback delivering a list of McCustomerLabelBean entries in a single call to the caller.
 */
package com.torlelio.common.inter;

import com.torlelio.db.mc.McCustomerLabelBean;

import java.util.List;

/**
 * 返回选中的标签
 */
public interface OnMcLabelListener {
    void onMcLabelListener(List<McCustomerLabelBean> mcCustomerLabelBeans);
}
