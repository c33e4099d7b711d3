/*
 * Callback delivering a list of HistoryPriceBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.order.model.HistoryPriceBean;

import java.util.List;

public interface OnDataListener {
    void onDataListener(List<HistoryPriceBean> list);
}
