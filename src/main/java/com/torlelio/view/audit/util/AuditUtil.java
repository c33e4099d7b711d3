/*
 * Static helpers over audit beans: one tells whether a template is the administrative-office one
 * by an exact name match, the other finds the checked member in an audit's check list.
 */
package com.torlelio.view.audit.util;

import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.audit.model.AuditCheckBean;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.model.AuditModelBean;

import java.util.List;

/**
 * 审批工具类
 */
public class AuditUtil {

    /**
     * 模板 是否为 行政办公审批模板
     */
    public static boolean isXzModel(AuditModelBean auditModel) {
        // A null template is never the administrative one.
        if (MyNullUtil.isNull(auditModel)) {
            return false;
        }
        return MyStringUtil.eq("行政办公审批模板", auditModel.getName());
    }


    /**
     * 获取当前审批中选中的审批成员
     */
    public static AuditCheckBean getAuditCheckMember(AuditDetailBean currentAudit) {
        // Returns the first entry whose isCheck equals "1", or null if none; currentAudit and its
        // check list must be non-null.
        List<AuditCheckBean> checkList = currentAudit.getCheckList();
        for (int i = 0; i < checkList.size(); i++) {
            AuditCheckBean auditCheck = checkList.get(i);
            if (MyStringUtil.eq("1", auditCheck.getIsCheck())) {
                return auditCheck;
            }
        }
        return null;
    }
    
}
