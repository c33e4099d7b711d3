/*
 * Callback delivering a list of AuditSubjectBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.audit.model.AuditSubjectBean;

import java.util.List;

public interface OnAuditSubjectListListener {
    void onAuditSubjectListListener(List<AuditSubjectBean> list);
}
