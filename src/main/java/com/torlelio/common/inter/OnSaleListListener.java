/*
 * Callback delivering a list of SaleBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.sale.model.SaleBean;

import java.util.List;

public interface OnSaleListListener {
    void onSaleListListener(List<SaleBean> list);
}
