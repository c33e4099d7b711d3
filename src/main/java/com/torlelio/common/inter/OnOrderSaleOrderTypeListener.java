/*
 * Callback for one sale type bean; the list variant is OnOrderSaleOrderTypeListListener, which
 * uses the same bean type.
 */
package com.torlelio.common.inter;

import com.torlelio.view.base.model.SaleTypeBean;

public interface OnOrderSaleOrderTypeListener {
    /**
     * Single-item form, delivering one com.torlelio.view.base.model.SaleTypeBean.
     */
    void onOrderSaleOrderTypeListener(SaleTypeBean saleTypeBean);
}
