/*
 * Request body for placing a dining order: three string amounts, a remark, the dining id, the dish
 * lines as DiningFootItem and the payments as PosPayment. The setters store the lists they are
 * given, so later changes to those lists show through the getters. The class derives nothing and
 * checks nothing about how amount, totalAmount and discountAmount relate.
 */
package com.zenmelio.cashier.food.data;

import com.zenmelio.cashier.data.PosPayment;
import java.util.List;

/**
 * 点菜下单：金额、菜品和就餐单
 */
public class DiningOrderRequest {
    /**
     * None of the three amounts is computed here; each is the string the caller set, and any of
     * them can be null.
     */
    private String amount;
    private String totalAmount;
    private String discountAmount;
    private String remark;
    /**
     * The dining id is a String here, while the area and table ids in the other request classes
     * are ints.
     */
    private String diningId;
    private List<DiningFootItem> items;
    private List<PosPayment> payments;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDiningId() {
        return diningId;
    }

    public void setDiningId(String diningId) {
        this.diningId = diningId;
    }

    public List<DiningFootItem> getItems() {
        return items;
    }

    public void setItems(List<DiningFootItem> items) {
        this.items = items;
    }

    public List<PosPayment> getPayments() {
        return payments;
    }

    public void setPayments(List<PosPayment> payments) {
        this.payments = payments;
    }
}
