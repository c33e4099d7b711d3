/*
 * Holds one entry of a vivid template, namely ids, flags, texts and pictures, as plain
 * Serializable fields with no logic. Step1Activity.setInModelList reads the first entry of such a
 * list and shows it as the remark hint.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.common.model.PublicPicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 生动化模板的一项
 */
public class StepVividSubBean implements Serializable {
    private Integer id;
    /**
     * mastId is stored apart from id; both are boxed and stay null until set.
     */
    private Integer mastId;
    private Integer required;
    private Integer requiredPic;
    /**
     * Step1Activity uses name when it is non-empty, so fixedName is shown only when name is null
     * or empty.
     */
    private String name;
    private String fixedName;
    private String remark;
    /**
     * status is a free String, and nothing here limits its values.
     */
    private String status;
    private List<PublicPicBean> picList;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFixedName() {
        return fixedName;
    }

    public void setFixedName(String fixedName) {
        this.fixedName = fixedName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PublicPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PublicPicBean> picList) {
        this.picList = picList;
    }

}
