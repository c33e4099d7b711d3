package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 下单配置
 */
public class OrderConfigBean implements Serializable {
    private boolean editPrice;
    private String tagWare;

    public boolean isEditPrice() {
        return editPrice;
    }

    public void setEditPrice(boolean editPrice) {
        this.editPrice = editPrice;
    }

    public String getTagWare() {
        return tagWare;
    }

    public void setTagWare(String tagWare) {
        this.tagWare = tagWare;
    }

}
