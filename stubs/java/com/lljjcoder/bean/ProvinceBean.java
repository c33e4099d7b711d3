package com.lljjcoder.bean;

/**
 * Stand-in for CityPicker's region entry (com.lljjcoder.bean.ProvinceBean): its name.
 */
public class ProvinceBean {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
