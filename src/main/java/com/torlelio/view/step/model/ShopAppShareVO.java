/*
 * Holds share content: a picture, a redirect address, a title and body text, each a plain string
 * field with a getter/setter pair.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 商城分享
 */
public class ShopAppShareVO implements Serializable {
    private String pic;
    /**
     * Stored exactly as given; no URL parsing or checking happens here.
     */
    private String redirectUrl;
    private String title;
    private String content;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
