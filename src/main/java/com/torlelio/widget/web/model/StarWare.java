/*
 * Holds one star ware entry: a wareId string, packBarCode and beBarCode strings, and an audit
 * flag. The flag is false until setAudit(true) runs, and the strings are null until their setters
 * run.
 */
package com.torlelio.widget.web.model;

/**
 * 商城明星商品
 */
public class StarWare {
    private String wareId;
    private String packBarCode;
    private String beBarCode;
    private boolean audit;

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public String getPackBarCode() {
        return packBarCode;
    }

    public void setPackBarCode(String packBarCode) {
        this.packBarCode = packBarCode;
    }

    public String getBeBarCode() {
        return beBarCode;
    }

    public void setBeBarCode(String beBarCode) {
        this.beBarCode = beBarCode;
    }

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }
}
