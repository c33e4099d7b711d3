/*
 * Callback interface that delivers a list of SaleBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.sale.model.SaleBean;

import java.util.List;

public interface OnSaleListListener {
    void onSaleListListener(List<SaleBean> configBeanList);
}
