/*
 * Callback interface that delivers a list of SettleBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.order.model.SettleBean;

import java.util.List;

public interface OnSettleListener {
    void onSettleListener(List<SettleBean> settleList);
}
