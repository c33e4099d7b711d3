/*
 * Pairs a boxed Integer id with a name string. The id is null, not zero, until setId runs.
 */
package com.torlelio.widget.model;

/**
 * 通用文本项
 */
public class PublicTextBean {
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
