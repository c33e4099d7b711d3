/*
 * Callback delivering a single AuditModelBean to the registered caller.
 */
package com.torlelio.common.inter;

import com.torlelio.view.audit.model.AuditModelBean;

public interface OnAuditModelListener {
    void onAuditModelListener(AuditModelBean bean);
}
