/*
 * Callback for one sale type bean; the list variant is OnOrderSaleTypeListListener, which uses the
 * same bean.
 */
package com.torlelio.common.inter;

import com.torlelio.view.base.model.SaleTypeBean;

public interface OnOrderSaleTypeListener {
    /**
     * Single-item form, delivering one com.torlelio.view.base.model.SaleTypeBean.
     */
    void onOrderSaleTypeListener(SaleTypeBean saleTypeBean);
}
