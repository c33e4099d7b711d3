package com.torlelio.view.chat.group.model;

import java.io.Serializable;

/**
 * 帖子图片: pic is the full picture's path and picMini its thumbnail, both under the image host.
 */
public class PicList implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pic;
    private String picMini;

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
