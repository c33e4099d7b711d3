/*
 * A plain data holder for one audit subject. It pairs a type code and an item code, each with a
 * display name, and adds an id and a sort value. It has no logic beyond getters and setters.
 */
package com.torlelio.view.audit.model;

public class AuditSubjectBean {
    /**
     * The id and the sort value are boxed Integers, so either can be null when unset, and unboxing
     * them then throws.
     */
    private Integer id;
    private String subjectType;
    private String subjectTypeName;
    private String subjectItem;
    private String subjectItemName;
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
