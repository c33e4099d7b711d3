/*
 * Works like DiningSendData, except that each entry in ddoIds is a RevokeUpdatesData pairing a
 * line id with a quantity, held together with a doId and a Status code. toString prints the list
 * through each entry's own toString.
 */
package com.zenmelio.cashier.food.data;

import java.util.List;

public class DiningServeOrReturnData {
    private List<RevokeUpdatesData> ddoIds;
    private int doId;
    private int Status;

    @Override
    public String toString() {
        return "DiningServeOrReturnData{" +
                "ddoIds=" + ddoIds +
                ", doId=" + doId +
                ", Status=" + Status +
                '}';
    }

    public List<RevokeUpdatesData> getDdoIds() {
        return ddoIds;
    }

    public void setDdoIds(List<RevokeUpdatesData> ddoIds) {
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
