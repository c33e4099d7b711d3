/*
 * Delivers a page of MineCustomerBean entries alongside a primitive int error code.
 */
package com.torlelio.common.inter;

import com.torlelio.view.customer.model.MineCustomerBean;

import java.util.List;

/**
 * 返回 分页查询客户信息
 */
public interface OnCustomerPageListener {
    void onCustomerPageListener(List<MineCustomerBean> list, int errorCode);
}
