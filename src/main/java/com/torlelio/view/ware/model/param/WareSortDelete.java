package com.torlelio.view.ware.model.param;

public class WareSortDelete {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
