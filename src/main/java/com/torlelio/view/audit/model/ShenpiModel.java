/*
 * Holds one custom approval flow of a template as plain data. Besides its names and flags, it
 * carries four groups of people, all typed as BuMenListBean.MemberBean: a list of approvers, a
 * single final approver, executors and copied members. The flags differ in type: isSy and isNormal
 * are Strings, while the two update locks are Integers. Every member is a bare getter or setter,
 * so no field is checked or given a default.
 */
package com.torlelio.view.audit.model;

import com.torlelio.view.member.model.BuMenListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义审批流程 of a template: its approvers (mlist), final approver, executors and copies,
 * the parts of the form (tp, as in AuditModelBean) and the account and subject it fixes.
 * isNormal "1" is the default one; isUpdateAudit and isUpdateApprover 0 lock the approvers that
 * the flow gives. isSy: 1 private, 2 public.
 */
public class ShenpiModel implements Serializable {
    /**
     * Fixed at 1, so serialized flows stay readable as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id names this flow; modelId names the template it belongs to, which is the value PAuditModel
     * sends as modelId to fetch flows.
     */
    private Integer id;
    private Integer modelId;
    private String zdyNm;
    private String tp;
    private String isSy;
    private String isNormal;
    /**
     * Integers, unlike isNormal and isSy, so compare them as numbers: a check against the text "0"
     * would never match.
     */
    private Integer isUpdateAudit;
    private Integer isUpdateApprover;
    /**
     * Boxed, so an account id that was never set stays null, not 0.
     */
    private Integer accountId;
    private String accountName;
    private String subjectType;
    private String subjectItem;
    /**
     * Each member field uses BuMenListBean.MemberBean, not the MemberListBean.MemberBean that the
     * member pickers load, so members picked there are of a different type and must be mapped
     * before they can be stored here.
     */
    private List<BuMenListBean.MemberBean> mlist;
    /**
     * A single member rather than a list, and null until it is set.
     */
    private BuMenListBean.MemberBean approver;
    private List<BuMenListBean.MemberBean> execList;
    private List<BuMenListBean.MemberBean> copyList;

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

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getIsSy() {
        return isSy;
    }

    public void setIsSy(String isSy) {
        this.isSy = isSy;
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

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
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

    public List<BuMenListBean.MemberBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<BuMenListBean.MemberBean> mlist) {
        this.mlist = mlist;
    }

    public BuMenListBean.MemberBean getApprover() {
        return approver;
    }

    public void setApprover(BuMenListBean.MemberBean approver) {
        this.approver = approver;
    }

    public List<BuMenListBean.MemberBean> getExecList() {
        return execList;
    }

    public void setExecList(List<BuMenListBean.MemberBean> execList) {
        this.execList = execList;
    }

    public List<BuMenListBean.MemberBean> getCopyList() {
        return copyList;
    }

    public void setCopyList(List<BuMenListBean.MemberBean> copyList) {
        this.copyList = copyList;
    }

}
