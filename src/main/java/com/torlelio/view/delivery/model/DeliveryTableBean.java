/*
 * One goods line of a delivery table, every value kept as a String under snake_case names, so
 * numbers arrive unparsed and may be null or empty. Quantities come in pairs: out_qty and ps_qty
 * go with unit_name, and their min_ counterparts go with min_unit_name. Callers must parse these
 * strings themselves before doing any arithmetic. DeliveryTableResult holds a list of these lines.
 */
package com.torlelio.view.delivery.model;

public class DeliveryTableBean {
    private String ware_nm;//商品名称
    private String unit_name;	//销售单位
    private String hs_num;//匹数
    private String min_out_qty;//数量（辅单位）
    private String min_unit_name;//辅单位名称
    private String ware_id;	//商品id
    private String out_amt;	//总金额
    /**
     * Kept apart from ps_qty, so the quantity taken out of stock and the quantity sent on this
     * delivery can differ.
     */
    private String out_qty;	//出库数量
    private String ps_qty;//本次配送数量(销售乘基数单位)

    public String getWare_nm() {
        return ware_nm;
    }

    public void setWare_nm(String ware_nm) {
        this.ware_nm = ware_nm;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getMin_out_qty() {
        return min_out_qty;
    }

    public void setMin_out_qty(String min_out_qty) {
        this.min_out_qty = min_out_qty;
    }

    public String getMin_unit_name() {
        return min_unit_name;
    }

    public void setMin_unit_name(String min_unit_name) {
        this.min_unit_name = min_unit_name;
    }

    public String getPs_qty() {
        return ps_qty;
    }

    public void setPs_qty(String ps_qty) {
        this.ps_qty = ps_qty;
    }

    public String getHs_num() {
        return hs_num;
    }

    public void setHs_num(String hs_num) {
        this.hs_num = hs_num;
    }

    public String getWare_id() {
        return ware_id;
    }

    public void setWare_id(String ware_id) {
        this.ware_id = ware_id;
    }

    public String getOut_amt() {
        return out_amt;
    }

    public void setOut_amt(String out_amt) {
        this.out_amt = out_amt;
    }

    public String getMin_ps_qty() {
        return min_ps_qty;
    }

    public void setMin_ps_qty(String min_ps_qty) {
        this.min_ps_qty = min_ps_qty;
    }

    /**
     * Field order has no effect in Java, so declaring this below its accessors changes nothing.
     */
    private String min_ps_qty;//本次配送数量(销售基础单位)


    public String getOut_qty() {
        return out_qty;
    }

    public void setOut_qty(String out_qty) {
        this.out_qty = out_qty;
    }
}
