/*
 * Extends BaseBean with a list of AuditSubjectBean entries.
 */
package com.torlelio.view.audit.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class AuditSubjectResult extends BaseBean {
    /**
     * The list starts empty, so getList returns a usable list until setList replaces it, possibly
     * with null.
     */
    private List<AuditSubjectBean> list = new ArrayList<>();

    public List<AuditSubjectBean> getList() {
        return list;
    }

    public void setList(List<AuditSubjectBean> list) {
        this.list = list;
    }
}
