/*
 * Holds two String fields, k and v, each with a plain getter and setter.
 */
package com.torlelio.view.print.model;

public class QRCodeBean {

    private String k;
    private String v;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }


    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

}
