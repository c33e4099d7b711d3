/*
 * Holds one OrderTimeTypeEnum choice for an order or sales search; it stays null until
 * setOrderTimeTypeEnum is called.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.OrderTimeTypeEnum;

/**
 * 说明：搜索订单、销量
 */
public class SearchOrderTimeTypeBean {

    OrderTimeTypeEnum orderTimeTypeEnum;

    public OrderTimeTypeEnum getOrderTimeTypeEnum() {
        return orderTimeTypeEnum;
    }

    public void setOrderTimeTypeEnum(OrderTimeTypeEnum orderTimeTypeEnum) {
        this.orderTimeTypeEnum = orderTimeTypeEnum;
    }
}
