/*
 * Holds one line record that PPlan both reads and sends: saveLine posts xlNm, memberNm, cids and
 * khNms, and uses id to choose update over add. cids and khNms are each one string, sent and shown
 * as is; PlanAdapter displays khNms directly.
 */
package com.torlelio.view.plan.model;

import java.io.Serializable;

/**
 * 拜访线路：名称，业务员，线路上的客户（按拜访顺序）
 */
public class PlanLineBean implements Serializable {
    /**
     * null marks a line not yet saved: saveLine then adds it instead of updating.
     */
    private Integer id;
    private String xlNm;
    private String memberNm;
    private String cids;
    private String khNms;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getXlNm() {
        return xlNm;
    }

    public void setXlNm(String xlNm) {
        this.xlNm = xlNm;
    }

    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
    }

    public String getCids() {
        return cids;
    }

    public void setCids(String cids) {
        this.cids = cids;
    }

    public String getKhNms() {
        return khNms;
    }

    public void setKhNms(String khNms) {
        this.khNms = khNms;
    }

}
