/*
 * A paged result that adds, to BasePageBean, the list of AuditReceiverBean records, the same type
 * AuditReceiverAdapter binds to rows.
 */
package com.torlelio.view.audit.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class AuditReceiverPageResult extends BasePageBean {

    private List<AuditReceiverBean> list;

    public List<AuditReceiverBean> getList() {
        return list;
    }

    public void setList(List<AuditReceiverBean> list) {
        this.list = list;
    }
}
