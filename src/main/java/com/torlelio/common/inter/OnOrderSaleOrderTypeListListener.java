package com.torlelio.common.inter;

import com.torlelio.view.base.model.SaleTypeBean;

import java.util.List;

public interface OnOrderSaleOrderTypeListListener {
    /**
     * Receives a list of com.torlelio.view.base.model.SaleTypeBean entries at once.
     */
    void onSaleOrderTypeListListener(List<SaleTypeBean> saleTypeBeans);
}
