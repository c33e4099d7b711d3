/*
 * Media here is Serializable, unlike PictureSelector's LocalMedia, which is Parcelable.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector's picked media (com.luck.picture.lib.entity.LocalMedia): the file,
 * its name, MIME type and picture size.
 */
public class LocalMedia implements Serializable {
    private String realPath;
    private String fileName;
    private String mimeType;
    private int width;
    private int height;

    public LocalMedia(String realPath, String fileName, String mimeType, int width, int height) {
        this.realPath = realPath;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
