/*
 * One department in the organisation tree: its id, its parent's id, its name and the members
 * directly under it. The parent is linked by id, not by reference, so walking up the tree means
 * looking each parent up, for example through Constans.branchMap.
 */
package com.zenmelio.cashier.model;

import java.util.List;

/**
 * 部门：id、上级部门、名称和部门下的成员
 */
public class BranchBean {
    private Integer branchId;
    /**
     * Boxed, so it can be null; code that walks up the tree has to handle that case.
     */
    private Integer parentId;
    private String branchName;
    private List<MemberBean> memls2;

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public List<MemberBean> getMemls2() {
        return memls2;
    }

    public void setMemls2(List<MemberBean> memls2) {
        this.memls2 = memls2;
    }
}
