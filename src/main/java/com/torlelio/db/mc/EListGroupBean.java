/*
 * Names one group of an expandable tag list; the no-argument constructor leaves groupName null,
 * the other sets it at once.
 */
package com.torlelio.db.mc;

/**
 * 标签分组（可展开列表的组）
 */
public class EListGroupBean {
    private String groupName;

    public EListGroupBean() {
    }

    public EListGroupBean(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
