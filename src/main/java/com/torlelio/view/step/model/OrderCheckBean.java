/*
 * Holds a header of several text values and an int flag on the outer object, plus a list of nested
 * line items that each carry ware, unit, price and quantity text. Every accessor reads or writes
 * one field with no checks, so the code that fills or reads these objects does all parsing,
 * defaulting and validation. Both levels are Serializable, so the whole graph can be passed or
 * stored in one piece.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;
import java.util.List;

/**
 * 下单前的库存检查
 */
public class OrderCheckBean implements Serializable {
    private String stkId;
    private String proId;
    private String orderLb;
    private String filterBillNo;
    /**
     * A primitive int, so a value that was never set reads as 0 rather than null.
     */
    private int redMark;
    /**
     * Null until set. Serializing the outer object also writes this list, so the list and every
     * element in it must be serializable.
     */
    private List<OrderCheckItem> items;

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getOrderLb() {
        return orderLb;
    }

    public void setOrderLb(String orderLb) {
        this.orderLb = orderLb;
    }

    public String getFilterBillNo() {
        return filterBillNo;
    }

    public void setFilterBillNo(String filterBillNo) {
        this.filterBillNo = filterBillNo;
    }

    public int getRedMark() {
        return redMark;
    }

    public void setRedMark(int redMark) {
        this.redMark = redMark;
    }

    public List<OrderCheckItem> getItems() {
        return items;
    }

    public void setItems(List<OrderCheckItem> items) {
        this.items = items;
    }

    /**
     * Static nested, so an item holds no reference to an outer bean and can be created, reused or
     * serialized on its own.
     */
    public static class OrderCheckItem implements Serializable {
        private String wareId;
        private String wareNm;
        private String xsTp;
        private String beUnit;
        private String hsNum;
        /**
         * Price and quantity are kept as text, so callers must parse them and handle null or
         * non-numeric values themselves.
         */
        private String price;
        private String qty;
        private String maxUnit;
        private String minUnit;

        public String getWareId() {
            return wareId;
        }

        public void setWareId(String wareId) {
            this.wareId = wareId;
        }

        public String getWareNm() {
            return wareNm;
        }

        public void setWareNm(String wareNm) {
            this.wareNm = wareNm;
        }

        public String getXsTp() {
            return xsTp;
        }

        public void setXsTp(String xsTp) {
            this.xsTp = xsTp;
        }

        public String getBeUnit() {
            return beUnit;
        }

        public void setBeUnit(String beUnit) {
            this.beUnit = beUnit;
        }

        public String getHsNum() {
            return hsNum;
        }

        public void setHsNum(String hsNum) {
            this.hsNum = hsNum;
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

        public String getMaxUnit() {
            return maxUnit;
        }

        public void setMaxUnit(String maxUnit) {
            this.maxUnit = maxUnit;
        }

        public String getMinUnit() {
            return minUnit;
        }

        public void setMinUnit(String minUnit) {
            this.minUnit = minUnit;
        }

    }

}
