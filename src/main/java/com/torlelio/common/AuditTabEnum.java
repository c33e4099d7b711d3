/*
 * Models the approval screen's tabs as a two-level tree, where each child's pType holds its
 * parent's type. Per-tab paging and search state is kept on the constants themselves. Because enum
 * constants are single shared instances, the first-request flag, page number and search result set
 * through the setters are seen by every user of that tab in the process. Lookups by parent type,
 * type or name return the first match in declaration order, or null.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;
import com.torlelio.widget.dialog.search.SearchResult;

public enum AuditTabEnum {

    /**
     * Top-level tabs have types "1", "2" and "3", and children use types like "2-1". Every tab
     * starts with isFirstRequest true, page 1 and no search result.
     */
    send("", "1", "我发起我", true, 1, null),
    send_auditing("1", "1-1", "我发起我-审批中", true, 1, null),
    send_audit_finish("1", "1-2", "我发起我-审批完成", true, 1, null),
    audit("", "2", "我的审批", true, 1, null),
    audit_un_audit("2", "2-1", "我的审批-待我审批", true, 1, null),
    audit_auditing("2", "2-2", "我的审批-审批中", true, 1, null),
    audit_audit_finish("2", "2-3", "我的审批-审批完成", true, 1, null),

    exec("", "3", "我执行的", true, 1, null),
    exec_execing("3", "3-2", "我执行的-执行中", true, 1, null),
    exec_exec_finish("3", "3-3", "我的审批-执行完成", true, 1, null);

    //父类型
    private final String pType;
    //类型
    private final String type;
    //中文名称
    private final String name;

    /**
     * 是否是首次请求
     */
    private boolean isFirstRequest;
    /**
     * 分页号
     */
    private int pageNo;

    private SearchResult searchResult;

    AuditTabEnum(String pType, String type, String name, boolean isFirstRequest, int pageNo, SearchResult searchResult) {
        this.pType = pType;
        this.type = type;
        this.name = name;
        this.isFirstRequest = isFirstRequest;
        this.pageNo = pageNo;
        this.searchResult = searchResult;
    }


    public String getPType() {
        return pType;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean getFirstRequest() {
        return isFirstRequest;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setFirstRequest(boolean firstRequest) {
        isFirstRequest = firstRequest;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    /**
     * 根据父类型获取
     *
     * @param pType
     * @return
     */
    public static AuditTabEnum getByPType(String pType) {
        for (AuditTabEnum ate : values()) {
            // Several constants share a pType, so this returns only the first child in declaration
            // order: "2" gives audit_un_audit, "1" gives send_auditing, and "3" gives
            // exec_execing.
            if (MyStringUtil.eq(pType,ate.getPType())) {
                return ate;
            }
        }
        return null;
    }

    /**
     * 根据类型获取
     *
     * @param type
     * @return
     */
    public static AuditTabEnum getByType(String type) {
        for (AuditTabEnum ate : values()) {
            if (MyStringUtil.eq(type,ate.getType())) {
                return ate;
            }
        }
        return null;
    }

    /**
     * 根据名称获取
     *
     * @param name
     * @return
     */
    public static AuditTabEnum getByName(String name) {
        for (AuditTabEnum ate : values()) {
            if (MyStringUtil.eq(name,ate.getName())) {
                return ate;
            }
        }
        return null;
    }
}
