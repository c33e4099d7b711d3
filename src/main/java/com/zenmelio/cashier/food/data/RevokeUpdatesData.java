/*
 * Pairs a line's ddoId with a quantity, and instances fill the ddoIds list of
 * DiningServeOrReturnData.
 */
package com.zenmelio.cashier.food.data;

public class RevokeUpdatesData {
    /**
     * Both fields are boxed Integer and start as null, so unboxing getDdoId or getQty into an int
     * before they are set throws NullPointerException.
     */
    private Integer ddoId;//	明细数据id
    private Integer qty;//	数量

    @Override
    public String toString() {
        return "RevokeUpdatesData{" +
                "ddoId=" + ddoId +
                ", qty=" + qty +
                '}';
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Integer getDdoId() {
        return ddoId;
    }

    public void setDdoId(Integer ddoId) {
        this.ddoId = ddoId;
    }
}
