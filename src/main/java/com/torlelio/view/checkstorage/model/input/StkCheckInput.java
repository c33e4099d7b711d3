/*
 * Groups the values for starting a stock check in one bean. Its numbers are boxed, so an unset
 * value stays null instead of 0.
 */
package com.torlelio.view.checkstorage.model.input;

public class StkCheckInput {

    private Integer stkId;
    private Integer type;
    /**
     * A String here, while stkId is an Integer.
     */
    private String empId;
    private String staff;
    /**
     * Integer here, but a String in StkCheckTempMergeBean.
     */
    private Integer isPc;
    private Integer isSend;
    /**
     * Kept as text. No date format is enforced here.
     */
    private String billTime;

    public Integer getStkId() {
        return stkId;
    }

    public void setStkId(Integer stkId) {
        this.stkId = stkId;
    }


    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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


    public Integer getIsPc() {
        return isPc;
    }

    public void setIsPc(Integer isPc) {
        this.isPc = isPc;
    }


    public Integer getIsSend() {
        return isSend;
    }

    public void setIsSend(Integer isSend) {
        this.isSend = isSend;
    }


    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

}
