/*
 * One payment record of an order: an int pay type code, cash, paid and change amounts held as
 * text, and two reference strings.
 */
package com.zenmelio.cashier.data;

/**
 * 支付流水：支付方式（0微信 1支付宝 2现金 3会员卡 4银行卡）、金额、单号
 */
public class PosPayment {
    /**
     * Reads 0 when unset, which is the first code in the class note, so set it for every payment.
     */
    private int payType;
    private String cashAmount;
    private String payAmount;
    private String changeAmount;
    /**
     * outTradeNo and transactionId are plain strings, null when unset.
     */
    private String outTradeNo;
    private String transactionId;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
