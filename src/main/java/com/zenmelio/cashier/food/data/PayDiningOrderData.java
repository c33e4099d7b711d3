/*
 * Bundles the input for paying a dining order: the order's doId, a discount amount, whether to end
 * the meal, a list of PosPayment entries, a member id and remarks. PayDiningOrderRequest holds it
 * as orderPayInput, and every method here is a plain accessor apart from toString.
 */
package com.zenmelio.cashier.food.data;

import com.zenmelio.cashier.data.PosPayment;

import java.math.BigDecimal;
import java.util.List;

public class PayDiningOrderData {

    /**
     * Null until set, and nothing here checks it against the sum of the payments or against the
     * order total.
     */
    private BigDecimal discountAmount; //折扣金额
    private int doId; //就餐Id
    /**
     * Defaults to false until setEndDining is called, and its getter uses the boolean isEndDining
     * naming.
     */
    private boolean endDining; //是否结束当餐
    private List<PosPayment> payments; //支付流水
    private int shopMemberId;//会员id
    private String remarks;//备注

    @Override
    public String toString() {
        return "PayDiningOrderData{" +
                "discountAmount=" + discountAmount +
                ", doId=" + doId +
                ", endDining=" + endDining +
                ", payments=" + payments +
                ", shopMemberId=" + shopMemberId +
                ", remarks='" + remarks + '\'' +
                '}';
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getShopMemberId() {
        return shopMemberId;
    }

    public void setShopMemberId(int shopMemberId) {
        this.shopMemberId = shopMemberId;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getDoId() {
        return doId;
    }

    public void setDoId(int doId) {
        this.doId = doId;
    }

    public boolean isEndDining() {
        return endDining;
    }

    public void setEndDining(boolean endDining) {
        this.endDining = endDining;
    }

    public List<PosPayment> getPayments() {
        return payments;
    }

    /**
     * Stores the caller's list reference without copying it, so changes made to that list
     * afterwards are visible through getPayments.
     */
    public void setPayments(List<PosPayment> payments) {
        this.payments = payments;
    }
}
