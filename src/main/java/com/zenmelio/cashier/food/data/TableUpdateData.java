/*
 * Request body for editing a table: its id, its area id, a name and memo, and a flag saying
 * whether the default name is used. areaId is a boxed Integer that can stay null, while id and
 * defaultName are primitives that read 0 and false when unset.
 */
package com.zenmelio.cashier.food.data;

/**
 * 桌台编辑：名称、备注、是否默认名称
 */
public class TableUpdateData {
    private int id;
    private Integer areaId;
    private String name;
    private String memo;
    /**
     * A primitive boolean, so a request built without setting it always reports false.
     */
    private boolean defaultName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(boolean defaultName) {
        this.defaultName = defaultName;
    }
}
