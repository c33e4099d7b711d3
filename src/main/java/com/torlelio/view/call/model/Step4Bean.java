/*
 * Serializable holder that carries a single remo string.
 */
package com.torlelio.view.call.model;

import java.io.Serializable;

/**
 * 拜访第四步：陈列检查
 */
public class Step4Bean implements Serializable {
    private String remo;

    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
    }

}
