/*
 * Delivers a list of McCustomerTagBean entries together with an int position.
 */
package com.torlelio.common.inter;

import com.torlelio.db.mc.McCustomerTagBean;

import java.util.List;

/**
 * 返回选中的标签
 */
public interface OnMcTagListener {
    void onMcTagListener(List<McCustomerTagBean> mcCustomerTagBeans, int position);
}
