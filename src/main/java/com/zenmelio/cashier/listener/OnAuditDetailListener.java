/*
 * Callback interface that hands a single AuditDetailBean to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.audit.model.AuditDetailBean;

/**
 * 描述         審批詳情
 **/
public interface OnAuditDetailListener {
    void onAuditDetailListener(AuditDetailBean auditDetailBean);
}
