/*
 * Serializable pair of a nullable Integer id and a String name, so the bean can be put into an
 * Intent or Bundle as one object.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 固定字段
 */
public class FixedFieldBean implements Serializable {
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
