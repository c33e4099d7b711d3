/*
 * Callback delivering a list of DriverBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.delivery.model.DriverBean;

import java.util.List;

public interface OnDriverListener {
    void onDriverListener(List<DriverBean> list);
}
