/*
 * Mutable holder for an image record: the same five attributes as CommonFileBean plus bucket, with
 * plain accessors. The two classes share no base type, so a field added to one does not appear in
 * the other.
 */
package com.torlelio.view.common.model.pic;

/**
 * 上传后的图片
 */
public class CommonPicBean {
    private String name;
    private String objectId;
    private String origin;
    private String ext;
    /**
     * Long wrapper that is null when size is missing, so check it before unboxing.
     */
    private Long size;
    private String bucket;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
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

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
