/*
 * Carries two order settings as plain fields with getter/setter pairs and no logic.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 下单配置
 */
public class OrderConfigBean implements Serializable {
    /**
     * Boxed Boolean, so it may be null, and unboxing it in a condition would then throw
     * NullPointerException.
     */
    private Boolean editPrice;
    private String tagWare;

    public Boolean getEditPrice() {
        return editPrice;
    }

    public void setEditPrice(Boolean editPrice) {
        this.editPrice = editPrice;
    }

    public String getTagWare() {
        return tagWare;
    }

    public void setTagWare(String tagWare) {
        this.tagWare = tagWare;
    }

}
