/*
 * Row bean for the shop order list: it extends BaseIdBean, and ShopOrderListActivity passes the
 * row's getId() on to open the order's detail screen. ShopNoPrintResult.DataBean holds a page of
 * these rows, and ShopOrderListActivity.refreshAdapter hands them to its ShopOrderAdapter. All
 * nine fields here are Strings stored as given.
 */
package com.torlelio.view.shop.model;

import com.torlelio.view.base.model.BaseIdBean;

public class ShopNoPrintBean extends BaseIdBean {

    private String khNm;
    private String memberNm;
    private String orderNo;
    private String orderZt;
    private String tel;
    /**
     * orderAmount, like every field here, is a String, so a caller must parse it before any
     * arithmetic.
     */
    private String orderAmount;
    private String ddNum;
    /**
     * oddate and odtime are separate Strings; nothing here joins or checks them.
     */
    private String oddate;
    private String odtime;

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }


    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public String getOrderZt() {
        return orderZt;
    }

    public void setOrderZt(String orderZt) {
        this.orderZt = orderZt;
    }


    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }


    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }


    public String getDdNum() {
        return ddNum;
    }

    public void setDdNum(String ddNum) {
        this.ddNum = ddNum;
    }


    public String getOddate() {
        return oddate;
    }

    public void setOddate(String oddate) {
        this.oddate = oddate;
    }


    public String getOdtime() {
        return odtime;
    }

    public void setOdtime(String odtime) {
        this.odtime = odtime;
    }

}
