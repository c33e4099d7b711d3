/*
 * Carries the transaction number returned by a scan payment, as a single String field with its
 * getter and setter.
 */
package com.zenmelio.cashier.data;

/**
 * 扫码支付的结果：支付平台的交易号
 */
public class ScanPayResultData {
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
