/*
 * Holds a single name string, read and written through its getter and setter, with no other state.
 */
package com.torlelio.view.order.model;

public class SettleBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
