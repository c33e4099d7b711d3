/*
 * One order line, used both in order requests and in order detail responses: ware id, name, spec,
 * units, and pricing and quantity values. Only wareId is numeric; the rest, amounts included, are
 * strings, with no logic beyond getters and setters.
 */
package com.zenmelio.cashier.data;

/**
 * 收银单的一行商品
 */
public class PosOrderItem {
    /**
     * Reads 0 when unset, which cannot be told apart from an explicit 0.
     */
    private int wareId;
    private String wareNm;
    private String wareGg;
    /**
     * beUnit and unitName are separate strings, and nothing here ties one to the other.
     */
    private String beUnit;
    private String unitName;
    /**
     * Rate, prices, quantity and amount are text, so parse them to BigDecimal before any
     * arithmetic; a null or blank value throws on parsing.
     */
    private String discountRate;
    private String price;
    private String qty;
    private String salePrice;
    private String amt;
    private String remark;

    public int getWareId() {
        return wareId;
    }

    public void setWareId(int wareId) {
        this.wareId = wareId;
    }

    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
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

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
