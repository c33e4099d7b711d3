/*
 * Callback interface that delivers a list of TreeBean nodes to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.zenmelio.cashier.data.TreeBean;

import java.util.List;

/**
 * 描述        ：树结构选择
 */
public interface OnTreeListener {
    void onTreeListener(List<TreeBean> configBeanList);
}
