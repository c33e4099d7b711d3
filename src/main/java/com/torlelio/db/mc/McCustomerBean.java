/*
 * Represents one microservice customer: id, name and mobile, responsible people, a province, city,
 * district and street address split, the last update time and the customer's tags. Each tag is a
 * nested McTagBean carrying its own group id and name. BaseMcBean holds a page of these.
 */
package com.torlelio.db.mc;

import java.util.ArrayList;

/**
 * MC的客户
 */
public class McCustomerBean {
    /**
     * Primitive int, so an absent id reads as 0 rather than null.
     */
    private int id;
    private String customerName;
    private String customerMobile;
    private String representative;
    private String salesmanName;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Kept as the string the server sent; nothing here parses it.
     */
    private String updatedAt;
    /**
     * Typed as ArrayList rather than List, and null, not empty, until set.
     */
    private ArrayList<McTagBean> tagList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getRepresentative() {
        return representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ArrayList<McTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<McTagBean> tagList) {
        this.tagList = tagList;
    }


    /**
     * 客户的标签
     */
    public static class McTagBean {
        /**
         * Boxed Integer id and sort, unlike the customer's int id, so either can be null; code
         * that sorts by sort must allow for null.
         */
        private Integer id;
        private Integer sort;
        /**
         * The colour stays a string; it is not converted here.
         */
        private String tagColor;
        private String tagTitle;
        /**
         * Each tag names its own group by id and name, so tags can be grouped from this list
         * alone; the group id is a String while the tag id is an Integer.
         */
        private String tagGroupId;
        private String tagGroupName;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getTagColor() {
            return tagColor;
        }

        public void setTagColor(String tagColor) {
            this.tagColor = tagColor;
        }

        public String getTagTitle() {
            return tagTitle;
        }

        public void setTagTitle(String tagTitle) {
            this.tagTitle = tagTitle;
        }

        public String getTagGroupId() {
            return tagGroupId;
        }

        public void setTagGroupId(String tagGroupId) {
            this.tagGroupId = tagGroupId;
        }

        public String getTagGroupName() {
            return tagGroupName;
        }

        public void setTagGroupName(String tagGroupName) {
            this.tagGroupName = tagGroupName;
        }
    }
}
