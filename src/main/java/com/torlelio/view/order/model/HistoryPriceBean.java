/*
 * Holds one past sale for display: a unit name, a price and a sale date, all kept as strings
 * exactly as they are set, with no parsing or checks.
 */
package com.torlelio.view.order.model;

public class HistoryPriceBean {

    private String unitName;
    private String price;
    private String saleDate;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

}
