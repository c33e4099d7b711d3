/*
 * Plain data holder for a shop entry with an id, a name and a logo URL; id is a boxed Integer, so
 * it stays null when it is not set.
 */
package com.torlelio.view.tab.model;

/**
 * 热门店铺
 */
public class HotShopBean {
    private Integer id;
    private String name;
    private String logoUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
