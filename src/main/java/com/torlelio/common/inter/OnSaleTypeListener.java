package com.torlelio.common.inter;

import com.torlelio.view.step.model.SaleTypeBean;

import java.util.List;

public interface OnSaleTypeListener {
    /**
     * Uses com.torlelio.view.step.model.SaleTypeBean, not the com.torlelio.view.base.model type.
     */
    void onSaleTypeListener(List<SaleTypeBean> saleTypeBeans);
}
