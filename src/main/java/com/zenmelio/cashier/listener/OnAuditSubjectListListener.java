/*
 * Callback interface that delivers a list of AuditSubjectBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.zenmelio.cashier.data.AuditSubjectBean;

import java.util.List;

/**
 * 描述         審批科目
 **/
public interface OnAuditSubjectListListener {
    void onAuditSubjectListListener(List<AuditSubjectBean> subjectList);
}
