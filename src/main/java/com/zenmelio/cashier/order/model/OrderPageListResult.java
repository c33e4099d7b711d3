/*
 * Wraps an order list response: the BaseBean fields plus a data object whose content list holds
 * the OrderListBean entries. The toString methods nest, so printing the outer object also prints
 * each content entry.
 */
package com.zenmelio.cashier.order.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class OrderPageListResult extends BaseBean {

    private OrderListResult data;

    public OrderListResult getData() {
        return data;
    }

    public void setData(OrderListResult data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OrderPageListResult{" +
                "data=" + data +
                '}';
    }

    /**
     * As a non-static inner class, each instance belongs to an enclosing OrderPageListResult.
     */
    public class OrderListResult {
        private List<OrderListBean> content;

        public List<OrderListBean> getContent() {
            return content;
        }

        public void setContent(List<OrderListBean> content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "OrderListResult{" +
                    "content=" + content +
                    '}';
        }
    }
}
