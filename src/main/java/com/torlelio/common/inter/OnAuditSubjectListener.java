/*
 * Single-item callback delivering one AuditSubjectBean to the caller.
 */
package com.torlelio.common.inter;

import com.torlelio.view.audit.model.AuditSubjectBean;

public interface OnAuditSubjectListener {
    void onAuditSubjectListener(AuditSubjectBean bean);
}
