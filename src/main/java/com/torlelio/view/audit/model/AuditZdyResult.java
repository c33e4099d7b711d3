/*
 * Extends XbaseBean, not BaseBean, and carries one ShenpiModel result in data.
 */
package com.torlelio.view.audit.model;

import com.torlelio.view.base.model.XbaseBean;

public class AuditZdyResult extends XbaseBean {

    private ShenpiModel data;

    public ShenpiModel getData() {
        return data;
    }

    public void setData(ShenpiModel data) {
        this.data = data;
    }
}
