package com.torlelio.view.sort.model;

public class SortMastBean {

    private String billNo;
    private String status;
    private String createTime;
    private String totalQty;
    private String sortQty;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }


    public String getSortQty() {
        return sortQty;
    }

    public void setSortQty(String sortQty) {
        this.sortQty = sortQty;
    }

}
