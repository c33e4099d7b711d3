/*
 * Callback delivering a list of SaleSortBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.sale.model.SaleSortBean;

import java.util.List;

public interface OnSaleWareSortListener {
    void onSaleWareSortListener(List<SaleSortBean> list);
}
