/*
 * One row of the cashier order list: order number, customer and creator details, creation date,
 * state, amount, total quantity and the payments made on the order. Money is a BigDecimal while
 * the quantity is a double. The state comes in two forms, a text orderState and an int
 * orderStatus, and this class does not keep them in step.
 */
package com.zenmelio.cashier.order.model;

import com.zenmelio.cashier.data.PosPayment;
import java.math.BigDecimal;
import java.util.List;

/**
 * 收银订单列表的一行
 */
public class OrderListBean {
    private Integer id;
    private String orderNo;
    private String customerName;
    private String customerMobile;
    private String createName;
    /**
     * The creation date is held as text exactly as set; nothing here parses it or checks its
     * format.
     */
    private String createDate;
    private String orderState;
    private int orderStatus;
    /**
     * BigDecimal keeps the amount exact; compare values with compareTo, because equals also
     * compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal amount;
    /**
     * A double, so fractional quantities such as 1.5 are possible, but adding up many rows can
     * pick up rounding error.
     */
    private double totalQty;
    /**
     * The setter stores the list it is given, so later changes to that list show through
     * getPayments.
     */
    private List<PosPayment> payments;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public double getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(double totalQty) {
        this.totalQty = totalQty;
    }

    public List<PosPayment> getPayments() {
        return payments;
    }

    public void setPayments(List<PosPayment> payments) {
        this.payments = payments;
    }
}
