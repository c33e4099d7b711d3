package com.torlelio.common.inter;

import com.torlelio.view.sort.model.SortWareBean;
import com.torlelio.widget.dialog.search.SearchSortOutBean;

import java.util.List;
import java.util.Map;

/**
 * 商品分类
 */

public interface OnSortListDialogListener {
    /**
     * @param checked      不同部分值
     */
    void OnSortListDialogListener(List<SortWareBean> sortWareList, String ids, String names, Map<Integer, Integer> checked, SearchSortOutBean searchSortOutBean);
}
