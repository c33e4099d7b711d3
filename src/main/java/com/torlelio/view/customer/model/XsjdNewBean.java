/*
 * Serializable id/name pair describing one sales stage; both fields are boxed, so id is null
 * rather than 0 until set.
 */
package com.torlelio.view.customer.model;

import java.io.Serializable;

/**
 * 销售阶段
 */
public class XsjdNewBean implements Serializable {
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
