/*
 * Serializable holder for a single title string with no length or content checks.
 */
package com.torlelio.view.customer.model;

import java.io.Serializable;

/**
 * 发帖参数
 */
public class McSnsPostSave implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
