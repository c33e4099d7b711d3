/*
 * Plain holder for one member row with ids, names, source and mobile, all kept as Strings with no
 * logic or checks.
 */
package com.torlelio.view.help.model;

public class HelpChooseMemberBean {

    /**
     * Ids are Strings, so numeric ids are carried as text; any field may be null.
     */
    private String id;
    private String source;
    /**
     * Customer id and name are separate fields and nothing here keeps them consistent; the same
     * holds for customerMemId and customerMemName.
     */
    private String customerId;
    private String customerName;
    private String name;
    private String customerMemId;
    private String customerMemName;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }


    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getCustomerMemId() {
        return customerMemId;
    }

    public void setCustomerMemId(String customerMemId) {
        this.customerMemId = customerMemId;
    }


    public String getCustomerMemName() {
        return customerMemName;
    }

    public void setCustomerMemName(String customerMemName) {
        this.customerMemName = customerMemName;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
