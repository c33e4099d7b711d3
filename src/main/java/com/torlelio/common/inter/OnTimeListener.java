/*
 * Callback that hands a single TimeBean value to its implementer.
 */
package com.torlelio.common.inter;

import com.torlelio.view.base.model.TimeBean;

public interface OnTimeListener {
    void onTimeListener(TimeBean timeBeans);
}
