/*
 * Event object carrying an int code that starts at 78 in each new instance and can be replaced
 * through the setter.
 */
package com.zenmelio.cashier.food.event;

public class RefreshEvent {

    private int eventData = 78; //修改数据code

    public int getEventData() {
        return eventData;
    }

    public void setEventData(int eventData) {
        this.eventData = eventData;
    }
}
