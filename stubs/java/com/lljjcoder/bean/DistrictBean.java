package com.lljjcoder.bean;

/**
 * Stand-in for CityPicker's region entry (com.lljjcoder.bean.DistrictBean): its name.
 */
public class DistrictBean {
    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
