/*
 * Callback that delivers a list of WareRemarkBean entries to the implementing class.
 */
package com.torlelio.common.inter;

import com.torlelio.view.ware.model.WareRemarkBean;

import java.util.List;

public interface OnWareRemarkListListener {
    void onWareRemarkListener(List<WareRemarkBean> wareRemarkListResult);
}
