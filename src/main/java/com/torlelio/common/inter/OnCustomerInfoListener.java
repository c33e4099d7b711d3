/*
 * Returns one customer info bean with an Integer error code, which as a boxed type may be null.
 */
package com.torlelio.common.inter;

import com.torlelio.view.customer.model.CustomerInfoWebBean;

/**
 * 返回门店信息
 */
public interface OnCustomerInfoListener {
    void onCustomerInfoListener(CustomerInfoWebBean.CustomerInfoBean customerBean, Integer errorCode);
}
