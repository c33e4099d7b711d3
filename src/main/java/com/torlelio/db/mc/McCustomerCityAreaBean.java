/*
 * Mutable holder pairing a string id with area and address keywords and a map of selection state;
 * every field is null until its setter runs.
 */
package com.torlelio.db.mc;

import java.util.Map;

public class McCustomerCityAreaBean {


    private String id;
    private String areaKeyword;
    private String addressKeyword;

    /**
     * The setter keeps the caller's map object itself, so later changes to that map show through
     * the getter.
     */
    private Map<Integer,Integer> checkMap;      //是否选中

    public Map<Integer, Integer> getCheckMap() {
        return checkMap;
    }

    public void setCheckMap(Map<Integer, Integer> checkMap) {
        this.checkMap = checkMap;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaKeyword() {
        return areaKeyword;
    }

    public void setAreaKeyword(String areaKeyword) {
        this.areaKeyword = areaKeyword;
    }

    public String getAddressKeyword() {
        return addressKeyword;
    }

    public void setAddressKeyword(String addressKeyword) {
        this.addressKeyword = addressKeyword;
    }
}
