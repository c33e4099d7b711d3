/*
 * Static audit helpers: one recognises a template by its exact name, the other picks the checked
 * entry from a detail's check list.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;

import com.torlelio.view.audit.model.AuditCheckBean;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.model.AuditModelBean;

import java.util.List;

public class AuditUtil {

    /**
     * Null gives false; otherwise true only when the name equals the fixed administrative template
     * name.
     */
    public static boolean isXzModel(AuditModelBean audit) {
        if (MyNullUtil.isNull(audit)) return false;
        return MyStringUtil.eq("行政办公审批模板", audit.getName());
    }

    /**
     * Returns the first entry whose isCheck equals "1", or null when none matches. The check list
     * must not be null because size() is called on it directly.
     */
    public static AuditCheckBean getAuditCheckMember(AuditDetailBean mAuditDetail) {
        List<AuditCheckBean> list = mAuditDetail.getCheckList();
        for (int i = 0; i < list.size(); i++) {
            AuditCheckBean auditCheckBean = list.get(i);
            if (MyStringUtil.eq("1", auditCheckBean.getIsCheck()))
                return auditCheckBean;
        }
        return null;
    }

}
