package com.torlelio.view.common.model;

/**
 * 图片：id 为 0 或空时是本地图片
 */
public class PublicPicBean {
    private Integer id;
    private String pic;
    private String picMini;
    private Integer type;//1 为主图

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
