package com.zenmelio.cashier.listener;

import com.zenmelio.cashier.data.WareSortBean;

public interface OnWareSortListener {

    /**
     * Single-bean form of the onWareSortListener callback.
     */
    void onWareSortListener(WareSortBean sortBean);
}
