/*
 * Callback interface that hands a single AuditModelBean to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.audit.model.AuditModelBean;

/**
 * 描述         審批模板
 **/
public interface OnAuditModelListener {
    void onAuditModelListener(AuditModelBean modelBean);
}
