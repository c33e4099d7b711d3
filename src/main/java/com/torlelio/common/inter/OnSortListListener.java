/*
 * Callback that delivers a list of SortMastBean items along with an integer argument.
 */
package com.torlelio.common.inter;

import com.torlelio.view.sort.model.SortMastBean;

import java.util.List;

public interface OnSortListListener {
    void OnSortListListener(List<SortMastBean> sortMastList, int i);
}
