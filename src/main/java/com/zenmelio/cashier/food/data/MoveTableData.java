/*
 * Request body for moving the tables whose ids are listed into the area given by areaId, along
 * with that area's name.
 */
package com.zenmelio.cashier.food.data;

import java.util.List;

/**
 * 把选中的桌台移到某个区域
 */
public class MoveTableData {
    /**
     * Boxed Integer, so it stays null when no target area has been set.
     */
    private Integer areaId;
    private String name;//区域名称
    private List<Integer> ids;//桌台id

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
