/*
 * Callback interface that delivers a list of SysConfigBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.common.model.SysConfigBean;

import java.util.List;

public interface OnSysConfigListener {
    void onSysConfigListener(List<SysConfigBean> configBeanList);
}
