/*
 * Response carrying one cashier order in data, extending BaseBean. OrderData holds header fields,
 * money fields, and two lists that reuse the line and payment types a new order request also
 * sends. Money types are mixed: amount and discountAmount are BigDecimal, while totalAmount and
 * allowanceAmt are strings.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;
import java.math.BigDecimal;
import java.util.List;

/**
 * 收银订单详情的返回
 */
public class OrderInfoForDateResult extends BaseBean {
    /**
     * Null until set, so check it before reading any order field.
     */
    private OrderData data;

    public OrderData getData() {
        return data;
    }

    public void setData(OrderData data) {
        this.data = data;
    }

    /**
     * 收银订单：单号、客户、金额、商品和支付流水
     */
    public static class OrderData {
        /**
         * A boxed Integer, so it stays null when the id is absent, unlike the int ids in the other
         * beans.
         */
        private Integer id;
        private String orderNo;
        /**
         * Kept as raw text; any date parsing or formatting happens outside this class.
         */
        private String createDate;
        private String createName;
        private String customerName;
        private String customerMobile;
        private String remark;
        private BigDecimal amount;//实收
        /**
         * A string, unlike the neighbouring BigDecimal fields, so a totalAmount of "12.50" must
         * become new BigDecimal("12.50") before it can be compared with amount.
         */
        private String totalAmount;//合计
        private BigDecimal discountAmount;//优惠
        private String allowanceAmt;//抹零
        /**
         * Items and payments are each null when unset, and a non-null list may still be empty.
         */
        private List<PosOrderItem> items;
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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public BigDecimal getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(BigDecimal discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getAllowanceAmt() {
            return allowanceAmt;
        }

        public void setAllowanceAmt(String allowanceAmt) {
            this.allowanceAmt = allowanceAmt;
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
}
