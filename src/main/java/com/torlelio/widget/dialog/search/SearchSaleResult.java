/*
 * Mutable holder for a sale search's customer name, driver, date range and bill number. Its
 * setters store the given references without checks, and the getters return them as stored, so
 * null values are allowed.
 */
package com.torlelio.widget.dialog.search;

public class SearchSaleResult {
    private String customerName;
    private SearchDriverBean driver;
    private SearchDoubleDateBean doubleDate;
    //单据号
    private SearchBillNoBean billNoBean;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public SearchDoubleDateBean getDoubleDate() {
        return doubleDate;
    }

    public void setDoubleDate(SearchDoubleDateBean doubleDate) {
        this.doubleDate = doubleDate;
    }

    public SearchDriverBean getDriver() {
        return driver;
    }

    public void setDriver(SearchDriverBean driver) {
        this.driver = driver;
    }

    public SearchBillNoBean getBillNoBean() {
        return billNoBean;
    }

    public void setBillNoBean(SearchBillNoBean billNoBean) {
        this.billNoBean = billNoBean;
    }
}
