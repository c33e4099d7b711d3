/*
 * Mutable holder for one label: its id, title, type code, sort value and a selection map, each
 * with a plain getter and setter.
 */
package com.torlelio.db.mc;

import java.util.Map;

public class McCustomerLabelBean {


    private Integer id;

    private String labelTitle;//标签名称

    /**
     * Boxed, so an unset type is null and matches neither listed code; callers must null-check
     * before unboxing.
     */
    private Integer labelType;//1:启用(默认始终启用的标签),0:禁用标签
    /**
     * Held as a String; any numeric ordering needs it parsed first.
     */
    private String sort;

    private Map<Integer,Integer> checkMap;      //是否选中

    public Map<Integer, Integer> getCheckMap() {
        return checkMap;
    }

    public void setCheckMap(Map<Integer, Integer> checkMap) {
        this.checkMap = checkMap;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public Integer getLabelType() {
        return labelType;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
