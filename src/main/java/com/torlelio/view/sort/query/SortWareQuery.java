/*
 * Collects the optional filters of a sorting search: text fields such as wareNm, outNo, mastNo,
 * address and wareCode, Integer ids, and a list of ware type ids. Every field is a private
 * property reached through its getter and setter, which store and return values unchanged with no
 * checks or defaults. No toString is overridden, so printing an instance shows Object's
 * class-name-and-hash form rather than the field values.
 */
package com.torlelio.view.sort.query;

import java.util.List;

/**
 * 描述:分拣搜索框定义
 */
public class SortWareQuery {

    /**
     * 是否自动切换配货单
     */
    private Integer queryType;



    private String wareNm;

    /**
     * id
     */
    private Integer wareId;

    private String outNo;

    /**
     * 单据编号
     */
    private String mastNo;

    /**
     * 配货单 id
     */
    private String mastId;

    private List<Integer> wareTypeIds;

    /**
     * queryType is a boxed Integer with no default, so any caller that unboxes it must handle null
     * when it was never set.
     */
    public Integer getQueryType() {
        return queryType;
    }

    public void setQueryType(Integer queryType) {
        this.queryType = queryType;
    }

    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }

    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }

    public String getOutNo() {
        return outNo;
    }

    public void setOutNo(String outNo) {
        this.outNo = outNo;
    }

    public String getMastNo() {
        return mastNo;
    }

    public void setMastNo(String mastNo) {
        this.mastNo = mastNo;
    }

    public String getMastId() {
        return mastId;
    }

    public void setMastId(String mastId) {
        this.mastId = mastId;
    }

    /**
     * Returns the same list the setter stored, not a copy, so changes made through either
     * reference are seen by this query.
     */
    public List<Integer> getWareTypeIds() {
        return wareTypeIds;
    }

    public void setWareTypeIds(List<Integer> wareTypeIds) {
        this.wareTypeIds = wareTypeIds;
    }
    private String wareType;

    public String getWareType() {
        return wareType;
    }

    public void setWareType(String wareType) {
        this.wareType = wareType;
    }


    private String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
    private String shr;

    public String getShr() {
        return shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    private String wareCode;

    public String getWareCode() {
        return wareCode;
    }

    public void setWareCode(String wareCode) {
        this.wareCode = wareCode;
    }


    /**
     * 客户地址
     */
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
