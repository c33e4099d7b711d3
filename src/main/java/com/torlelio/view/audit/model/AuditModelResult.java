/*
 * Extends BaseBean with one AuditModelBean result, held in data and reached only through its
 * getter and setter.
 */
package com.torlelio.view.audit.model;

import com.torlelio.view.base.model.BaseBean;

public class AuditModelResult extends BaseBean {
    private AuditModelBean data;
    public AuditModelBean getData() {
        return data;
    }
    public void setData(AuditModelBean data) {
        this.data = data;
    }
}
