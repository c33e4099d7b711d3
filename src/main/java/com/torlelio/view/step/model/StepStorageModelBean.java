/*
 * Holds one entry of a stock-check form as plain Serializable fields with getters and setters and
 * no logic, so each getter returns what was last set. StepStorageInput carries a list of these as
 * its subList. Four String pairs follow one pattern: isHjpms, isDjpms, isSytwl and isBds each sit
 * beside a separate String, namely hjpms, djpms, sytwl and bds, and nothing here ties a pair
 * together.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.common.model.PublicPicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 库存检查的一项
 */
public class StepStorageModelBean implements Serializable {
    /**
     * id, required and requiredPic are boxed Integers, so each stays null until set, and a caller
     * that unboxes one first must check for null.
     */
    private Integer id;
    private Integer required;
    private Integer requiredPic;
    private String mdid;
    private String mdNm;
    private String isHjpms;
    private String isDjpms;
    private String isSytwl;
    private String isBds;
    /**
     * picShow and textShow are Strings, not booleans, so any test on them is a string comparison
     * made by the caller.
     */
    private String picShow;
    private String textShow;
    private String hjpms;
    private String djpms;
    private String sytwl;
    private String bds;
    private String remo;
    /**
     * The setter stores the caller's list itself rather than a copy, so changes made through
     * either reference show in both; the field is null until set.
     */
    private List<PublicPicBean> picList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRequired() {
        return required;
    }

    public void setRequired(Integer required) {
        this.required = required;
    }

    public Integer getRequiredPic() {
        return requiredPic;
    }

    public void setRequiredPic(Integer requiredPic) {
        this.requiredPic = requiredPic;
    }

    public String getMdid() {
        return mdid;
    }

    public void setMdid(String mdid) {
        this.mdid = mdid;
    }

    public String getMdNm() {
        return mdNm;
    }

    public void setMdNm(String mdNm) {
        this.mdNm = mdNm;
    }

    public String getIsHjpms() {
        return isHjpms;
    }

    public void setIsHjpms(String isHjpms) {
        this.isHjpms = isHjpms;
    }

    public String getIsDjpms() {
        return isDjpms;
    }

    public void setIsDjpms(String isDjpms) {
        this.isDjpms = isDjpms;
    }

    public String getIsSytwl() {
        return isSytwl;
    }

    public void setIsSytwl(String isSytwl) {
        this.isSytwl = isSytwl;
    }

    public String getIsBds() {
        return isBds;
    }

    public void setIsBds(String isBds) {
        this.isBds = isBds;
    }

    public String getPicShow() {
        return picShow;
    }

    public void setPicShow(String picShow) {
        this.picShow = picShow;
    }

    public String getTextShow() {
        return textShow;
    }

    public void setTextShow(String textShow) {
        this.textShow = textShow;
    }

    public String getHjpms() {
        return hjpms;
    }

    public void setHjpms(String hjpms) {
        this.hjpms = hjpms;
    }

    public String getDjpms() {
        return djpms;
    }

    public void setDjpms(String djpms) {
        this.djpms = djpms;
    }

    public String getSytwl() {
        return sytwl;
    }

    public void setSytwl(String sytwl) {
        this.sytwl = sytwl;
    }

    public String getBds() {
        return bds;
    }

    public void setBds(String bds) {
        this.bds = bds;
    }

    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
    }

    public List<PublicPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PublicPicBean> picList) {
        this.picList = picList;
    }

}
