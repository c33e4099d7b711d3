package com.torlelio.view.attendance.model;

/**
 * One photo of a clocking; the paths are under the image host.
 */
public class WorkPicBean {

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

}
