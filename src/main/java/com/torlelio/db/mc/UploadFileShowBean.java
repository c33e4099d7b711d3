/*
 * Tracks one file's upload to the microservice as a LitePal row, so the upload list persists in
 * the database and can show each file's progress. It records the owner, path, name, md5 and size,
 * a speed status code, and, for files split into chunks, the chunk count, how many chunks are
 * uploaded and whether a merge is in progress.
 */
package com.torlelio.db.mc;

import org.litepal.crud.LitePalSupport;

/**
 * 文件上传（MC）的列表：显示每个文件的上传状态
 */
public class UploadFileShowBean extends LitePalSupport {
    private String mid;//用户
    private String companyId;
    private String fileName;
    private String filePath;
    private String md5;
    /**
     * size is a String and originalSize a long; they are set separately and not kept in step here.
     */
    private String size;
    private long originalSize;
    private Integer speed;//0开始 1上传中 2失败 3完成 4全部完成
    private boolean cut;//是否切割
    /**
     * With cut true, progress is uploadNum of cutNum, for example 3 of 8 chunks reads as 3/8; both
     * stay 0 for files that are not split.
     */
    private int cutNum;//切割总数
    private int uploadNum;//已上传的数量
    private boolean inMerge;//是否在合并

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(long originalSize) {
        this.originalSize = originalSize;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public int getCutNum() {
        return cutNum;
    }

    public void setCutNum(int cutNum) {
        this.cutNum = cutNum;
    }

    public int getUploadNum() {
        return uploadNum;
    }

    public void setUploadNum(int uploadNum) {
        this.uploadNum = uploadNum;
    }

    public boolean isInMerge() {
        return inMerge;
    }

    public void setInMerge(boolean inMerge) {
        this.inMerge = inMerge;
    }

}
