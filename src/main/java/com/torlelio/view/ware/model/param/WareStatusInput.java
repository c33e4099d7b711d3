/*
 * Carries a status change for several wares at once: the comma-separated wareIds, a status and a
 * waretypeId, all as text.
 */
package com.torlelio.view.ware.model.param;

public class WareStatusInput {

    private String waretypeId;
    /**
     * For "3,7,12" three wares are meant; this class stores the string whole and never splits it.
     */
    private String wareIds; //ids之间使用,号分隔
    private String status;

    public String getWareIds() {
        return wareIds;
    }

    public void setWareIds(String wareIds) {
        this.wareIds = wareIds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWaretypeId() {
        return waretypeId;
    }

    public void setWaretypeId(String waretypeId) {
        this.waretypeId = waretypeId;
    }
}
