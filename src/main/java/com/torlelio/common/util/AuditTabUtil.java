/*
 * Resets the paging and search state held on seven AuditTabEnum constants. Each one is set to page
 * number 1 and gets its own initByAudit() result from SearchResultUtil.
 */
package com.torlelio.common.util;

import com.torlelio.common.AuditTabEnum;
import com.torlelio.widget.dialog.search.SearchResultUtil;

public class AuditTabUtil {

    public static void init() {

        // Enum constants are single instances, so these setters change state that every user of
        // the enum sees for the rest of the process.
        AuditTabEnum.send_auditing.setPageNo(1);
        AuditTabEnum.send_auditing.setSearchResult(SearchResultUtil.initByAudit());
        AuditTabEnum.send_audit_finish.setPageNo(1);
        AuditTabEnum.send_audit_finish.setSearchResult(SearchResultUtil.initByAudit());

        AuditTabEnum.audit_un_audit.setPageNo(1);
        AuditTabEnum.audit_un_audit.setSearchResult(SearchResultUtil.initByAudit());
        AuditTabEnum.audit_auditing.setPageNo(1);
        AuditTabEnum.audit_auditing.setSearchResult(SearchResultUtil.initByAudit());
        AuditTabEnum.audit_audit_finish.setPageNo(1);
        AuditTabEnum.audit_audit_finish.setSearchResult(SearchResultUtil.initByAudit());

        AuditTabEnum.exec_execing.setPageNo(1);
        AuditTabEnum.exec_execing.setSearchResult(SearchResultUtil.initByAudit());
        AuditTabEnum.exec_exec_finish.setPageNo(1);
        AuditTabEnum.exec_exec_finish.setSearchResult(SearchResultUtil.initByAudit());

    }

}
