/*
 * Callback delivering a list of SettleBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.order.model.SettleBean;

import java.util.List;

public interface OnSettleListener {
    void onSettleListener(List<SettleBean> list);
}
