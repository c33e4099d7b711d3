/*
 * Callback that delivers a list of WareCustomerTypePriceBean entries to the implementing class.
 */
package com.torlelio.common.inter;

import com.torlelio.view.ware.model.WareCustomerTypePriceBean;

import java.util.List;

public interface OnWareCustomerTypePriceListener {
    void onWareCustomerTypePriceListener(List<WareCustomerTypePriceBean> wareCustomerTypePriceList);
}
