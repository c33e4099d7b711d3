/*
 * Callback interface that delivers a list of SaleSortBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.sale.model.SaleSortBean;

import java.util.List;

public interface OnSaleWareSortListener {
    void onSaleWareSortListener(List<SaleSortBean> sortList);
}
