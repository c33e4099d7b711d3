/*
 * Callback interface that delivers a list of TreeBean nodes, matching the OnTreeListener
 * parameter.
 */
package com.zenmelio.cashier.listener;

import com.zenmelio.cashier.data.TreeBean;

import java.util.List;

/**
 * 描述        ：商品类型
 */
public interface OnWareTypeListener {
    void onWareTypeListener(List<TreeBean> configBeanList);
}
