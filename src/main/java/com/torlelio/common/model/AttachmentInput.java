/*
 * Plain mutable holder for one uploaded file's metadata, read and written through getters and
 * setters with no validation, so any field may be null.
 */
package com.torlelio.common.model;

/**
 * 附件（上传后的文件）
 */
public class AttachmentInput {
    /**
     * Boxed Integer rather than int, so an attachment without an id stays null instead of
     * defaulting to 0.
     */
    private Integer id;
    private String objectId;
    private String bucket;
    private String filename;
    private String fileType;
    /**
     * Boxed Long, so an unknown size is null rather than 0; unboxing it into a long while null
     * throws NullPointerException.
     */
    private Long size;
    private String url;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
