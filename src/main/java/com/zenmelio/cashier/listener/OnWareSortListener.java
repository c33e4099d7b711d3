/*
 * Callback interface that hands a single WareSortBean to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.sale.model.WareSortBean;

public interface OnWareSortListener {

    void onWareSortListener(WareSortBean sortBean);
}
