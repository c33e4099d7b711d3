/*
 * Plain holder for one entry of StorageWareCheckResult's list, pairing an index with a wareNm and
 * a msg; the boxed index stays null until set.
 */
package com.zenmelio.cashier.data;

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
