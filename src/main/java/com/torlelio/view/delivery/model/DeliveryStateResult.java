/*
 * Document counts per delivery state for the tab labels, num0 to num8 in the order named beside
 * each field. PDelivery.queryDataTabNum passes it to the screen's doTabText on success.
 */
package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;

public class DeliveryStateResult extends BaseBean {

    /**
     * Kept as int, so any count not set reads as 0 and the Integer getters never return null.
     */
    private int num0;//待配送
    private int num1;//已装车
    private int num2;//配送中
    private int num3;//未收货
    private int num4;//已收货
    private int num5;//已退货
    private int num6;//已撤销
    private int num7;//已作废
    private int num8;//待打印

    public Integer getNum0() {
        return num0;
    }

    /**
     * The Integer parameter is unboxed into an int, so passing null to any of these setters throws
     * NullPointerException.
     */
    public void setNum0(Integer num0) {
        this.num0 = num0;
    }

    public Integer getNum1() {
        return num1;
    }

    public void setNum1(Integer num1) {
        this.num1 = num1;
    }

    public Integer getNum2() {
        return num2;
    }

    public void setNum2(Integer num2) {
        this.num2 = num2;
    }

    public Integer getNum3() {
        return num3;
    }

    public void setNum3(Integer num3) {
        this.num3 = num3;
    }

    public Integer getNum4() {
        return num4;
    }

    public void setNum4(Integer num4) {
        this.num4 = num4;
    }

    public Integer getNum5() {
        return num5;
    }

    public void setNum5(Integer num5) {
        this.num5 = num5;
    }

    public Integer getNum6() {
        return num6;
    }

    public void setNum6(Integer num6) {
        this.num6 = num6;
    }

    public Integer getNum7() {
        return num7;
    }

    public void setNum7(Integer num7) {
        this.num7 = num7;
    }

    public Integer getNum8() {
        return num8;
    }

    public void setNum8(Integer num8) {
        this.num8 = num8;
    }
}
