/*
 * Callback interface that delivers a list of WareSortBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.sale.model.WareSortBean;

import java.util.List;

/**
 * 描述         分类列表
 **/
public interface OnWareSortListListener {
    void onWareSortListener(List<WareSortBean> list);
}
