/*
 * Carries one ware's id with its sort and minSort values and their sortCode and minSortCode codes,
 * all as Strings, like the same-named fields of WareInput.
 */
package com.torlelio.view.ware.model.param;

public class WareSortInput {

    /**
     * Held as text like the other fields; nothing in this class parses it or checks that it is
     * present.
     */
    private String wareId;
    private String sort;

    private String minSort;

    private String sortCode;

    private String minSortCode;

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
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
}
