/*
 * Callback interface that delivers a list of WareRemarkBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.ware.model.WareRemarkBean;

import java.util.List;

/**
 * 描述         商品备注
 **/
public interface OnWareRemarkListListener {
    void onWareRemarkListener(List<WareRemarkBean> remarkList);
}
