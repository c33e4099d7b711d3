/*
 * Plain holder for one subject row: an id, subjectType with subjectTypeName, subjectItem with
 * subjectItemName, and a sort value. id and sort are Integer, so either stays null when unset, and
 * code must check for null before unboxing them.
 */
package com.zenmelio.cashier.data;

public class AuditSubjectBean {

    private Integer id;
    private String  subjectType;
    private String  subjectTypeName;
    private String  subjectItem;
    private String  subjectItemName;
    /**
     * sort is only stored; nothing in this class orders rows by it.
     */
    private Integer sort;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getSubjectTypeName() {
        return subjectTypeName;
    }

    public void setSubjectTypeName(String subjectTypeName) {
        this.subjectTypeName = subjectTypeName;
    }

    public String getSubjectItem() {
        return subjectItem;
    }

    public void setSubjectItem(String subjectItem) {
        this.subjectItem = subjectItem;
    }

    public String getSubjectItemName() {
        return subjectItemName;
    }

    public void setSubjectItemName(String subjectItemName) {
        this.subjectItemName = subjectItemName;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
