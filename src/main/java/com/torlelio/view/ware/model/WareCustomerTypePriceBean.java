/*
 * Holds one pair of sale prices for a customer type, the prices as BigDecimal and each identifier
 * and the name as String.
 */
package com.torlelio.view.ware.model;

import java.math.BigDecimal;

public class WareCustomerTypePriceBean {

    /**
     * BigDecimal keeps decimal prices exact; either price is null when its key is absent.
     */
    private BigDecimal salePrice;
    private BigDecimal minSalePrice;
    private String id;
    private String customerTypeId;
    private String customerTypeName;

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }


    public BigDecimal getMinSalePrice() {
        return minSalePrice;
    }

    public void setMinSalePrice(BigDecimal minSalePrice) {
        this.minSalePrice = minSalePrice;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getCustomerTypeId() {
        return customerTypeId;
    }

    public void setCustomerTypeId(String customerTypeId) {
        this.customerTypeId = customerTypeId;
    }


    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }

}
