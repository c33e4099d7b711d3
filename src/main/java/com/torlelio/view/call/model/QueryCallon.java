/*
 * Serializable holder that carries only a boxed id, which is null until set.
 */
package com.torlelio.view.call.model;

import java.io.Serializable;

/**
 * 拜访评论的拜访信息
 */
public class QueryCallon implements Serializable {
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
