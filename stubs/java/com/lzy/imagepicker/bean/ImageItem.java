package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for ImagePicker's picked image (com.lzy.imagepicker.bean.ImageItem): the file's name,
 * path, picture size and MIME type.
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public int width;
    public int height;
    public String mimeType;
}
