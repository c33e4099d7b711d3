/*
 * Groups a McSnsPostSave post with the target groupId and an expiredAt string, and unlike the
 * response wrappers here it extends nothing. toString prints the two strings in quotes and the
 * post through its own toString.
 */
package com.torlelio.view.customer.model;

public class McPostHttpData {
    private String expiredAt;
    private String groupId;
    private McSnsPostSave post;

    @Override
    public String toString() {
        return "McPostHttpData{" +
                "expiredAt='" + expiredAt + '\'' +
                ", groupId='" + groupId + '\'' +
                ", post=" + post +
                '}';
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public McSnsPostSave getPost() {
        return post;
    }

    public void setPost(McSnsPostSave post) {
        this.post = post;
    }
}
