/*
 * Response wrapper extending BaseBean whose data field carries a single AuditModelBean, null until
 * set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.audit.model.AuditModelBean;

import com.torlelio.view.base.model.BaseBean;

public class AuditModelResult extends BaseBean{


    private AuditModelBean data;

    public AuditModelBean getData() {
        return data;
    }

    public void setData(AuditModelBean data) {
        this.data = data;
    }
}
