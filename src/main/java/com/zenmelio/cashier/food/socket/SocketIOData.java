/*
 * Holds one table-status message: a dining table id, its status, an optional area id and a list of
 * table-status entries, with plain getters and setters. It extends JSONObject, but the setters
 * only write the Java fields and never call put, so these values are not stored as keys of the
 * inherited JSON object.
 */
package com.zenmelio.cashier.food.socket;

import com.zenmelio.cashier.food.data.TableStatusData;

import java.util.List;

import org.json.JSONObject;

public class SocketIOData extends JSONObject {
    private int diningId;//餐桌Id
    private int status;//状态
    /**
     * Boxed so it can be null; toString then prints "areaId=null".
     */
    private Integer areaId;//区域id
    private List<TableStatusData> diningItems;//餐位集合

    /**
     * Replaces JSONObject's JSON text with a readable dump of the four fields.
     */
    @Override
    public String toString() {
        return "SocketIOData{" +
                "diningId=" + diningId +
                ", status=" + status +
                ", areaId=" + areaId +
                ", diningItems=" + diningItems +
                '}';
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public int getDiningId() {
        return diningId;
    }

    public void setDiningId(int diningId) {
        this.diningId = diningId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<TableStatusData> getDiningItems() {
        return diningItems;
    }

    public void setDiningItems(List<TableStatusData> diningItems) {
        this.diningItems = diningItems;
    }
}
