/*
 * Serializable holder with three strings: mdNm, xxjh and remo. CallRecordStep3Adapter shows only
 * mdNm and remo.
 */
package com.torlelio.view.call.model;

import java.io.Serializable;

/**
 * 拜访第三步：库存检查
 */
public class Step3Bean implements Serializable {
    private String mdNm;
    private String xxjh;
    private String remo;

    public String getMdNm() {
        return mdNm;
    }

    public void setMdNm(String mdNm) {
        this.mdNm = mdNm;
    }

    public String getXxjh() {
        return xxjh;
    }

    public void setXxjh(String xxjh) {
        this.xxjh = xxjh;
    }

    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
    }

}
