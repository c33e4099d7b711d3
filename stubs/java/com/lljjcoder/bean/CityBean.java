package com.lljjcoder.bean;

/**
 * Stand-in for CityPicker's region entry (com.lljjcoder.bean.CityBean): its name.
 */
public class CityBean {
    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
