/*
 * Response wrapper extending BaseBean that carries a list of AuditSubjectBean.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class AuditSubjectResult extends BaseBean {

    /**
     * Starts as an empty list, so getList returns non-null unless setList(null) is called.
     */
    private List<AuditSubjectBean> list = new ArrayList<>();

    public List<AuditSubjectBean> getList() {
        return list;
    }

    public void setList(List<AuditSubjectBean> list) {
        this.list = list;
    }
}
