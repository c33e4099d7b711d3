/*
 * Request body for creating an area with a name and the number of tables to put in it; tableNumber
 * is a primitive int, so an unset count reads 0.
 */
package com.zenmelio.cashier.food.data;

/**
 * 创建区域：区域名称和桌台数量
 */
public class CreateAreaRequest {
    private String name;
    private int tableNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(int tableNumber) {
        this.tableNumber = tableNumber;
    }
}
