package com.zenmelio.cashier.listener;

import com.zenmelio.cashier.data.SaleBean;

public interface OnSaleListener {
    /**
     * Single SaleBean; OnSaleListListener carries the list form.
     */
    void onSaleListener(SaleBean saleBean);
}
