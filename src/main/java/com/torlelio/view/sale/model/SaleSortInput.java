/*
 * Bundles a sort request: the items being reordered as SaleSortBean entries, a separate sorts
 * list, and direction and type as free text that this class neither checks nor restricts.
 */
package com.torlelio.view.sale.model;

import java.util.List;

public class SaleSortInput {

    /**
     * Setters keep the caller's list reference, so later changes to that list show up here.
     */
    private List<SaleSortBean> items;
    private String direction;
    private String type;
    private List<WareSortItem> sorts;

    public List<SaleSortBean> getItems() {
        return items;
    }

    public void setItems(List<SaleSortBean> items) {
        this.items = items;
    }


    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public List<WareSortItem> getSorts() {
        return sorts;
    }

    public void setSorts(List<WareSortItem> sorts) {
        this.sorts = sorts;
    }

}
