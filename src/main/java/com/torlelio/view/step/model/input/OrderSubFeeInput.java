/*
 * Describes one fee line of an order as a request value with plain accessors and no checks. The
 * quantity is a BigDecimal while the price stays a String, so any arithmetic on the line must
 * parse the price first.
 */
package com.torlelio.view.step.model.input;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单的费用行
 */
public class OrderSubFeeInput implements Serializable {
    private String id;
    private String wareId;
    /**
     * Holds the price text as given; nothing here checks that it parses as a number.
     */
    private String price;
    private String beUnit;
    private String xsTp;
    private String fixedId;
    private String fixedName;
    /**
     * BigDecimal keeps quantities such as 1.5 exact, unlike double; the field is null until set.
     */
    private BigDecimal qty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }

    public String getXsTp() {
        return xsTp;
    }

    public void setXsTp(String xsTp) {
        this.xsTp = xsTp;
    }

    public String getFixedId() {
        return fixedId;
    }

    public void setFixedId(String fixedId) {
        this.fixedId = fixedId;
    }

    public String getFixedName() {
        return fixedName;
    }

    public void setFixedName(String fixedName) {
        this.fixedName = fixedName;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

}
