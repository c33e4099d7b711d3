/*
 * Wraps a single boxed id, which stays null rather than 0 when never set.
 */
package com.torlelio.view.base.model;

/**
 * 带 id 的数据
 */
public class BaseIdBean {
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
