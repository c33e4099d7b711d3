/*
 * Callback that delivers a list of WareSortBean entries to its implementer.
 */
package com.torlelio.common.inter;

import com.torlelio.view.sale.model.WareSortBean;

import java.util.List;

public interface OnWareSortListListener {
    void onWareSortListener(List<WareSortBean> wareSortList);
}
