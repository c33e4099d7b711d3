/*
 * Serializable holder for the second visit step: pophb, cq, wq, two remarks and a PicBean photo
 * list. Unlike Step1Bean, it has no id or customer fields, so it only has meaning next to the
 * record it was loaded with.
 */
package com.torlelio.view.call.model;

import com.torlelio.view.common.model.PicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 拜访第二步：生动化
 */
public class Step2Bean implements Serializable {
    private String pophb;
    private String cq;
    private String wq;
    private String remo1;
    private String remo2;
    /**
     * May be null when not set.
     */
    private List<PicBean> picList;

    public String getPophb() {
        return pophb;
    }

    public void setPophb(String pophb) {
        this.pophb = pophb;
    }

    public String getCq() {
        return cq;
    }

    public void setCq(String cq) {
        this.cq = cq;
    }

    public String getWq() {
        return wq;
    }

    public void setWq(String wq) {
        this.wq = wq;
    }

    public String getRemo1() {
        return remo1;
    }

    public void setRemo1(String remo1) {
        this.remo1 = remo1;
    }

    public String getRemo2() {
        return remo2;
    }

    public void setRemo2(String remo2) {
        this.remo2 = remo2;
    }

    public List<PicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicBean> picList) {
        this.picList = picList;
    }

}
