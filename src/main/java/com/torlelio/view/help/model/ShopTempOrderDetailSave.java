/*
 * Plain holder for one order line: ware id, unit, quantity, price and remark, all as Strings.
 */
package com.torlelio.view.help.model;

public class ShopTempOrderDetailSave {

    private String wareId;
    private String beUnit;
    /**
     * Quantity and price are text and nothing here validates them, so any arithmetic or format
     * check must happen where they are set or read.
     */
    private String wareNum;
    private String price;
    private String remark;

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }


    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }


    public String getWareNum() {
        return wareNum;
    }

    public void setWareNum(String wareNum) {
        this.wareNum = wareNum;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
