/*
 * One row of the cache list: a label and an optional drawable resource id shown on the right.
 */
package com.torlelio.view.cache.model;

import java.io.Serializable;

/**
 * 缓存列表的一行：名称和右侧图标
 */
public class MineCacheBean implements Serializable {
    private String name;
    /**
     * Integer so that a row with no right-hand icon can hold null.
     */
    private Integer imgRes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getImgRes() {
        return imgRes;
    }

    public void setImgRes(Integer imgRes) {
        this.imgRes = imgRes;
    }

}
