package com.torlelio.view.company.model;

/**
 * 采购入库的商品
 */
public class WareBean {
    private int inTypeCode;
    private String inTypeName;
    private String price;
    private String qty;

    public int getInTypeCode() {
        return inTypeCode;
    }

    public void setInTypeCode(int inTypeCode) {
        this.inTypeCode = inTypeCode;
    }

    public String getInTypeName() {
        return inTypeName;
    }

    public void setInTypeName(String inTypeName) {
        this.inTypeName = inTypeName;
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
}
