/*
 * Bus event carrying images chosen with the image picker and an int type naming the page that made
 * the pick. The ImageItem list is held by reference, and type reads 0 until set.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 选好的图片（type：IntoPhotoEnum，是哪个页面选的）
 */
public class PhotoEvent implements IBus.IEvent {
    private int type;
    private ArrayList<ImageItem> images;

    @Override
    public int getTag() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }
}
