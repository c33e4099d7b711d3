/*
 * Request body naming category ids in waretypeIds together with a type string; nothing here checks
 * either field.
 */
package com.torlelio.view.ware.model.param;

import java.util.List;

public class WareSortDelete {

    private String type;
    /**
     * Sent as given, so a null or empty list goes out unchanged.
     */
    private List<Integer> waretypeIds;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public List<Integer> getWaretypeIds() {
        return waretypeIds;
    }

    public void setWaretypeIds(List<Integer> waretypeIds) {
        this.waretypeIds = waretypeIds;
    }

}
