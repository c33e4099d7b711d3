/*
 * Mutable profile record for one company, covering its identity, business classification,
 * contacts, staff figures, licence and pictures. Every field is a nullable wrapper or String with
 * a plain getter and setter and no checks.
 */
package com.torlelio.view.company.model;

/**
 * 公司信息
 */
public class CompanyInfoBean {
    /**
     * An Integer wrapper, so a missing id is null rather than 0.
     */
    private Integer id;
    private String companyName;
    private String industry;//行业
    private String category;//类别
    private String brand;//品牌
    private String leader;//负责人
    /**
     * tel and email are free text, with no format checks here.
     */
    private String tel;
    private String email;
    /**
     * Both head counts are Strings, so values are kept exactly as given, including empty or
     * non-numeric text; convert them before doing arithmetic.
     */
    private String employeeCount;//员工人数
    private String salesmanCount;//业务员人数
    private String bizLicenseNumber;//营业执照号
    /**
     * Raw JSON text rather than a list: reading the pictures means parsing it, and changing them
     * means writing a new string back through setPicJson.
     */
    private String picJson;//图片（PublicPicBean 列表的 JSON）

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getSalesmanCount() {
        return salesmanCount;
    }

    public void setSalesmanCount(String salesmanCount) {
        this.salesmanCount = salesmanCount;
    }

    public String getBizLicenseNumber() {
        return bizLicenseNumber;
    }

    public void setBizLicenseNumber(String bizLicenseNumber) {
        this.bizLicenseNumber = bizLicenseNumber;
    }

    public String getPicJson() {
        return picJson;
    }

    public void setPicJson(String picJson) {
        this.picJson = picJson;
    }
}
