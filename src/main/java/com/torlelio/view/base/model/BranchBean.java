/*
 * Represents one department node: its own id and name, the id of its parent, and the MemberBean
 * list belonging to it. BranchMemberTreeResult returns a list of these.
 */
package com.torlelio.view.base.model;

import java.util.List;

/**
 * 部门及其成员
 */
public class BranchBean {
    private Integer id;
    /**
     * Boxed like id, so a missing value reads as null rather than 0.
     */
    private Integer parentId;
    private String name;
    private List<MemberBean> members;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MemberBean> getMembers() {
        return members;
    }

    public void setMembers(List<MemberBean> members) {
        this.members = members;
    }
}
