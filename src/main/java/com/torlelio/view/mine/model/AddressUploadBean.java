/*
 * Holds a member's track upload setting: the company switch, the member's own switch and the
 * upload interval in minutes. Every field is a boxed Integer, so each one can be null and must be
 * checked before unboxing.
 */
package com.torlelio.view.mine.model;

/**
 * 轨迹上传设置
 */
public class AddressUploadBean {
    private Integer memId;
    private Integer upload;//公司状态
    private Integer memUpload;//成员
    private Integer min;//上传间隔（分钟）

    public Integer getMemId() {
        return memId;
    }

    public void setMemId(Integer memId) {
        this.memId = memId;
    }

    public Integer getUpload() {
        return upload;
    }

    public void setUpload(Integer upload) {
        this.upload = upload;
    }

    public Integer getMemUpload() {
        return memUpload;
    }

    public void setMemUpload(Integer memUpload) {
        this.memUpload = memUpload;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }
}
