/*
 * Holds one plan entry: its own id, the linked xlId and xlNm, and pdate, all nullable and with no
 * logic. PPlan builds these from the server list, and PlanAdapter shows xlNm and pdate.
 */
package com.torlelio.view.plan.model;

import java.io.Serializable;

/**
 * 计划拜访：某天要走的线路
 */
public class PlanBean implements Serializable {
    private Integer id;
    private Integer xlId;
    private String xlNm;
    private String pdate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getXlId() {
        return xlId;
    }

    public void setXlId(Integer xlId) {
        this.xlId = xlId;
    }

    public String getXlNm() {
        return xlNm;
    }

    public void setXlNm(String xlNm) {
        this.xlNm = xlNm;
    }

    public String getPdate() {
        return pdate;
    }

    public void setPdate(String pdate) {
        this.pdate = pdate;
    }

}
