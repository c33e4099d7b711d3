/*
 * Carries one row of an order list from a reply to the screen as plain properties with no logic,
 * so any status or amount rules live in the code that reads it. Amounts, counts, dates and flags
 * are strings here; callers parse them, and a missing value stays null. The class is Serializable
 * with no serialVersionUID declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
package com.torlelio.view.order.model;

import java.io.Serializable;

/**
 * 订单（订单列表的一行）：客户、业务员、单号、状态、金额；审核、作废按状态判断
 */
public class OrderBean implements Serializable {

    /**
     * Boxed, so null means no id was set; unboxing it to int in that state throws
     * NullPointerException.
     */
    private Integer id;
    private String khNm;
    private String memberNm;
    private String createName;
    private String orderNo;
    private String orderZt;
    private String tel;
    private String cjje;
    private String ddNum;
    private String shTime;
    private String createDate;
    private String isPay;
    /**
     * A primitive int, so it reads 0 when never set, unlike the boxed id and isMe, which read
     * null.
     */
    private int redMark;
    private String orderLb;
    private String flowNo;
    private String flowState;
    private String orderStatus;
    private Integer isMe;//1 自己的单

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


    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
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


    public String getCjje() {
        return cjje;
    }

    public void setCjje(String cjje) {
        this.cjje = cjje;
    }


    public String getDdNum() {
        return ddNum;
    }

    public void setDdNum(String ddNum) {
        this.ddNum = ddNum;
    }


    public String getShTime() {
        return shTime;
    }

    public void setShTime(String shTime) {
        this.shTime = shTime;
    }


    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }


    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }


    public int getRedMark() {
        return redMark;
    }

    public void setRedMark(int redMark) {
        this.redMark = redMark;
    }


    public String getOrderLb() {
        return orderLb;
    }

    public void setOrderLb(String orderLb) {
        this.orderLb = orderLb;
    }


    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }


    public String getFlowState() {
        return flowState;
    }

    public void setFlowState(String flowState) {
        this.flowState = flowState;
    }


    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * May be null when never set, so check for null or compare with Integer.valueOf(1).equals(...)
     * before unboxing; unboxing null throws NullPointerException.
     */
    public Integer getIsMe() {
        return isMe;
    }

    public void setIsMe(Integer isMe) {
        this.isMe = isMe;
    }
}
