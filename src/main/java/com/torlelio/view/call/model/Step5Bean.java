/*
 * Serializable holder for an order: a boxed id that may be null, khNm, and orderNo and orderZt
 * stored as strings.
 */
package com.torlelio.view.call.model;

import java.io.Serializable;

/**
 * 拜访第五步：订单
 */
public class Step5Bean implements Serializable {
    private Integer id;
    private String khNm;
    private String orderNo;
    private String orderZt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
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

}
