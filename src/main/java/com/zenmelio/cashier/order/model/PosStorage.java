/*
 * Holds one storage record as plain fields, with a getter and setter for each and a toString that
 * lists them all. The numeric fields are boxed Integer values, so any of them can be null when
 * unset. relationEmployee is a primitive boolean that defaults to false. Nothing here checks or
 * converts values; the setters store whatever they are given, null included.
 */
package com.zenmelio.cashier.order.model;

/**
 * 类的描述： 仓库 实体类
 */
public class PosStorage {


    /**
     * Callers that unbox these into int must check for null first, or the unboxing throws
     * NullPointerException.
     */
    private Integer companyId;
    private Integer id;
    private Integer status;
    private String stkNo;
    private String stkName;
    private String address;
    private String stkManager;
    private String tel;
    private String remarks;
    private String fbtime;
    private String kwBar;
    private String houseName;
    private Integer sort;
    private Integer saleCar;
    /**
     * isSelect and isFixed are Integer, not boolean, so their getters are getIsSelect and
     * getIsFixed, and they return null when unset.
     */
    private Integer isSelect;
    private Integer isFixed;
    /**
     * Primitive, so it is false when never set; its getter follows boolean naming as
     * isRelationEmployee.
     */
    private boolean relationEmployee;

    @Override
    public String toString() {
        // String fields are printed in single quotes and numbers bare. A null string still gets
        // quotes, so an unset stkNo prints as stkNo='null', while a null sort prints as sort=null.
        return "PosStorage{" +
                "companyId=" + companyId +
                ", id=" + id +
                ", status=" + status +
                ", stkNo='" + stkNo + '\'' +
                ", stkName='" + stkName + '\'' +
                ", address='" + address + '\'' +
                ", stkManager='" + stkManager + '\'' +
                ", tel='" + tel + '\'' +
                ", remarks='" + remarks + '\'' +
                ", fbtime='" + fbtime + '\'' +
                ", kwBar='" + kwBar + '\'' +
                ", houseName='" + houseName + '\'' +
                ", sort=" + sort +
                ", saleCar=" + saleCar +
                ", isSelect=" + isSelect +
                ", isFixed=" + isFixed +
                ", relationEmployee=" + relationEmployee +
                '}';
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStkNo() {
        return stkNo;
    }

    public void setStkNo(String stkNo) {
        this.stkNo = stkNo;
    }

    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStkManager() {
        return stkManager;
    }

    public void setStkManager(String stkManager) {
        this.stkManager = stkManager;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFbtime() {
        return fbtime;
    }

    public void setFbtime(String fbtime) {
        this.fbtime = fbtime;
    }

    public String getKwBar() {
        return kwBar;
    }

    public void setKwBar(String kwBar) {
        this.kwBar = kwBar;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getSaleCar() {
        return saleCar;
    }

    public void setSaleCar(Integer saleCar) {
        this.saleCar = saleCar;
    }

    public Integer getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Integer isSelect) {
        this.isSelect = isSelect;
    }

    public Integer getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(Integer isFixed) {
        this.isFixed = isFixed;
    }

    public boolean isRelationEmployee() {
        return relationEmployee;
    }

    public void setRelationEmployee(boolean relationEmployee) {
        this.relationEmployee = relationEmployee;
    }

}
