/*
 * Holds a pstype code, a pszd code and a display text for each, for a delivery-warehouse search
 * filter.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：配送仓库
 */
public class SearchPszdBean {

    String pstype;
    String pszd; //集配点代码
    String pstypeText; //文本
    String pszdText; //集配点

    public SearchPszdBean() {
    }

    /**
     * Pairs a pszd code with the pstype display text; pstype and pszdText stay null until their
     * setters run.
     */
    public SearchPszdBean(String pszd, String pstypeText) {
        this.pszd = pszd;
        this.pstypeText = pstypeText;
    }

    public String getPstype() {
        return pstype;
    }

    public void setPstype(String pstype) {
        this.pstype = pstype;
    }

    public String getPszd() {
        return pszd;
    }

    public void setPszd(String pszd) {
        this.pszd = pszd;
    }

    public String getPstypeText() {
        return pstypeText;
    }

    public void setPstypeText(String pstypeText) {
        this.pstypeText = pstypeText;
    }

    public String getPszdText() {
        return pszdText;
    }

    public void setPszdText(String pszdText) {
        this.pszdText = pszdText;
    }

}
