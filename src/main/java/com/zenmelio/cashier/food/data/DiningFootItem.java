/*
 * Describes one dish line of a dining order. The ware id is an int, while the spec, unit, discount
 * rate, prices, quantity and line amount are all kept as strings exactly as set. Lines of this
 * type make up the items list of DiningOrderRequest, and nothing here parses or checks any of the
 * text values.
 */
package com.zenmelio.cashier.food.data;

/**
 * 点菜单的一行菜品
 */
public class DiningFootItem {
    private int wareId;
    private String wareGg;
    private String beUnit;
    /**
     * Held as text like the money and quantity fields below; nothing here checks that it parses as
     * a number.
     */
    private String discountRate;
    private String price;
    private String qty;
    private String salePrice;
    /**
     * The line amount is stored as given and never recomputed from price and qty here, so whoever
     * fills the line keeps the three consistent.
     */
    private String amt;

    public int getWareId() {
        return wareId;
    }

    public void setWareId(int wareId) {
        this.wareId = wareId;
    }

    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
    }

    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
}
