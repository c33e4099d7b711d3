package com.torlelio.view.audit.model;

import java.io.Serializable;

/**
 * 自定义审批流程 of a template. isNormal "1" is the default one; isUpdateAudit and
 * isUpdateApprover 0 lock the approvers that the flow gives.
 */
public class ShenpiModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer modelId;
    private String zdyNm;
    private String isNormal;
    private Integer isUpdateAudit;
    private Integer isUpdateApprover;
    private String subjectType;
    private String subjectItem;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getModelId() {
        return modelId;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public String getZdyNm() {
        return zdyNm;
    }

    public void setZdyNm(String zdyNm) {
        this.zdyNm = zdyNm;
    }

    public String getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(String isNormal) {
        this.isNormal = isNormal;
    }

    public Integer getIsUpdateAudit() {
        return isUpdateAudit;
    }

    public void setIsUpdateAudit(Integer isUpdateAudit) {
        this.isUpdateAudit = isUpdateAudit;
    }

    public Integer getIsUpdateApprover() {
        return isUpdateApprover;
    }

    public void setIsUpdateApprover(Integer isUpdateApprover) {
        this.isUpdateApprover = isUpdateApprover;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getSubjectItem() {
        return subjectItem;
    }

    public void setSubjectItem(String subjectItem) {
        this.subjectItem = subjectItem;
    }

}
