/*
 * Plain holder for four sale search values: a customer name string plus date-range, driver and
 * bill-number beans. Each is read and written through its getter and setter with no checks or
 * defaults.
 */
package com.zenmelio.cashier.data.search;

import com.torlelio.widget.dialog.search.SearchDriverBean;

public class SearchSaleResult {
    private String customerName;//客户名称
    private SearchDoubleDateBean doubleDate;//送货日期
    private SearchDriverBean driver;//司机
    private SearchBillNoBean billNoBean; //票据编号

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
