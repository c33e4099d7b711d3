package com.lzy.ninegrid;

import java.io.Serializable;

/**
 * Stand-in for NineGridView's picture entry (com.lzy.ninegrid.ImageInfo): the thumbnail shown in
 * the grid and the big picture shown in the preview.
 */
public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
