/*
 * Collects the fields of a bill to submit: header values, the customer and the line items in
 * subList. It mirrors most of OtherOutBean's header fields under the same names, but its items are
 * in subList and its discount amount is disAmt with a capital A, so copying between the two by
 * property name misses both. id, cstId and proType are boxed Integers, so null means not set;
 * every other value is a string passed through unchanged. Nothing here validates; required fields
 * and formats are the caller's job.
 */
package com.torlelio.view.other.model.input;

import com.torlelio.view.other.model.OtherOutSubBean;
import java.util.List;

public class SaleInput {

    private String stkId;
    private String billTime;
    private String empId;
    private String staff;
    private String staffTel;
    private String remarks;
    private String outType;
    private String disAmt;
    private String discount;
    private String totalAmt;
    /**
     * Stored as given, not copied, so later changes to the caller's list show through here.
     */
    private List<OtherOutSubBean> subList;
    private Integer id;
    private Integer cstId;
    private String khNm;
    private Integer proType;

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }


    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }


    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }


    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }


    public String getStaffTel() {
        return staffTel;
    }

    public void setStaffTel(String staffTel) {
        this.staffTel = staffTel;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }


    public String getDisAmt() {
        return disAmt;
    }

    public void setDisAmt(String disAmt) {
        this.disAmt = disAmt;
    }


    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }


    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }


    public List<OtherOutSubBean> getSubList() {
        return subList;
    }

    public void setSubList(List<OtherOutSubBean> subList) {
        this.subList = subList;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public Integer getCstId() {
        return cstId;
    }

    public void setCstId(Integer cstId) {
        this.cstId = cstId;
    }


    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }


    public Integer getProType() {
        return proType;
    }

    public void setProType(Integer proType) {
        this.proType = proType;
    }

}
