/*
 * Holds one sub-item row: its own id, a master id, the parent vivid id and sub id with their
 * names, a remark, two Integer flags and a picture list. All number fields are boxed and stay null
 * until set, so reading them as int needs a null check first.
 */
package com.torlelio.view.step.model.vivid;

import com.torlelio.view.common.model.PublicPicBean;

import java.util.List;

public class VisitStepVividSub {
    private Integer id;
    private Integer mastId;
    private Integer vividId;
    private String vividName;
    private Integer vividSubId;
    private String vividSubName;
    private String remark;
    /**
     * Boxed flag whose values are not limited here, and it stays null until set.
     */
    private Integer requiredPic;
    private List<PublicPicBean> picList;

    private Integer required;

    /**
     * Returns the live list, or null if none was set.
     */
    public List<PublicPicBean> getPicList() {
        return picList;
    }

    public Integer getRequired() {
        return required;
    }

    public void setRequired(Integer required) {
        this.required = required;
    }

    /**
     * Keeps the passed list itself, so pictures the caller adds to it later appear here too.
     */
    public void setPicList(List<PublicPicBean> picList) {
        this.picList = picList;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMastId() {
        return mastId;
    }

    public void setMastId(Integer mastId) {
        this.mastId = mastId;
    }

    public Integer getVividId() {
        return vividId;
    }

    public void setVividId(Integer vividId) {
        this.vividId = vividId;
    }

    public String getVividName() {
        return vividName;
    }

    public void setVividName(String vividName) {
        this.vividName = vividName;
    }

    public Integer getVividSubId() {
        return vividSubId;
    }

    public void setVividSubId(Integer vividSubId) {
        this.vividSubId = vividSubId;
    }

    public String getVividSubName() {
        return vividSubName;
    }

    public void setVividSubName(String vividSubName) {
        this.vividSubName = vividSubName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getRequiredPic() {
        return requiredPic;
    }

    public void setRequiredPic(Integer requiredPic) {
        this.requiredPic = requiredPic;
    }
}
