/*
 * Callback interface that delivers a list of DriverBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.delivery.model.DriverBean;

import java.util.List;

/**
 * 描述         司機列表
 **/
public interface OnDriverListener {
    void onDriverListener(List<DriverBean> list);
}
