/*
 * Callback delivering a list of OnlinePrintDeviceBean entries to the caller in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.OnlinePrintDeviceBean;

import java.util.List;

/**
 * 返回 打印机列表
 */
public interface OnPrintDeviceListListener {
    void onPrintDeviceListListener(List<OnlinePrintDeviceBean> list);
}
