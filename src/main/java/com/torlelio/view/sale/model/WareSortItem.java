/*
 * One entry of a WareSortBean's configs list: a type string paired with a direction string, both
 * stored unchecked.
 */
package com.torlelio.view.sale.model;

public class WareSortItem {

    private String type;
    private String direction;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

}
