/*
 * Single-item counterpart of OnSaleListListener, passing one SaleBean.
 */
package com.torlelio.common.inter;

import com.torlelio.view.sale.model.SaleBean;

public interface OnSaleListener {
    void onSaleListener(SaleBean saleBean);
}
