/*
 * Mutable data holder for one ware line: an Integer ware id, plus a unit marker, quantity,
 * conversion ratio and row uuid that are all kept as strings. Every field is reached through a
 * plain getter and setter.
 */
package com.torlelio.common.model;

public class CombinationWare {

    /**
     * @Fields wareId : 商品id
     */
    private Integer wareId;
    /**
     * @Fields beUnit : base或big,base基础，big包装
     */
    private String beUnit;

    /**
     * @Fields saleQty : 销售数量,按箱
     */
    private String saleQty;

    /**
     * @Fields hsNum :   换算比例
     */
    private String hsNum;

    /**
     * @Fields uuid : 界面行id，如果给了此行id需要反回此id
     */
    private String uuid;

    /**
     * Returns the boxed Integer as stored, so it is null until setWareId is called, and unboxing
     * it then throws a NullPointerException.
     */
    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }

    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }

    /**
     * The quantity is kept as a String, so this class does no numeric parsing or range checking of
     * it.
     */
    public String getSaleQty() {
        return saleQty;
    }

    public void setSaleQty(String saleQty) {
        this.saleQty = saleQty;
    }

    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
