/*
 * Holds one check message made of an index, a ware name and message text. The index is a boxed
 * Integer, so it stays null until set and needs a null check before unboxing.
 */
package com.torlelio.view.step.model;

public class StorageWareCheckBean {
    private Integer index;
    private String wareNm;
    private String msg;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
