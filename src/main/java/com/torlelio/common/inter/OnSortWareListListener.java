/*
 * Callback that delivers a SortWareBean list together with an integer position argument.
 */
package com.torlelio.common.inter;

import com.torlelio.view.sort.model.SortWareBean;

import java.util.List;

public interface OnSortWareListListener {
    void OnSortWareListListener(List<SortWareBean> sortWareList, int position);
}
