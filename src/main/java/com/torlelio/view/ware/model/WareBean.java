package com.torlelio.view.ware.model;

public class WareBean {

    private String status;
    private Integer wareId;
    private String waretype;
    private String wareNm;
    private String waretypeNm;
    private String sort;
    private String minSort;
    private String sortCode;
    private String minSortCode;
    private String waretypeSort;
    private String beBarCode;
    private String wareGg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }


    public String getWaretype() {
        return waretype;
    }

    public void setWaretype(String waretype) {
        this.waretype = waretype;
    }


    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }


    public String getWaretypeNm() {
        return waretypeNm;
    }

    public void setWaretypeNm(String waretypeNm) {
        this.waretypeNm = waretypeNm;
    }


    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }


    public String getMinSort() {
        return minSort;
    }

    public void setMinSort(String minSort) {
        this.minSort = minSort;
    }


    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }


    public String getMinSortCode() {
        return minSortCode;
    }

    public void setMinSortCode(String minSortCode) {
        this.minSortCode = minSortCode;
    }


    public String getWaretypeSort() {
        return waretypeSort;
    }

    public void setWaretypeSort(String waretypeSort) {
        this.waretypeSort = waretypeSort;
    }


    public String getBeBarCode() {
        return beBarCode;
    }

    public void setBeBarCode(String beBarCode) {
        this.beBarCode = beBarCode;
    }


    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
    }

}
