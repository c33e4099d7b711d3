/*
 * Serializable attachment record: four string fields plus an int type code, with plain accessors
 * and no checks.
 */
package com.torlelio.view.customer.model;

import java.io.Serializable;

/**
 * 帖子的附件
 */
public class McAttachments implements Serializable {
    private String id;
    private String fileId;
    private String path;
    private String mimeType;
    /**
     * Primitive int, so a missing value reads as 0, while the string fields read as null.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
