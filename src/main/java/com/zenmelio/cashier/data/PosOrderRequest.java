/*
 * Order submission body holding the platform, an optional member, money values as strings, a
 * remark, and the same PosOrderItem and PosPayment lists that order details return.
 */
package com.zenmelio.cashier.data;

import java.util.List;

/**
 * 收银下单：平台、会员、金额、商品和支付流水
 */
public class PosOrderRequest {
    private String platform;
    /**
     * A boxed Integer, so it can stay null for an order without a member.
     */
    private Integer memberId;
    /**
     * Amount, total and discount are strings, so format them before setting; for example, a
     * BigDecimal turned into text via toPlainString avoids exponent notation such as 1E+3.
     */
    private String amount;
    private String totalAmount;
    private String discountAmount;
    private String remark;
    /**
     * Both lists are null until set.
     */
    private List<PosOrderItem> items;
    private List<PosPayment> payments;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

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

    public List<PosOrderItem> getItems() {
        return items;
    }

    public void setItems(List<PosOrderItem> items) {
        this.items = items;
    }

    public List<PosPayment> getPayments() {
        return payments;
    }

    public void setPayments(List<PosPayment> payments) {
        this.payments = payments;
    }
}
