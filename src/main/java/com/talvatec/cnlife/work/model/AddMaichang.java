/*
 * Serializable holder for one ware id and five text values, each stored exactly as given with no
 * checks and null until set.
 */
package com.talvatec.cnlife.work.model;

import java.io.Serializable;

public class AddMaichang implements Serializable {

    /**
     * A fixed version id lets Java serialization read back instances written by earlier builds as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 5819962587000533985L;

    /**
     * Kept as a String here, while the order line in QueryOrderlsOneWebBean holds its ware id as
     * an int.
     */
    private String wareId;

    private String zh;

    private String ls;

    private String dy;

    private String sj;

    private String qp;

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getDy() {
        return dy;
    }

    public void setDy(String dy) {
        this.dy = dy;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getQp() {
        return qp;
    }

    public void setQp(String qp) {
        this.qp = qp;
    }

}
