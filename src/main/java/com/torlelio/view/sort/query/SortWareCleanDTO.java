/*
 * Carries four String identifiers for a sorting clear request: wareId, beUnit, billId and
 * sortingId. All are plain get/set properties with no validation, and toString renders them as one
 * line of text.
 */
package com.torlelio.view.sort.query;

/**
 * 用于分拣清空
 */
public class SortWareCleanDTO {


    /**
     * 明细 id
     */
    private String wareId;


    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so wareId "5" prints as wareId='5', while a null
        // field prints as 'null' and cannot be told apart from the text null.
        return "SortWareCleanDTO{" +
                "wareId='" + wareId + '\'' +
                ", beUnit='" + beUnit + '\'' +
                ", billId='" + billId + '\'' +
                ", sortingId='" + sortingId + '\'' +
                '}';
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    private String beUnit;
    /**
     *单据 id
     */
    private String billId;
    /**
     *分拣 id
     */
    private String sortingId;

    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getSortingId() {
        return sortingId;
    }

    public void setSortingId(String sortingId) {
        this.sortingId = sortingId;
    }
}
