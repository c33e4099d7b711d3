/*
 * Mutable holder for a single pic string, with a plain getter and setter.
 */
package com.torlelio.view.common.model;

/**
 * 图片
 */
public class PicBean {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
