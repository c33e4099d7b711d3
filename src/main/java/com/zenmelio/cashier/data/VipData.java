/*
 * Keeps the member attached to a held order: a primitive int id, which reads 0 when unset, plus a
 * name and a balance held as text.
 */
package com.zenmelio.cashier.data;

/**
 * 挂单时保存的会员：id、名称、余额
 */
public class VipData {
    private int id;
    private String name;
    /**
     * The balance is a String, not a number, so any code that compares or adds balances has to
     * parse it first.
     */
    private String money;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
