/*
 * Callback interface that hands a single SaleBean to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.sale.model.SaleBean;

public interface OnSaleListener {
    void onSaleListener(SaleBean saleBean);
}
