/*
 * Holds the login response: the BaseBean status fields plus the signed-in member's token, ids,
 * name, mobile and head image, the company id and name, several account flags, a real-name state,
 * a domain and jwt, and a list of CompanysBean entries. All fields are plain properties with
 * getters and setters, and nothing is computed. Boxed Integer fields read as null when never set,
 * so unboxing them to int needs a null check first.
 */
package com.torlelio.view.base.model;

import com.torlelio.view.company.model.CompanysBean;
import java.util.List;

/**
 * 登录返回的用户、公司信息
 */
public class LoginBean extends BaseBean {
    private String token;
    /**
     * memId and memberId are two separate properties, and each getter returns only its own field.
     */
    private Integer memId;
    private Integer memberId;
    private String memberNm;
    private String memberMobile;
    private String memberHead;
    /**
     * companyId and cid are also separate fields.
     */
    private Integer companyId;
    private String companyName;
    /**
     * Because isUnitmng is a String, its getter is getIsUnitmng rather than a boolean is-accessor.
     */
    private String isUnitmng;
    private String msgmodel;
    private String tpNm;
    private Integer cid;
    private String datasource;
    /**
     * Boxed, so an absent value is null, which is not the same as the 0 named in the comment.
     */
    private Integer rzState;//实名认证状态：0 未认证
    private String domain;//集团版本的域名
    private String jwt;
    /**
     * Null until a list is set, so callers that iterate it should check first.
     */
    private List<CompanysBean> companys;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getMemId() {
        return memId;
    }

    public void setMemId(Integer memId) {
        this.memId = memId;
    }

    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberHead() {
        return memberHead;
    }

    public void setMemberHead(String memberHead) {
        this.memberHead = memberHead;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIsUnitmng() {
        return isUnitmng;
    }

    public void setIsUnitmng(String isUnitmng) {
        this.isUnitmng = isUnitmng;
    }

    public String getMsgmodel() {
        return msgmodel;
    }

    public void setMsgmodel(String msgmodel) {
        this.msgmodel = msgmodel;
    }

    public String getTpNm() {
        return tpNm;
    }

    public void setTpNm(String tpNm) {
        this.tpNm = tpNm;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public Integer getRzState() {
        return rzState;
    }

    public void setRzState(Integer rzState) {
        this.rzState = rzState;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public List<CompanysBean> getCompanys() {
        return companys;
    }

    public void setCompanys(List<CompanysBean> companys) {
        this.companys = companys;
    }
}
