/*
 * Request body for reserving a table: the table id, the number of people, and the name, phone and
 * memo of the person booking. Because id and number are primitive ints, an unset value reads 0
 * rather than null.
 */
package com.zenmelio.cashier.food.data;

/**
 * 桌台预定：桌台id、人数、预定人、电话、备注
 */
public class TableReserveData {
    private int id;
    private int number;
    private String name;
    /**
     * The phone number is text, so leading zeros and separators survive as typed; nothing here
     * checks its format.
     */
    private String phone;
    private String memo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
