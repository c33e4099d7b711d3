/*
 * Callback interface that delivers a list of HistoryPriceBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.order.model.HistoryPriceBean;

import java.util.List;

public interface OnDataListener {
    void onDataListener(List<HistoryPriceBean> configBeanList);
}
