/*
 * Mutable holder for a file's descriptive attributes; each is a nullable field read and written
 * through a plain getter and setter, with no checks.
 */
package com.torlelio.view.common.model.file;

/**
 * 附件
 */
public class CommonFileBean {
    private String name;
    private String origin;
    private String ext;
    private String objectId;
    /**
     * A Long wrapper, so a missing size stays null, and callers that unbox it must check first.
     */
    private Long size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
