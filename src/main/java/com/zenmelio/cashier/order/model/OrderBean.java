package com.zenmelio.cashier.order.model;

/**
 * 订单列表的一行：应用的订单加上“是否是自己的单”
 */
public class OrderBean extends com.torlelio.view.step.model.OrderBean {
    private Integer isMe;//1 自己的单

    public Integer getIsMe() {
        return isMe;
    }

    public void setIsMe(Integer isMe) {
        this.isMe = isMe;
    }
}
