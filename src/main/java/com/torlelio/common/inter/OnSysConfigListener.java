/*
 * Callback that delivers a list of SysConfigBean entries to implementers.
 */
package com.torlelio.common.inter;

import com.torlelio.common.model.SysConfigBean;

import java.util.List;

public interface OnSysConfigListener {
    void onSysConfigListener(List<SysConfigBean> sysConfigList);
}
