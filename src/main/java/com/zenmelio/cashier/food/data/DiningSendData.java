/*
 * Carries an array of line ids, a doId and a Status code in a plain holder whose toString expands
 * the id array element by element.
 */
package com.zenmelio.cashier.food.data;

import java.util.Arrays;

public class DiningSendData {
    /**
     * The ids are held as strings here, while DiningOrderDetailData keeps ddoId as an int, so
     * callers must convert when filling the array. Arrays.toString prints null if the array was
     * never set.
     */
    private String[] ddoIds;      //就餐订单副表id数组
    private int doId;      //买单Id
    private int Status;

    @Override
    public String toString() {
        return "DiningSendData{" +
                "ddoIds=" + Arrays.toString(ddoIds) +
                ", doId=" + doId +
                ", Status=" + Status +
                '}';
    }

    public String[] getDdoIds() {
        return ddoIds;
    }

    public void setDdoIds(String[] ddoIds) {
        this.ddoIds = ddoIds;
    }

    public int getDoId() {
        return doId;
    }

    public void setDoId(int doId) {
        this.doId = doId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
