/*
 * Holds one AI chat message as a Serializable bean with plain getters and setters, so it can be
 * filled from JSON and passed between screens. The nested FileInfo holds the file's location,
 * converted location and cover for a message that carries a file. The upload fields have no link
 * to the JSON fields in this class; they are set only through their setters.
 */
package com.torlelio.view.chat.model;

import java.io.Serializable;

/**
 * One message of the AI chat. uploadIng/uploadSuccess, uploadResult and localPath are kept on the
 * device for files being sent; location and convert_location are copied from fileInfo.
 */
public class AiMsgBean implements Serializable {
    /**
     * Fixed, so that a serialized copy stays readable after edits to this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it is null when the JSON has no id. Unboxing a null id to int would throw.
     */
    private Integer id;
    private String uuid;
    private String content;
    /**
     * A bare int code whose values are not defined in this class. A missing value reads as 0.
     */
    private int contentType;
    private String mimeType;
    private String matterId;
    private String userId;
    private String companyId;
    /**
     * Primitive, unlike id, so a missing value reads as 0 rather than null.
     */
    private int createdById;
    private String createdName;
    private String createdAt;
    private String updatedAt;
    private String coverUrl;
    private String location;
    /**
     * Spelled with an underscore, unlike FileInfo.convertLocation. Renaming it also renames the
     * getter and setter that JSON mapping relies on.
     */
    private String convert_location;
    private String localPath;
    /**
     * Kept as an int rather than a boolean. It is 0 until set.
     */
    private int uploadIng;
    /**
     * Also an int, and 0 until set.
     */
    private int uploadSuccess;
    /**
     * False by default, including for every message parsed from the server without this key.
     */
    private boolean uploadResult;
    /**
     * Null when the message carries no file. Check it before reading its location or cover.
     */
    private FileInfo fileInfo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMatterId() {
        return matterId;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getCreatedById() {
        return createdById;
    }

    public void setCreatedById(int createdById) {
        this.createdById = createdById;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getConvert_location() {
        return convert_location;
    }

    public void setConvert_location(String convert_location) {
        this.convert_location = convert_location;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getUploadIng() {
        return uploadIng;
    }

    public void setUploadIng(int uploadIng) {
        this.uploadIng = uploadIng;
    }

    public int getUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(int uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public boolean isUploadResult() {
        return uploadResult;
    }

    public void setUploadResult(boolean uploadResult) {
        this.uploadResult = uploadResult;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }


    /**
     * Static, so it needs no AiMsgBean instance. It must be Serializable, because serializing the
     * outer bean with a non-serializable fileInfo would throw NotSerializableException.
     */
    public static class FileInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String location;
        private String convertLocation;
        private String coverUrl;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getConvertLocation() {
            return convertLocation;
        }

        public void setConvertLocation(String convertLocation) {
            this.convertLocation = convertLocation;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

    }
}
