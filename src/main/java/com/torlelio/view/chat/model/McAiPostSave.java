/*
 * Plain bean whose fields are written out as the JSON of one message sent to the AI chat.
 */
package com.torlelio.view.chat.model;

/**
 * A message posted to the AI chat as JSON; fileId is left out when no file goes with it.
 */
public class McAiPostSave {

    private String content;
    /**
     * Primitive, so it is always written, and as 0 when it was never set.
     */
    private int contentType;
    private String filename;
    private String mimeType;
    private String matterId;
    /**
     * Boxed on purpose: an int would always be written out, sending 0 where no file exists.
     */
    private Integer fileId;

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

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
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

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

}
