/*
 * Holds the whole detail reply of one audit as plain fields, because they sit at the reply's top
 * level rather than in a nested object. The scalar fields cover the sender, the times, the amount,
 * the object, the account, the subject and the place. The lists hold pictures, files, approval
 * steps and four member groups, and auditModel and auditZdy carry the model definitions. Most
 * codes and flags are Strings, so they must be compared as text.
 */
package com.torlelio.view.audit.model;

import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.chat.group.model.PicList;
import com.torlelio.view.common.model.file.CommonFileBean;
import com.torlelio.view.member.model.BuMenListBean;

import java.util.List;

/**
 * 审批详情: the audit's fields sit at the top of the reply, next to state and msg.
 * isOver "1" means the audit is finished; checkList holds each approver's step.
 */
public class AuditDetailBean extends BaseBean {

    /**
     * A boxed Integer, like the other numeric ids in this class, so it stays null when the reply
     * leaves it out.
     */
    private Integer id;
    private String auditNo;
    /**
     * Audit type as a text code; switch or equals on it must use strings such as "1", not ints.
     */
    private String auditTp;
    private String title;
    private String zdyNm;
    private Integer memberId;
    private String memberNm;
    private String memberHead;
    private String checkNm;
    private String isOver;
    private String addTime;
    /**
     * stime, etime and addTime stay exactly as the reply gives them; nothing in this class parses
     * them into dates.
     */
    private String stime;
    private String etime;
    /**
     * Kept as a String, so no rounding or parsing happens here; convert it before doing any
     * arithmetic.
     */
    private String amount;
    private String dsc;
    /**
     * Raw text; this class stores it without parsing.
     */
    private String auditData;
    /**
     * 请假类型的值（请假提交的tp）
     */
    private String tp;
    private Integer objectType;
    private Integer objectId;
    private String objectName;
    /**
     * Numeric account id, held next to accName, the same field names AccountListBean.AccountBean
     * uses.
     */
    private Integer accountId;
    private String accName;
    /**
     * subjectType and subjectItem hold codes, while subjectTypeName and subjectItemName hold their
     * display names.
     */
    private String subjectType;
    private String subjectItem;
    private String subjectTypeName;
    private String subjectItemName;
    private String billNo;
    private String place;
    /**
     * Text flag, compared as a String like isOver.
     */
    private String isExec;
    private String statusDis;
    /**
     * picList and picListAgree are separate picture lists; each stays null when the reply has no
     * such entry.
     */
    private List<PicList> picList;
    private List<PicList> picListAgree;
    private List<CommonFileBean> fileList;
    private List<AuditCheckBean> checkList;
    /**
     * The four member groups share BuMenListBean.MemberBean, the element type
     * AuditPersonCommonAdapter shows, so any of them can be passed to it directly.
     */
    private List<BuMenListBean.MemberBean> auditList;
    private List<BuMenListBean.MemberBean> approverList;
    private List<BuMenListBean.MemberBean> execList;
    private List<BuMenListBean.MemberBean> receiverList;
    /**
     * Either model object stays null when the reply does not include it.
     */
    private AuditModelBean auditModel;
    private ShenpiModel auditZdy;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAuditNo() {
        return auditNo;
    }

    public void setAuditNo(String auditNo) {
        this.auditNo = auditNo;
    }

    public String getAuditTp() {
        return auditTp;
    }

    public void setAuditTp(String auditTp) {
        this.auditTp = auditTp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZdyNm() {
        return zdyNm;
    }

    public void setZdyNm(String zdyNm) {
        this.zdyNm = zdyNm;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
    }

    public String getMemberHead() {
        return memberHead;
    }

    public void setMemberHead(String memberHead) {
        this.memberHead = memberHead;
    }

    public String getCheckNm() {
        return checkNm;
    }

    public void setCheckNm(String checkNm) {
        this.checkNm = checkNm;
    }

    public String getIsOver() {
        return isOver;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getAuditData() {
        return auditData;
    }

    public void setAuditData(String auditData) {
        this.auditData = auditData;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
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

    public String getSubjectTypeName() {
        return subjectTypeName;
    }

    public void setSubjectTypeName(String subjectTypeName) {
        this.subjectTypeName = subjectTypeName;
    }

    public String getSubjectItemName() {
        return subjectItemName;
    }

    public void setSubjectItemName(String subjectItemName) {
        this.subjectItemName = subjectItemName;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getIsExec() {
        return isExec;
    }

    public void setIsExec(String isExec) {
        this.isExec = isExec;
    }

    public String getStatusDis() {
        return statusDis;
    }

    public void setStatusDis(String statusDis) {
        this.statusDis = statusDis;
    }

    /**
     * Returns the stored list itself, which may be null; check it before iterating.
     */
    public List<PicList> getPicList() {
        return picList;
    }

    public void setPicList(List<PicList> picList) {
        this.picList = picList;
    }

    public List<PicList> getPicListAgree() {
        return picListAgree;
    }

    public void setPicListAgree(List<PicList> picListAgree) {
        this.picListAgree = picListAgree;
    }

    public List<CommonFileBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<CommonFileBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<AuditCheckBean> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<AuditCheckBean> checkList) {
        this.checkList = checkList;
    }

    public List<BuMenListBean.MemberBean> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<BuMenListBean.MemberBean> auditList) {
        this.auditList = auditList;
    }

    public List<BuMenListBean.MemberBean> getApproverList() {
        return approverList;
    }

    public void setApproverList(List<BuMenListBean.MemberBean> approverList) {
        this.approverList = approverList;
    }

    public List<BuMenListBean.MemberBean> getExecList() {
        return execList;
    }

    public void setExecList(List<BuMenListBean.MemberBean> execList) {
        this.execList = execList;
    }

    public List<BuMenListBean.MemberBean> getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(List<BuMenListBean.MemberBean> receiverList) {
        this.receiverList = receiverList;
    }

    public AuditModelBean getAuditModel() {
        return auditModel;
    }

    public void setAuditModel(AuditModelBean auditModel) {
        this.auditModel = auditModel;
    }

    public ShenpiModel getAuditZdy() {
        return auditZdy;
    }

    public void setAuditZdy(ShenpiModel auditZdy) {
        this.auditZdy = auditZdy;
    }

}
