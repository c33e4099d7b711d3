/*
 * Callback that hands a single WareSortBean value to its implementer.
 */
package com.torlelio.common.inter;

import com.torlelio.view.sale.model.WareSortBean;

public interface OnWareSortListener {
    void onWareSortListener(WareSortBean wareSort);
}
