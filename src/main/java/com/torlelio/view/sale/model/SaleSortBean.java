package com.torlelio.view.sale.model;

/**
 * A goods line and its sort position (tag), as the sort query sends and answers it.
 */
public class SaleSortBean {

    private Integer id;
    private Integer sort;
    private String unitName;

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


    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public SaleSortBean() {
    }

    public SaleSortBean(Integer id, Integer sort, String unitName) {
        this.id = id;
        this.sort = sort;
        this.unitName = unitName;
    }

}
