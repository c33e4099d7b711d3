/*
 * Wrapper for a single ware status string, settable through the constructor or the setter.
 */
package com.zenmelio.cashier.data.search;

/**
 * 商品 启用、禁用
 */
public class SearchWareIsTypeBean {
    private String wareIsType;

    public SearchWareIsTypeBean(){
    }

    public SearchWareIsTypeBean(String wareIsType){
        this.wareIsType = wareIsType;
    }

    public String getWareIsType() {
        return wareIsType;
    }

    public void setWareIsType(String wareIsType) {
        this.wareIsType = wareIsType;
    }
}
