/*
 * Callback passing back a single McCustomerBean object to its caller.
 */
package com.torlelio.common.inter;

import com.torlelio.db.mc.McCustomerBean;

/**
 * 返回选中的客户
 */
public interface OnMcContactDialogListener {
    void onMcContactDialogListener(McCustomerBean mcCustomerBean);
}
