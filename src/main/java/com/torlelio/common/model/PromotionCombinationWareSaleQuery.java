/*
 * Query bean that groups a promotion id, a list of CombinationWare lines, a customer type id and a
 * bill mark code into one mutable object with getters and setters.
 */
package com.torlelio.common.model;

import java.util.List;

public class PromotionCombinationWareSaleQuery {


    /**
     * @Fields proId : 活动id
     */
    private Integer proId;

    /**
     * @Fields combinationWareList : 组合商品--基础单位的
     */
    private List<CombinationWare> combinationWareList;

    /**
     * @Fields customerTypeId :客户类别
     */
    private Integer customerTypeId;

    /**
     * @Fields billMark : 1赊销，2销售，5销售订单
     */
    private Integer billMark;

    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }

    /**
     * The bill mark is a boxed Integer, so it is null when no value has been set.
     */
    public Integer getBillMark() {
        return billMark;
    }

    public void setBillMark(Integer billMark) {
        this.billMark = billMark;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this query's
     * contents. It is null until setCombinationWareList is called.
     */
    public List<CombinationWare> getCombinationWareList() {
        return combinationWareList;
    }

    public void setCombinationWareList(List<CombinationWare> combinationWareList) {
        this.combinationWareList = combinationWareList;
    }

    public Integer getCustomerTypeId() {
        return customerTypeId;
    }

    public void setCustomerTypeId(Integer customerTypeId) {
        this.customerTypeId = customerTypeId;
    }
}
