/*
 * Holds one bill record as a plain data object: header fields plus two lists of OtherOutSubBean
 * line items. Most fields are strings as received; id, proType, cstId and status are boxed
 * Integers that stay null when unset. status has two setters, one taking an Integer and one taking
 * its decimal text; both write the same field, so the last call wins. list and subDTOList are
 * separate fields, as are createdName and createName; setting one leaves the other unchanged, so
 * readers must use whichever one the source filled.
 */
package com.torlelio.view.other.model;

import java.util.List;

public class OtherOutBean {

    private Integer id;
    private Integer proType;
    private Integer cstId;
    private String khNm;
    private String stkId;
    private String stkName;
    private String empId;
    private String staff;
    private String outDate;
    private String staffTel;
    private String remarks;
    private String discount;
    private String totalAmt;
    private String disamt;
    /**
     * Boxed, so null means no status; both setStatus overloads write here.
     */
    private Integer status;
    private String createdId;
    /**
     * Independent of subDTOList; nothing copies between the two.
     */
    private List<OtherOutSubBean> list;
    private String billState;
    private String billNo;
    private String outType;
    private String billTime;
    private String createdName;
    private String createName;
    private List<OtherOutSubBean> subDTOList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public Integer getProType() {
        return proType;
    }

    public void setProType(Integer proType) {
        this.proType = proType;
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


    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }


    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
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


    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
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


    public String getDisamt() {
        return disamt;
    }

    public void setDisamt(String disamt) {
        this.disamt = disamt;
    }


    /**
     * Returns null when no setter has run or the text setter got null, so check before unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public String getCreatedId() {
        return createdId;
    }

    public void setCreatedId(String createdId) {
        this.createdId = createdId;
    }


    public List<OtherOutSubBean> getList() {
        return list;
    }

    public void setList(List<OtherOutSubBean> list) {
        this.list = list;
    }


    public String getBillState() {
        return billState;
    }

    public void setBillState(String billState) {
        this.billState = billState;
    }


    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }


    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }


    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }


    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }


    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }


    public List<OtherOutSubBean> getSubDTOList() {
        return subDTOList;
    }

    public void setSubDTOList(List<OtherOutSubBean> subDTOList) {
        this.subDTOList = subDTOList;
    }


    /** The list screen sets the status as text (StatusEnum's type). */
    public void setStatus(String status) {
        // Parses with Integer.valueOf, so "2" stores 2 and null stores null, while text such as
        // "abc" or " 2" throws NumberFormatException and leaves the field unchanged.
        this.status = status == null ? null : Integer.valueOf(status);
    }

}
