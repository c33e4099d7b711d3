/*
 * Delivers a list of OrderBean entries together with an int error code.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.OrderBean;

import java.util.List;

/**
 * 返回 订单
 */
public interface OnOrderListListener {
    void onOrderListListener(List<OrderBean> list, int errorCode);
}
