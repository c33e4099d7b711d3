/*
 * Server reply carrying the cashier's default customer as a nested Customer with an Integer id and
 * a name, on top of what BaseBean carries. data stays null until set.
 */
package com.zenmelio.cashier.order.model;

import com.torlelio.view.base.model.BaseBean;

/**
 * 收银台默认客户（散客）的返回
 */
public class CustomerSuccessBean extends BaseBean {
    private Customer data;

    public Customer getData() {
        return data;
    }

    public void setData(Customer data) {
        this.data = data;
    }

    /**
     * 默认客户
     */
    public static class Customer {
        /**
         * Boxed, so an unset id reads null rather than 0.
         */
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
