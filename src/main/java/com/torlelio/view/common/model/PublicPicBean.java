/*
 * Picture record holding an id, two picture strings and a type behind plain accessors. It is
 * Serializable, so it can travel through Java serialization, such as Intent extras. The id is an
 * Integer, so a missing id stays null rather than 0.
 */
package com.torlelio.view.common.model;

import java.io.Serializable;

/**
 * 图片：id 为 0 或空时是本地图片
 */
public class PublicPicBean implements Serializable {
    private Integer id;
    private String pic;
    private String picMini;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicMini() {
        return picMini;
    }

    public void setPicMini(String picMini) {
        this.picMini = picMini;
    }

    /** 1主图 */
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
