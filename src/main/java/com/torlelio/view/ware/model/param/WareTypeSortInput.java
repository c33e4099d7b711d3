/*
 * Request body of three strings, wareId, value and type, with plain accessors; wareId is text
 * here, unlike the Integer in WareBean, so callers pass it as a String.
 */
package com.torlelio.view.ware.model.param;

public class WareTypeSortInput {

    private String wareId;
    private String value;
    private String type;

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
