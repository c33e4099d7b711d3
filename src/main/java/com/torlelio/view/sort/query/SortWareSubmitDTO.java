/*
 * Carries one line of a sorting submission: an Integer wareId and billId, a String beUnit and a
 * BigDecimal qty. The fields are plain get/set properties, and instances are grouped by
 * SortWareSubmitListDTO.
 */
package com.torlelio.view.sort.query;

import java.math.BigDecimal;

/**
 * 描述:提交的时候用的
 */
public class SortWareSubmitDTO {
    /**
     * 明细id
     */
    private Integer wareId;
    private String beUnit;
    /**
     * 配货单 ID
     */
    private Integer billId;
    /**
     *实发数量
     */
    private BigDecimal qty;


    @Override
    public String toString() {
        // The Integer and BigDecimal fields print unquoted while beUnit is quoted, so qty 2.50
        // with beUnit B appears as qty=2.50 and beUnit='B'.
        return "SortWareSubmitDTO{" +
                "wareId=" + wareId +
                ", beUnit='" + beUnit + '\'' +
                ", billId=" + billId +
                ", qty=" + qty +
                '}';
    }

    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }

    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }

    public Integer getBillId() {
        return billId;
    }

    public void setBillId(Integer billId) {
        this.billId = billId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
}
