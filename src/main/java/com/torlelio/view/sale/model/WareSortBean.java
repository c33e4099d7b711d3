/*
 * Bean for a titled list of WareSortItem entries, each pairing a type with a direction, plus two
 * Boolean flags, mobileDefault and reserved. setConfigs keeps the list reference it is given, so
 * later changes by the caller show through here.
 */
package com.torlelio.view.sale.model;

import java.util.List;

public class WareSortBean {

    private List<WareSortItem> configs;
    private String title;
    /**
     * Boxed Booleans: null is a third state next to true and false, and unboxing a null into a
     * boolean throws.
     */
    private Boolean mobileDefault;
    private Boolean reserved;

    public List<WareSortItem> getConfigs() {
        return configs;
    }

    public void setConfigs(List<WareSortItem> configs) {
        this.configs = configs;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public Boolean getMobileDefault() {
        return mobileDefault;
    }

    public void setMobileDefault(Boolean mobileDefault) {
        this.mobileDefault = mobileDefault;
    }


    public Boolean getReserved() {
        return reserved;
    }

    public void setReserved(Boolean reserved) {
        this.reserved = reserved;
    }

}
