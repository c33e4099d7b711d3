/*
 * Holds the storage chosen in a search filter as a stkId string and a stkName string, plus a
 * SaleCarEnum value.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.SaleCarEnum;

/**
 * 说明：搜索仓库
 */
public class SearchStorageBean {
    private String stkId;
    private String stkName;
    private SaleCarEnum saleCarEnum;

    public SearchStorageBean() {
    }

    /**
     * Sets only the enum. stkId and stkName stay null until their setters run, so readers must
     * allow null after this constructor.
     */
    public SearchStorageBean(SaleCarEnum saleCarEnum) {
        this.saleCarEnum = saleCarEnum;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public SaleCarEnum getSaleCarEnum() {
        return saleCarEnum;
    }

    public void setSaleCarEnum(SaleCarEnum saleCarEnum) {
        this.saleCarEnum = saleCarEnum;
    }
}
