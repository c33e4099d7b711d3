/*
 * Describes one dining area: an int id, a name, and two flags for whether the area is enabled and
 * whether it is the default one. Because the accessors are getIsOpen/setIsOpen and
 * getIsDefault/setIsDefault, the bean properties they expose are named isOpen and isDefault, not
 * open and default.
 */
package com.zenmelio.cashier.food.data;

/**
 * 区域：id、名称、是否启用、是否默认区域
 */
public class AreaData {
    private int id;
    private String name;
    private boolean isOpen;//区域启用状态
    private boolean isDefault;//默认区域（不能删除）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
