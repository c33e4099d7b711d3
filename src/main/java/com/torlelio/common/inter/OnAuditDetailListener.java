/*
 * Callback delivering a single AuditDetailBean to the registered caller.
 */
package com.torlelio.common.inter;

import com.torlelio.view.audit.model.AuditDetailBean;

public interface OnAuditDetailListener {
    void onAuditDetailListener(AuditDetailBean bean);
}
